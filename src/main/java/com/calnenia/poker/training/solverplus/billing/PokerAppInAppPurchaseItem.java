package com.calnenia.poker.training.solverplus.billing;

import com.android.billingclient.api.ProductDetails;

public interface PokerAppInAppPurchaseItem {

    String getNextOfferToken();

    ProductDetails getProductDetail();

    String getFormattedPrice();

    long getPriceAmountMicros();
}
