/*
 * Click handler that passes the cache-clearing task and its result callback to the activity's
 * runInBackground. Both get this listener so they can reach the activity.
 */
package com.calnenia.poker.training.solverplus.ui.settings;

import android.view.View;

public class SettingsTaskClickListener implements View.OnClickListener {

    final SettingsActivity activity;

    public SettingsTaskClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.runInBackground(
                new SettingsFirstTaskCallback(this),
                new SettingsSecondTaskCallback(this));
    }
}
