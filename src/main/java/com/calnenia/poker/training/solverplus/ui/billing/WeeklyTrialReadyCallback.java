/*
 * Billing-initialization callback for the weekly trial screen. Once billing is ready, it starts
 * the weekly price query and then enables the continue button.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

public class WeeklyTrialReadyCallback implements com.calnenia.poker.training.solverplus.billing.BillingInitializationFinishedListener {
    protected final WeeklyTrialActivity activity;

    public WeeklyTrialReadyCallback(WeeklyTrialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        WeeklyTrialActivity.startWeeklySubscription(activity);
        WeeklyTrialActivity.enableContinueButton(activity);
    }
}
