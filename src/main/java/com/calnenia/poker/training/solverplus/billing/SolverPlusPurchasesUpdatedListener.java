/*
 * Routes purchase-flow results from the billing client to two callbacks: an already-owned notice
 * and a per-purchase notice for completed purchases. Unlike the OK-only handling in
 * SolverPlusBillingService, an ITEM_ALREADY_OWNED result fires its callback and then still walks
 * the purchase list.
 */
package com.calnenia.poker.training.solverplus.billing;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.calnenia.poker.training.solverplus.util.SolverPlusLogger;

import java.util.List;

class SolverPlusPurchasesUpdatedListener implements PurchasesUpdatedListener {

    private final ItemAlreadyOwnedListener itemAlreadyOwnedListener;
    private final DetailedItemPurchasedListener itemPurchasedListener;

    SolverPlusPurchasesUpdatedListener(ItemAlreadyOwnedListener itemAlreadyOwnedListener, DetailedItemPurchasedListener itemPurchasedListener) {
        this.itemAlreadyOwnedListener = itemAlreadyOwnedListener;
        this.itemPurchasedListener = itemPurchasedListener;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        SolverPlusLogger.i("#onPurchasesUpdated with response code [" + billingResult.getResponseCode() + "]");
        // After notifying, this branch does not return but falls through to the purchase loop,
        // which logs zero purchases when the list is null. Only other non-OK codes stop
        // processing.
        if (BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED == billingResult.getResponseCode()) {
            SolverPlusLogger.i("User already owns this item! processing now");
            itemAlreadyOwnedListener.onItemOwnedReceived();
        } else if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            SolverPlusLogger.w("#onPurchasesUpdated was not successful. Aborting now");
            return;
        }

        if (purchases != null) {
            SolverPlusLogger.i("#onPurchasesUpdated with [" + purchases.size() + "] purchases");
            for (Purchase purchase : purchases) {
                List<String> purchasedSkus = purchase.getSkus();
                SolverPlusLogger.i("#onPurchasesUpdated found purchased item with [" + purchasedSkus.size() + "] skus");
                // Pending and other states are only logged. The whole Purchase object is forwarded
                // rather than a mapped item.
                if(purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                    itemPurchasedListener.onPurchased(purchase);
                }
            }
        } else {
            SolverPlusLogger.i("#onPurchasesUpdated found ZERO purchases");
        }

    }
}
