/*
 * Called by BillingManager.queryPurchases when its product-type pipeline is empty.
 */
package com.calnenia.poker.training.solverplus.billing;

public interface BillingCompletionCallback {
    void onInitCompleted();
}
