/*
 * Background task that looks up the multiway solver result for the runout activity's spot id.
 */
package com.calnenia.poker.training.solverplus.ui.preflop;

import com.calnenia.poker.training.solverplus.lookup.LookupLimitExceededException;

import tasks.BackgroundTask;

public class RunoutSpotSupplier implements BackgroundTask {

    final PreflopMultiwayRunoutActivity activity;

    public RunoutSpotSupplier(PreflopMultiwayRunoutActivity activity) {
        this.activity = activity;
    }

    @Override
    public Object doInBackground() throws LookupLimitExceededException {
        // Uses the id read in performFirstInit; LookupLimitExceededException is passed on to the
        // background-task runner.
        return PreflopMultiwayRunoutActivity.getGtoLookupService(activity).lookupPreflopMultiway(PreflopMultiwayRunoutActivity.getPreflopSpotId(activity));
    }
}
