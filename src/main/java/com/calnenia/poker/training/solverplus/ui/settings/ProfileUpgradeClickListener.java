/*
 * Profile-screen click handler that launches UpgradePropositionActivity with the constant
 * PROFILE_SCREEN. The settings screen's equivalent listener passes SETTINGS_SCREEN in the same
 * position.
 */
package com.calnenia.poker.training.solverplus.ui.settings;

import android.view.View;

import com.calnenia.poker.training.solverplus.ui.billing.UpgradePropositionActivity;

public class ProfileUpgradeClickListener implements View.OnClickListener {

    final ProfileActivity activity;

    public ProfileUpgradeClickListener(ProfileActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UpgradePropositionActivity.launch(activity, "PROFILE_SCREEN");
    }
}
