/*
 * Switch listener on the settings screen that writes the new checked state straight into the
 * settings registry as the card-keyboard haptic feedback setting.
 */
package com.calnenia.poker.training.solverplus.ui.settings;

import android.widget.CompoundButton;

public class KeyboardHapticCheckedListener implements CompoundButton.OnCheckedChangeListener {

    final SettingsActivity activity;

    public KeyboardHapticCheckedListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SettingsActivity.getSettingsRegistry(activity).setCardKeyboardHapticFeedback(isChecked);
    }
}
