/*
 * Receives the PurchaseType that BillingManager.handlePurchase matched for a purchase that is not
 * pending.
 */
package com.calnenia.poker.training.solverplus.billing;

public interface PurchaseListener {
    void onPurchased(PurchaseType type);
}
