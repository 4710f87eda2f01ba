/*
 * Click handler for the weekly trial close control. It opens the exit dialog rather than closing
 * the screen.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import android.view.View;

public class WeeklyTrialCloseListener implements View.OnClickListener {

    private final WeeklyTrialActivity activity;

    public WeeklyTrialCloseListener(WeeklyTrialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.showExitDialog();
    }
}
