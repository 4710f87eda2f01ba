/*
 * Click handler that stores a true easter-egg upgrade flag in the license registry's preferences.
 * It then shows a short confirmation message anchored to the view given at construction.
 */
package com.calnenia.poker.training.solverplus.ui.settings;

import android.view.View;

public class EasterEggUnlockClickListener implements View.OnClickListener {

    final EasterEggActivity activity;
    final View unlockUpgradeView;

    public EasterEggUnlockClickListener(EasterEggActivity activity, View unlockUpgradeView) {
        this.activity = activity;
        this.unlockUpgradeView = unlockUpgradeView;
    }

    @Override
    public final void onClick(View view) {
        // commit writes synchronously, so the flag is already stored before the message appears;
        // the key string is shared with any code that reads this flag.
        activity.getLicenseRegistry().getPreferences().edit()
                .putBoolean("EASTER_EGG_UNLOCK_UPGRADE", true)
                .commit();

        // -1 is the short snackbar duration
        com.google.android.material.snackbar.Snackbar.make(unlockUpgradeView, "Easter Egg Unlock Enabled", com.google.android.material.snackbar.Snackbar.LENGTH_SHORT).show();
    }

}
