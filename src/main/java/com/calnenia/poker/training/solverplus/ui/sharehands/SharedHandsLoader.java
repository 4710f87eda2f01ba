package com.calnenia.poker.training.solverplus.ui.sharehands;

import task.BackgroundTask;

public class SharedHandsLoader implements BackgroundTask {

    final SharedHandsMainActivity activity;

    public SharedHandsLoader(SharedHandsMainActivity activity) {
        this.activity = activity;
    }


    @Override
    public final Object loadAll() {
        return SharedHandsMainActivity.getSharedHandsService(activity).getAll();
    }
}
