/*
 * Adapter callback for the shared-hands list that shows the activity's full-screen loading overlay
 * when it fires.
 */
package com.calnenia.poker.training.solverplus.ui.sharehands;

import com.calnenia.poker.training.solverplus.util.Callback;

public class SharedHandsRetryListener implements Callback {

    final SharedHandsMainActivity activity;

    public SharedHandsRetryListener(SharedHandsMainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone() {
        activity.showFullScreenLoading();
    }
}
