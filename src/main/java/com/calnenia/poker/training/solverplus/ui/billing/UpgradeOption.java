/*
 * Six upgrade choices: heavy-discount and regular versions of monthly, annual and lifetime.
 * getDefault returns ANNUAL.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

public enum UpgradeOption {
    HEAVY_DISCOUNT_MONTHLY,
    HEAVY_DISCOUNT_ANNUAL,
    HEAVY_DISCOUNT_LIFETIME,
    MONTHLY,
    ANNUAL,
    LIFETIME;

    public static UpgradeOption getDefault() {
        return ANNUAL;
    }
}
