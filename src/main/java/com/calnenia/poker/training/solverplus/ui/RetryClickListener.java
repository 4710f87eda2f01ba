/*
 * Attached to the retry button by showNoConnection. A click hides the no-connection container
 * first and then calls the retry callback, so the callback can show the container again through
 * showNoConnection.
 */
package com.calnenia.poker.training.solverplus.ui;

import android.view.View;

import com.calnenia.poker.training.solverplus.util.Callback;

public class RetryClickListener implements View.OnClickListener {

    final View noConnectionContainer;
    final BaseNavigationActivity activity;
    final Callback onRetry;

    public RetryClickListener(BaseNavigationActivity activity, View view, Callback callback) {
        this.activity = activity;
        this.noConnectionContainer = view;
        this.onRetry = callback;
    }

    @Override
    public final void onClick(View v) {
        noConnectionContainer.setVisibility(View.GONE);
        onRetry.onDone();
    }

}
