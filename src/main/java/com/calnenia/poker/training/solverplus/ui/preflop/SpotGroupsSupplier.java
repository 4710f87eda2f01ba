/*
 * Background task that fetches the available preflop spot groups through the home activity's spot
 * service and returns them, possibly null, to the listener.
 */
package com.calnenia.poker.training.solverplus.ui.preflop;

import tasks.BackgroundTask;

public class SpotGroupsSupplier implements BackgroundTask {

    final PreflopMultiwayHomeActivity activity;

    public SpotGroupsSupplier(PreflopMultiwayHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object doInBackground() {
        // Reads the service through the static accessor, so it needs onCreate to have created the
        // service first.
        return PreflopMultiwayHomeActivity.getAvailableSpotService(activity).getAvailablePreflopSpotGroups();
    }
}
