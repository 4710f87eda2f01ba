/*
 * Settings-screen click handler that launches UpgradePropositionActivity with the constant
 * SETTINGS_SCREEN, where the profile screen's listener passes PROFILE_SCREEN.
 */
package com.calnenia.poker.training.solverplus.ui.settings;

import android.view.View;

import com.calnenia.poker.training.solverplus.ui.billing.UpgradePropositionActivity;

public class SettingsUpgradeClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    public SettingsUpgradeClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UpgradePropositionActivity.launch(activity, "SETTINGS_SCREEN");
    }
}
