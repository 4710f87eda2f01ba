/*
 * Handles a completed purchase on the weekly trial screen. Only a weekly subscription marks the
 * license registry. Every purchased item then opens the upgrade success screen and finishes the
 * trial activity.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import android.content.Intent;

public class WeeklyTrialPurchaseListener implements com.calnenia.poker.training.solverplus.billing.ItemPurchasedListener {
    protected final WeeklyTrialActivity activity;

    public WeeklyTrialPurchaseListener(WeeklyTrialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchased(com.calnenia.poker.training.solverplus.billing.SolverPlusPurchaseItem subType) {

        // The lifetime, annual and monthly cases do nothing here, and only SUBSCRIPTION_WEEKLY
        // records a subscription.
        switch (subType) {
            case LIFETIME:
                break;
            case SUBSCRIPTION_ANNUAL:
                break;
            case SUBSCRIPTION_MONTHLY:
                break;
            case SUBSCRIPTION_WEEKLY:
                WeeklyTrialActivity.getLicenseRegistry(activity).markSubscriptionPurchased();
                break;
        }
        activity.startActivity(new Intent(activity, UpgradeSuccessfulActivity.class));
        activity.finish();
    }
}
