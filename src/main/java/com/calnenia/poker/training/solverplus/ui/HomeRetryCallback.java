/*
 * Retry callback for the home screen. When invoked, it rebuilds the menu cards through
 * populateMenuCards on the stored HomeActivity.
 */
package com.calnenia.poker.training.solverplus.ui;

import com.calnenia.poker.training.solverplus.util.Callback;

public class HomeRetryCallback implements Callback {

    final HomeActivity activity;

    public HomeRetryCallback(HomeActivity homeActivity) {
        this.activity = homeActivity;
    }

    @Override
    public final void onDone() {
        this.activity.populateMenuCards();
    }
}
