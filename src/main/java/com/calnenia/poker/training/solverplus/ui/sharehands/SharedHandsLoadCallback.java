package com.calnenia.poker.training.solverplus.ui.sharehands;

import android.view.View;

import java.util.List;

import task.ResultCallback;

public class SharedHandsLoadCallback implements ResultCallback {

    final SharedHandsMainActivity activity;

    public SharedHandsLoadCallback(SharedHandsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLoaded(Object result) {
        List allSharedHands = (List) result;
        if (allSharedHands == null) {
            activity.showNoConnection(new ReloadRequestListener(this));
        } else {
            SharedHandsMainActivity.showSharedHands(activity, allSharedHands);
            SharedHandsMainActivity.getContentView(activity).setVisibility(View.VISIBLE);
        }
        return true;
    }

}
