/*
 * Launches BackdoorActivity from the settings screen, passing the localized registration screen
 * name as a string extra.
 */
package com.calnenia.poker.training.solverplus.ui.settings;

import android.content.Intent;
import android.view.View;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.ui.backdoor.BackdoorActivity;

public class RegistrationBackdoorListener implements View.OnClickListener {
    final SettingsActivity settingsActivity;

    public RegistrationBackdoorListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(settingsActivity, BackdoorActivity.class);

        // The extra key is a string literal that has to match what BackdoorActivity reads.
        // DiscountCodeBackdoorListener sends the same key with the discount screen name instead.
        intent.putExtra("BackdoorActivity.BUNDLE_KEY_SCREEN_NAME",
            settingsActivity.getString(R.string.settings_registration_screen_name));

        settingsActivity.startActivity(intent);
    }
}
