/*
 * Profile-screen click handler that gets the share service from ProfileActivity's static accessor
 * and calls shareApp on it.
 */
package com.calnenia.poker.training.solverplus.ui.settings;

import android.view.View;

public class ProfileThirdActionClickListener implements View.OnClickListener {

    final ProfileActivity activity;

    public ProfileThirdActionClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        ProfileActivity.getShareService(activity).shareApp();
    }
}
