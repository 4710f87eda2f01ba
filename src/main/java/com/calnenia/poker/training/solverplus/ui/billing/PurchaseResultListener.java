/*
 * Reacts to the user picking a purchase item. It records the selection with the billing manager,
 * starts the matching purchase flow, marks the matching offer for the activity's product id, and
 * finally refreshes the option list. The two subscription items share the subscription launcher
 * call and differ only in the offer they select.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import com.calnenia.poker.training.solverplus.billing.PurchaseListener;
import com.calnenia.poker.training.solverplus.billing.SolverPlusPurchaseItem;

public class PurchaseResultListener implements PurchaseListener {

    final UpgradePropositionActivity activity;

    public PurchaseResultListener(UpgradePropositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onPurchaseSelected(SolverPlusPurchaseItem purchaseItem) {
        // The item is recorded by its enum name before any purchase flow is launched.
        UpgradePropositionActivity.getBillingManager(activity).recordSelection(UpgradePropositionActivity.getCurrentPurchase(activity), purchaseItem.name(), false);
        // Items outside these three cases skip the launch and offer steps, but they are still
        // recorded and still trigger the refresh.
        switch (purchaseItem) {
            case SUBSCRIPTION_MONTHLY:
                UpgradePropositionActivity.getPurchaseLauncher(activity).launchSubscriptionPurchase();
                UpgradePropositionActivity.getBillingManager(activity).selectMonthlyOffer(UpgradePropositionActivity.getProductId(activity));
                break;
            case SUBSCRIPTION_ANNUAL:
                UpgradePropositionActivity.getPurchaseLauncher(activity).launchSubscriptionPurchase();
                UpgradePropositionActivity.getBillingManager(activity).selectAnnualOffer(UpgradePropositionActivity.getProductId(activity));
                break;
            case LIFETIME:
                UpgradePropositionActivity.getPurchaseLauncher(activity).launchLifetimePurchase();
                UpgradePropositionActivity.getBillingManager(activity).selectLifetimeOffer(UpgradePropositionActivity.getProductId(activity));
        }
        UpgradePropositionActivity.refreshOptions(activity);
    }
}
