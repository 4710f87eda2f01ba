/*
 * Clears the easter-egg unlock, lifetime and subscription flags in the license registry's
 * SharedPreferences, then confirms with a short Snackbar anchored on the revoke button.
 */
package com.calnenia.poker.training.solverplus.ui.settings;

import android.content.SharedPreferences;
import android.view.View;

public class RevokeUpgradeClickListener implements View.OnClickListener {
    final EasterEggActivity easterEggActivity;
    final View revokeUpgradeButton;

    public RevokeUpgradeClickListener(EasterEggActivity easterEggActivity, View revokeUpgradeButton) {
        this.easterEggActivity = easterEggActivity;
        this.revokeUpgradeButton = revokeUpgradeButton;
    }

    @Override
    public final void onClick(View view) {
        SharedPreferences settings = easterEggActivity.getLicenseRegistry().getPreferences();
        SharedPreferences.Editor editor = settings.edit();
        editor.putBoolean("EASTER_EGG_UNLOCK_UPGRADE", false);
        editor.putBoolean("IS_LIFETIME", false);
        editor.putBoolean("IS_SUBSCRIPTION", false);
        // commit writes synchronously, so the three flags are stored before the Snackbar appears.
        // Its boolean result is not checked.
        editor.commit();

        com.google.android.material.snackbar.Snackbar.make(revokeUpgradeButton, "Easter Egg Unlock Revoked", com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();
    }
}
