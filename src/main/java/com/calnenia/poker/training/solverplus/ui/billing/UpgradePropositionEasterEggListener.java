/*
 * Counts taps on the proposition screen's view. Every 30th tap stores an unlock flag in the
 * license manager's preferences and shows the upgrade-success state.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import android.content.SharedPreferences;
import android.view.View;

public class UpgradePropositionEasterEggListener implements View.OnClickListener {
    protected final UpgradePropositionActivity activity;

    public UpgradePropositionEasterEggListener(UpgradePropositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The count is incremented before the check, so taps 30 and 60 trigger while taps 29 and
        // 31 do not.
        UpgradePropositionActivity.setEasterEggCount(activity, UpgradePropositionActivity.getEasterEggCount(activity) + 1);
        // Every 30th tap unlocks the upgrade
        if (UpgradePropositionActivity.getEasterEggCount(activity) % 30 == 0) {
            SharedPreferences.Editor editor = UpgradePropositionActivity.getLicenseManager(activity).getPreferences().edit();
            editor.putBoolean("EASTER_EGG_UNLOCK_UPGRADE", true);
            // commit writes synchronously, so the flag is stored before the success state is
            // shown.
            editor.commit();
            UpgradePropositionActivity.showUpgradeSuccessful(activity);
        }
    }
}
