/*
 * Callback that shows the activity's full-screen loading indicator. PlayButtonClickListener
 * invokes it before starting the background spot load.
 */
package com.calnenia.poker.training.solverplus.ui.savedhands;

import com.calnenia.poker.training.solverplus.util.Callback;

public class StartLoadingListener
        implements Callback {

    final SavedHandsMainActivity activity;

    public StartLoadingListener(SavedHandsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDone() {
        activity.showFullScreenLoading();
    }
}
