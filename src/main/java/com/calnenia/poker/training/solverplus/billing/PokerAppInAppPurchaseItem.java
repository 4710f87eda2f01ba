package com.calnenia.poker.training.solverplus.billing;

import com.android.billingclient.api.ProductDetails;

public interface PokerAppInAppPurchaseItem {

    String getNextOfferToken();

    ProductDetails getProductDetail();

    String getFormattedPrice();

    long getPriceAmountMicros();

    /** True when the offer starts with a free or discounted trial phase. */
    boolean isIncludesTrial();
}
