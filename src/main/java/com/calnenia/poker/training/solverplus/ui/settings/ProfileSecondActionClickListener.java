/*
 * Profile-screen click handler that gets the rate-me service from ProfileActivity's static
 * accessor and calls rate on it.
 */
package com.calnenia.poker.training.solverplus.ui.settings;

import android.view.View;

public class ProfileSecondActionClickListener implements View.OnClickListener {

    final ProfileActivity activity;

    public ProfileSecondActionClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ProfileActivity.getRateMeService(activity).rate();
    }
}
