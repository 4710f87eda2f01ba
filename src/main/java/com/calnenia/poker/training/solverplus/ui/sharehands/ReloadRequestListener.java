/*
 * Retry callback handed to the no-connection view when loading shared hands fails; onDone asks the
 * same activity to load the shared hands again.
 */
package com.calnenia.poker.training.solverplus.ui.sharehands;

import com.calnenia.poker.training.solverplus.util.Callback;

public class ReloadRequestListener implements Callback {

    final SharedHandsLoadCallback loadCallback;

    public ReloadRequestListener(SharedHandsLoadCallback loadCallback) {
        this.loadCallback = loadCallback;
    }

    @Override
    public final void onDone() {
        loadCallback.activity.loadSharedHands();
    }
}
