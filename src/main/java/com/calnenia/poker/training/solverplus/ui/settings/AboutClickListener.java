/*
 * Settings-screen click handler that starts AboutActivity with an explicit intent built from the
 * settings activity.
 */
package com.calnenia.poker.training.solverplus.ui.settings;

import android.content.Intent;
import android.view.View;

public class AboutClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    public AboutClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Intent aboutIntent = new Intent(activity, AboutActivity.class);
        activity.startActivity(aboutIntent);
    }
}
