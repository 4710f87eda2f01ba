/*
 * Starts a purchase from the upgrade screen's main button by routing the option the user has
 * selected to the matching purchaser. The monthly, lifetime and annual options go to the standard
 * purchaser, and the three heavy-discount options go to the heavy-discount purchaser. The click is
 * tracked against the current purchase before the switch, so tracking happens for every path.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import android.view.View;

public class PurchaseButtonClickListener implements View.OnClickListener {

    final UpgradePropositionActivity activity;

    public PurchaseButtonClickListener(UpgradePropositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        UpgradePropositionActivity.getBillingManager(activity).trackPurchaseClick(UpgradePropositionActivity.getCurrentPurchase(activity));
        switch (UpgradePropositionActivity.getSelectedUpgradePath(activity)) {
            case MONTHLY:
                UpgradePropositionActivity.getStandardPurchaser(activity).purchaseMonthly();
                break;
            case LIFETIME:
                UpgradePropositionActivity.getStandardPurchaser(activity).purchaseLifetime();
                break;
            case HEAVY_DISCOUNT_MONTHLY:
                UpgradePropositionActivity.getHeavyDiscountPurchaser(activity).purchaseHeavyDiscountMonthly();
                break;
            case HEAVY_DISCOUNT_ANNUAL:
                UpgradePropositionActivity.getHeavyDiscountPurchaser(activity).purchaseHeavyDiscountAnnual();
                break;
            case HEAVY_DISCOUNT_LIFETIME:
                UpgradePropositionActivity.getHeavyDiscountPurchaser(activity).purchaseHeavyDiscountLifetime();
                break;
            // ANNUAL shares its branch with default, so any path not listed above buys the
            // standard annual plan.
            case ANNUAL:
            default:
                UpgradePropositionActivity.getStandardPurchaser(activity).purchaseAnnual();
        }
    }
}
