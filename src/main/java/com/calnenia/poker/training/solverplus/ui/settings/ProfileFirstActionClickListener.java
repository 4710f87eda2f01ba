/*
 * Profile-screen click handler that gets the contact service from ProfileActivity's static
 * accessor and calls contact on it.
 */
package com.calnenia.poker.training.solverplus.ui.settings;

import android.view.View;

public class ProfileFirstActionClickListener implements View.OnClickListener {

    final ProfileActivity activity;

    public ProfileFirstActionClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ProfileActivity.getContactService(activity).sendFeedback();
    }
}
