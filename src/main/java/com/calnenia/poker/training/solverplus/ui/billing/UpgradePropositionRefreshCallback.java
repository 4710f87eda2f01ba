/*
 * Billing-initialization callback that hides the lifetime, annual and monthly options, then
 * refreshes prices. UpgradePropositionReloadCallback does the opposite, showing the same three
 * options. The visibility changes come first so the refresh runs after them.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

public class UpgradePropositionRefreshCallback implements com.calnenia.poker.training.solverplus.billing.BillingInitializationFinishedListener {
    protected final UpgradePropositionActivity activity;

    public UpgradePropositionRefreshCallback(UpgradePropositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        UpgradePropositionActivity.hideLifetimeOption(activity);
        UpgradePropositionActivity.hideAnnualOption(activity);
        UpgradePropositionActivity.hideMonthlyOption(activity);
        UpgradePropositionActivity.refreshPrices(activity);
    }
}
