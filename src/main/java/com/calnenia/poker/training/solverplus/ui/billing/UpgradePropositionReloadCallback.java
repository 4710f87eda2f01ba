/*
 * Billing-initialization callback that shows the lifetime, annual and monthly options again, then
 * refreshes prices. It is the counterpart of UpgradePropositionRefreshCallback, which hides those
 * options. The visibility changes come before the refresh.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

public class UpgradePropositionReloadCallback implements com.calnenia.poker.training.solverplus.billing.BillingInitializationFinishedListener {
    protected final UpgradePropositionActivity activity;

    public UpgradePropositionReloadCallback(UpgradePropositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        UpgradePropositionActivity.showLifetimeOption(activity);
        UpgradePropositionActivity.showAnnualOption(activity);
        UpgradePropositionActivity.showMonthlyOption(activity);
        UpgradePropositionActivity.refreshPrices(activity);
    }
}
