/*
 * Presents one fixed price detail and its product detail as a ProductPriceInfo without a trial,
 * reading the price text and micros directly from the detail passed in.
 */
package com.calnenia.poker.training.solverplus.billing;

public class BaseOffer implements ProductPriceInfo {
    private final j1.g_2 baseDetail;
    private j1.k_2 productDetail;

    public BaseOffer(j1.g_2 baseDetail, j1.k_2 productDetail){
        this.baseDetail = baseDetail;
        this.productDetail = productDetail;
    }

    @Override
    public String getFormattedPrice() {
        return baseDetail.a;
    }

    @Override
    public long getPriceAmountMicros(){
        return baseDetail.b;
    }

    @Override
    public j1.k_2 getProductDetail() {
        return productDetail;
    }

    @Override
    public String getNextOfferToken() {
        // Null lets PurchaseLauncher keep the token it took from the product detail.
        return null;
    }

    @Override
    public boolean isIncludesTrial(){
        return false;
    }
}
