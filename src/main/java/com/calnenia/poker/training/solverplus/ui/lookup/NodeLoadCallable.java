/*
 * Background task that looks up solver data for one node id, using the activity's lookup service
 * and its current lookup criteria, and returns the service's result as the task output.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.lookup.LookupLimitExceededException;

import tasks.BackgroundTask;

public class NodeLoadCallable implements BackgroundTask {
    final String nodeId;
    final GtoRunoutActivity activity;

    public NodeLoadCallable(final GtoRunoutActivity activity, final String nodeId) {
        this.activity = activity;
        this.nodeId = nodeId;
    }

    @Override
    public final Object doInBackground() throws LookupLimitExceededException {
        return GtoRunoutActivity.getGtoLookupService(activity).lookupGto(GtoRunoutActivity.getGtoLookupCriteria(activity), nodeId);
    }

}
