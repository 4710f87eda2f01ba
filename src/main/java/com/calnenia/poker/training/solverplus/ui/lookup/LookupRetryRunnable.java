/*
 * Callback that reruns a failed runout lookup by passing the stored handler's listener, node id
 * and completed flag back to the activity's startRunoutLookup.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.util.Callback;

public class LookupRetryRunnable implements Callback {
    final NodeLookupResultHandler handler;

    public LookupRetryRunnable(final NodeLookupResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public final void onDone() {
        this.handler.activity.startRunoutLookup(this.handler.listener, this.handler.nodeId, this.handler.completed);
    }

}
