/*
 * Final UI-thread step of opening a shared-hand link. It hides the loading overlay, then branches
 * on the response. A null response shows the same retry dialog used for a bad id. A response
 * builds a new back stack that ends on the runout screen for that hand, and the link activity is
 * finished.
 */
package com.calnenia.poker.training.solverplus.ui.sharehands;

import android.app.TaskStackBuilder;
import android.content.Intent;
import android.view.View;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.ui.HomeActivity;
import com.calnenia.poker.training.solverplus.ui.lookup.GtoRunoutActivity;
import com.calnenia.poker.training.solverplus.ui.util.GenericFailureDialog;

import com.calnenia.poker.training.solverplus.sharehands.ExternalShareHandRequest;

public class ShareHandLinkOpenRunnable implements Runnable {

    final ShareHandFetchThread2 thread;
    final ExternalShareHandRequest response;

    public ShareHandLinkOpenRunnable(ShareHandFetchThread2 thread, ExternalShareHandRequest response) {
        this.thread = thread;
        this.response = response;
    }

    @Override
    public final void run() {
        View fullScreenLoadingNavigationView = thread.activity.findViewById(R.id.full_screen_loading_container);
        if (fullScreenLoadingNavigationView != null) {
            fullScreenLoadingNavigationView.setOnClickListener(null);
            fullScreenLoadingNavigationView.setVisibility(View.GONE);
        }

        // Null means the fetch produced no hand, including when it threw, because the fetch thread
        // passes null in that case.
        if (response == null) {
            String errorMessage = "Could not load shared hand. Please try again.";
            new GenericFailureDialog(thread.activity, "FAILED TO FETCH HAND", errorMessage, new ShareHandRetryListener(thread.activity)).show();
        } else {
            // Stack order is home, then the shared-hands list, then the runout for this response.
            // Pressing Back from the hand therefore lands on the list, then on home.
            Intent homeIntent = new Intent(thread.activity, HomeActivity.class);
            Intent sharedHandsIntent = new Intent(thread.activity, SharedHandsMainActivity.class);
            Intent runoutIntent = GtoRunoutActivity.createIntent(thread.activity, response);

            TaskStackBuilder taskStackBuilder = TaskStackBuilder.create(thread.activity);
            taskStackBuilder.addNextIntent(homeIntent);
            taskStackBuilder.addNextIntent(sharedHandsIntent);
            taskStackBuilder.addNextIntent(runoutIntent);
            // All three screens launch together, with the runout on top.
            taskStackBuilder.startActivities();

            // Finishing the link activity keeps it from staying behind the newly opened screens.
            thread.activity.finish();
        }
    }
}
