/*
 * Receives the background spot-group result on behalf of the home activity and branches on it.
 */
package com.calnenia.poker.training.solverplus.ui.preflop;

import com.calnenia.poker.training.solverplus.preflop.meta.AvailablePreflopSpotGroups;
import tasks.ResultCallback;

public class SpotGroupsResultListener implements ResultCallback {

    final PreflopMultiwayHomeActivity activity;

    public SpotGroupsResultListener(PreflopMultiwayHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onResult(Object o) {
        // The result arrives as an Object, so anything but a PreflopSpotGroups or null would throw
        // ClassCastException here.
        AvailablePreflopSpotGroups preflopSpotGroups = (AvailablePreflopSpotGroups) o;

        // A null result shows the no-connection prompt, whose retry runs the load again; otherwise
        // the pages are built.
        if (preflopSpotGroups == null) {
            activity.showNoConnection(new RetryLoadListener(this));

        } else {

            PreflopMultiwayHomeActivity.populateSpotGroups(activity, preflopSpotGroups);

        }

        return true;
    }
}
