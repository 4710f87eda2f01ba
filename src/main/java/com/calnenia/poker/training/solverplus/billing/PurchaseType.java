/*
 * Names the four purchase kinds, each with a fixed display label that getLabel returns unchanged.
 */
package com.calnenia.poker.training.solverplus.billing;

public enum PurchaseType {
    LIFETIME("Lifetime Access"),
    SUBSCRIPTION_WEEKLY("Weekly Subscription"),
    SUBSCRIPTION_MONTHLY("Monthly Subscription"),
    SUBSCRIPTION_ANNUAL("Annual Subscription");

    private final String label;

    PurchaseType(String str) {
        this.label = str;
    }

    public String getLabel() {
        return this.label;
    }
}
