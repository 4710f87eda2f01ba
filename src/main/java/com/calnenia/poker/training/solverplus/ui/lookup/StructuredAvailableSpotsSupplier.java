/*
 * Background task that fetches the structured available-spots data from the lookup activity's spot
 * service and returns it as the task result.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import tasks.BackgroundTask;

public class StructuredAvailableSpotsSupplier implements BackgroundTask {

    private final StartGtoLookupActivity activity;

    public StructuredAvailableSpotsSupplier(StartGtoLookupActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object doInBackground() {
        return StartGtoLookupActivity.getAvailableSpotService(activity).getStructuredAvailableSpots();
    }
}
