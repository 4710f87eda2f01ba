package com.calnenia.poker.training.solverplus.billing;

import com.android.billingclient.api.Purchase;

// Purchase callback that receives the Google Play Billing Purchase object
// instead of our own purchase item
public interface DetailedItemPurchasedListener {
    void onPurchased(Purchase item);
}
