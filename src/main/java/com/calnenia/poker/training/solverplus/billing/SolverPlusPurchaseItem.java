/*
 * Lists the purchasable products, each with a display label; handlePurchase reports these to the
 * ItemPurchasedListener.
 */
package com.calnenia.poker.training.solverplus.billing;

/**
 * Represents a product that can be purchased
 */
public enum SolverPlusPurchaseItem {
    LIFETIME("Lifetime Access"),
    SUBSCRIPTION_WEEKLY("Weekly Subscription"),
    SUBSCRIPTION_MONTHLY("Monthly Subscription"),
    SUBSCRIPTION_ANNUAL("Annual Subscription");

    private final String label;

    SolverPlusPurchaseItem(String label) {
        this.label = label;
    }

    public String getLabel() {
        return label;
    }
}
