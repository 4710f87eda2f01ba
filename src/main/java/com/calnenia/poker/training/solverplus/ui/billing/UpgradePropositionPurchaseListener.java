/*
 * Handles a purchase type chosen on the proposition screen. It first records a pending upgrade for
 * the activity's sku. It then marks the license manager and launches the billing flow that matches
 * the type. Finally it shows the upgrade-success state.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

public class UpgradePropositionPurchaseListener implements com.calnenia.poker.training.solverplus.billing.PurchaseListener {
    protected final UpgradePropositionActivity activity;

    public UpgradePropositionPurchaseListener(UpgradePropositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchase(com.calnenia.poker.training.solverplus.billing.PurchaseType subType) {

        // Stored before any branch runs, under the activity's sku, with the type's enum name (for
        // example "SUBSCRIPTION_ANNUAL") and true.
        UpgradePropositionActivity.getBillingService(activity).setPendingUpgrade(UpgradePropositionActivity.getSku(activity), subType.name(), true);

        // Lifetime marks a lifetime purchase. Both subscription types mark a subscription and
        // differ only in which billing flow they launch. A type without a case skips straight past
        // the switch.
        switch (subType) {
            case LIFETIME:
                UpgradePropositionActivity.getLicenseManager(activity).markLifetimePurchased();
                UpgradePropositionActivity.getBillingService(activity).launchLifetimePurchase(UpgradePropositionActivity.getActivity(activity));
                break;
            case SUBSCRIPTION_ANNUAL:
                UpgradePropositionActivity.getLicenseManager(activity).markSubscriptionPurchased();
                UpgradePropositionActivity.getBillingService(activity).launchAnnualPurchase(UpgradePropositionActivity.getActivity(activity));
                break;
            case SUBSCRIPTION_MONTHLY:
                UpgradePropositionActivity.getLicenseManager(activity).markSubscriptionPurchased();
                UpgradePropositionActivity.getBillingService(activity).launchMonthlyPurchase(UpgradePropositionActivity.getActivity(activity));
                break;
        }
        // Runs for every type, directly after the launch call returns.
        UpgradePropositionActivity.showUpgradeSuccessful(activity);
    }
}
