/*
 * Stores each new state of the solver TV notifications switch through the activity's
 * SettingsStore. SettingsActivity sets the switch from the stored value before attaching this
 * listener, so restoring it writes nothing.
 */
package com.calnenia.poker.training.solverplus.ui.settings;

import android.widget.CompoundButton;

public class TvNotificationsCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity settingsActivity;

    public TvNotificationsCheckedListener(SettingsActivity settingsActivity) {
        this.settingsActivity = settingsActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean toggleState) {
        SettingsActivity.getSettingsRegistry(settingsActivity).setSolverTvNotificationsEnabled(toggleState);
    }
}
