/*
 * Callback that receives the app's own SolverPlusPurchaseItem after a purchase.
 */
package com.calnenia.poker.training.solverplus.billing;

public interface ItemPurchasedListener {
    void onPurchased(SolverPlusPurchaseItem item);
}
