/*
 * Retry action given to the no-connection view. Running it starts a fresh background load of all
 * saved hands through the load callback's activity.
 */
package com.calnenia.poker.training.solverplus.ui.savedhands;

import com.calnenia.poker.training.solverplus.util.Callback;

public class ReloadAfterFailureListener
        implements Callback {

    final SavedHandsLoadCallback callback;

    public ReloadAfterFailureListener(SavedHandsLoadCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDone() {
        callback.activity.loadSavedHands();
    }
}
