/*
 * Click handler for the continue button. The button is enabled once billing is ready, and the
 * handler asks the current billing service to purchase the weekly subscription.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import android.view.View;

public class WeeklyTrialContinueListener implements View.OnClickListener {
    protected final WeeklyTrialActivity activity;

    public WeeklyTrialContinueListener(WeeklyTrialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        WeeklyTrialActivity.getBillingService(activity).purchaseWeekly();
    }
}
