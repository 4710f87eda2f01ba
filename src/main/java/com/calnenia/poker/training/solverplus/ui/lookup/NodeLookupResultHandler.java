/*
 * Receives a background lookup result and forwards a non-null HandState to the listener. On a null
 * result it shows the no-connection screen with a retry that rebuilds the same lookup from this
 * handler's fields.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.lookup.HandState;

import tasks.ResultCallback;

public class NodeLookupResultHandler implements ResultCallback {
    final GtoRunoutActivity activity;
    final LookupResultCallback listener;
    final String nodeId;
    final boolean completed;

    public NodeLookupResultHandler(final GtoRunoutActivity activity, final LookupResultCallback listener, final String nodeId, final boolean completed) {
        this.activity = activity;
        this.listener = listener;
        this.nodeId = nodeId;
        this.completed = completed;
    }

    @Override
    public final boolean onResult(Object result) {
        // The cast expects a HandState or null; any other result type throws ClassCastException
        // here.
        final HandState handState = (HandState) result;
        if (handState == null) {
            activity.showNoConnection(new LookupRetryRunnable(this));
        } else {
            listener.onLookupResult(handState);
        }
        // The completed flag given at construction is returned whether or not the result was null.
        return completed;

    }

}
