/*
 * Retry callback given to the no-connection prompt; when it fires, it starts a fresh spot-group
 * load.
 */
package com.calnenia.poker.training.solverplus.ui.preflop;

import com.calnenia.poker.training.solverplus.util.Callback;

public class RetryLoadListener implements Callback {

    final SpotGroupsResultListener listener;

    public RetryLoadListener(SpotGroupsResultListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDone() {
        PreflopMultiwayHomeActivity activity = listener.activity;

        // Creates a new supplier and listener pair, so a failure again leads back to the same
        // prompt and the retry can repeat.
        activity.runInBackground(new SpotGroupsSupplier(activity), new SpotGroupsResultListener(activity));
    }
}
