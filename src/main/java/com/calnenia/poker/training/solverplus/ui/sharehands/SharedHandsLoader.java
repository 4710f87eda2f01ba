/*
 * Background task that fetches every shared hand through the activity's ShareHandService; whatever
 * getAll returns, null included, is the task's result.
 */
package com.calnenia.poker.training.solverplus.ui.sharehands;

import tasks.BackgroundTask;

public class SharedHandsLoader implements BackgroundTask {

    final SharedHandsMainActivity activity;

    public SharedHandsLoader(SharedHandsMainActivity activity) {
        this.activity = activity;
    }


    @Override
    public final Object doInBackground() {
        return SharedHandsMainActivity.getShareHandService(activity).getAll();
    }
}
