/*
 * Retry callback for the spot list. When invoked, it asks the lookup activity to run a fresh
 * StructuredAvailableSpotsSupplier in the background and give the result to a new
 * StructuredSpotSelectedCallback, which offers this retry again if the result is null.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.util.Callback;

public class SpotsReloadListener implements Callback {

    private final StructuredSpotSelectedCallback callback;

    public SpotsReloadListener(StructuredSpotSelectedCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onDone() {
        this.callback.activity.runInBackground(
                new StructuredAvailableSpotsSupplier(
                        this.callback.activity
                ),
                new StructuredSpotSelectedCallback(
                        this.callback.activity
                )
        );
    }
}
