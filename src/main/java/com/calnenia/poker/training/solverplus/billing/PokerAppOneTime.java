/*
 * Adapts a Play one-time purchase offer to PokerAppInAppPurchaseItem. The price and micros come
 * straight from the offer, and the full ProductDetails is kept for building purchase requests.
 */
package com.calnenia.poker.training.solverplus.billing;

import com.android.billingclient.api.ProductDetails;

public class PokerAppOneTime implements PokerAppInAppPurchaseItem{
    private final ProductDetails.OneTimePurchaseOfferDetails baseDetail;
    private ProductDetails productDetail;

    public PokerAppOneTime(ProductDetails.OneTimePurchaseOfferDetails baseDetail, ProductDetails productDetail) {
        this.baseDetail = baseDetail;
        this.productDetail = productDetail;
    }

    @Override
    public ProductDetails getProductDetail() {
        return productDetail;
    }

    @Override
    public String getFormattedPrice() {
        return baseDetail.getFormattedPrice();
    }

    @Override
    public long getPriceAmountMicros() {
        return baseDetail.getPriceAmountMicros();
    }

    @Override
    public boolean isIncludesTrial() {
        return false;
    }

    /**
     * Returning null means purchase setup leaves out the offer token; one-time purchases also
     * never report a trial.
     */
    @Override
    public String getNextOfferToken() {
        return null;
    }
}
