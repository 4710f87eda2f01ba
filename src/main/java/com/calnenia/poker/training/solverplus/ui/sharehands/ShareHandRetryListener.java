/*
 * Retry callback for the link screen's failure dialogs. It restarts the link activity with its
 * current intent, and so the same share id, then finishes the instance that failed.
 */
package com.calnenia.poker.training.solverplus.ui.sharehands;

import android.app.TaskStackBuilder;

import com.calnenia.poker.training.solverplus.util.Callback;

public class ShareHandRetryListener implements Callback {

    final ReceiveExternalShareHandLinkActivity activity;

    public ShareHandRetryListener(ReceiveExternalShareHandLinkActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onDone() {
        TaskStackBuilder creator = TaskStackBuilder.create(activity);
        // addNextIntentWithParentStack also places any parent activities declared for the link
        // activity beneath it.
        creator.addNextIntentWithParentStack(activity.getIntent());
        creator.startActivities();

        activity.finish();
    }
}
