/*
 * Adapts a Play subscription to PokerAppInAppPurchaseItem, holding a base offer, an optional trial
 * offer and the ProductDetails. When a trial offer is present it becomes the active offer, and
 * both the offer token and the shown price are taken from it. Price lookup skips zero-priced
 * phases, so the shown price is the first paid phase.
 */
package com.calnenia.poker.training.solverplus.billing;

import com.android.billingclient.api.ProductDetails;

import java.util.List;

public class PokerAppSubscription implements PokerAppInAppPurchaseItem {
    private final ProductDetails.SubscriptionOfferDetails baseDetail;
    private ProductDetails.SubscriptionOfferDetails trialDetail;
    private ProductDetails productDetail;

    public PokerAppSubscription(ProductDetails.SubscriptionOfferDetails baseDetail, ProductDetails.SubscriptionOfferDetails trialDetail, ProductDetails productDetail) {
        this.baseDetail = baseDetail;
        this.trialDetail = trialDetail;
        this.productDetail = productDetail;
    }

    @Override
    public ProductDetails getProductDetail() {
        return productDetail;
    }

    @Override
    public String getFormattedPrice() {
        return findNonZeroPricingPhase().getFormattedPrice();
    }

    @Override
    public long getPriceAmountMicros() {
        return findNonZeroPricingPhase().getPriceAmountMicros();
    }

    /**
     * Returns the first phase priced above zero, or the first phase if none is; for example,
     * phases of 0 and 4990000 micros give the second. An empty phase list makes get(0) throw.
     */
    private ProductDetails.PricingPhase findNonZeroPricingPhase() {
        List<ProductDetails.PricingPhase> pricingPhaseList = getActiveSubscriptionOfferDetails().getPricingPhases().getPricingPhaseList();
        ProductDetails.PricingPhase best = pricingPhaseList.get(0);
        for (ProductDetails.PricingPhase pricingPhase: pricingPhaseList) {
            if (pricingPhase.getPriceAmountMicros() > 0) {
                best = pricingPhase;
                break;
            }
        }
        return best;
    }

    public ProductDetails.SubscriptionOfferDetails getTrialDetail() {
        return trialDetail;
    }

    /**
     * A null trialDetail falls back to the base offer.
     */
    private ProductDetails.SubscriptionOfferDetails getActiveSubscriptionOfferDetails() {
        return (trialDetail != null) ? trialDetail : baseDetail;
    }

    @Override
    public boolean isIncludesTrial() {
        return trialDetail != null;
    }

    @Override
    public String getNextOfferToken() {
        return getActiveSubscriptionOfferDetails().getOfferToken();
    }
}
