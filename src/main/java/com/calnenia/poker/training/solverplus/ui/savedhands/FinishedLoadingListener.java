/*
 * Callback that hides the activity's full-screen loading indicator. OpenSpotRunnable invokes it on
 * the UI thread once a saved spot load returns.
 */
package com.calnenia.poker.training.solverplus.ui.savedhands;

import com.calnenia.poker.training.solverplus.util.Callback;

public class FinishedLoadingListener
        implements Callback {

    final SavedHandsMainActivity activity;

    public FinishedLoadingListener(SavedHandsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        activity.hideFullScreenLoading();
    }
}
