/*
 * Background task that asks the activity's available spot service for its structured available
 * spots and returns that object as the task result.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import tasks.BackgroundTask;

public class AvailableSpotsCallable implements BackgroundTask {
    final ChooseGtoSpotFormatActivity activity;

    public AvailableSpotsCallable(final ChooseGtoSpotFormatActivity activity) {
        this.activity = activity;
    }

    @Override
    public final Object doInBackground() {
        return ChooseGtoSpotFormatActivity.getAvailableSpotService(activity)
                .getStructuredAvailableSpots();
    }

}
