/*
 * Common price view of BaseOffer and TrialOffer, which PurchaseLauncher reads to start a purchase.
 */
package com.calnenia.poker.training.solverplus.billing;

public interface ProductPriceInfo {
    String getFormattedPrice();
    long getPriceAmountMicros();

    j1.k_2 getProductDetail();

    String getNextOfferToken();

    boolean isIncludesTrial();
}
