package com.calnenia.poker.training.solverplus.billing;

import java.util.ArrayList;

public class TrialOffer implements ProductPriceInfo {
    private final j1.j_2 baseDetail;
    private j1.j_2 trialDetail;
    private j1.k_2 productDetail;

    public TrialOffer(j1.j_2 baseDetail, j1.j_2 trialDetail, j1.k_2 productDetail){
        this.baseDetail = baseDetail;
        this.trialDetail = trialDetail;
        this.productDetail = productDetail;
    }

    /**
     * Returns the effective pricing phase of the trial offer if present, otherwise of the base offer:
     * the first phase with a non-zero price, or the first phase if none has one
     * @return the effective pricing phase, given the offer details
     */
    public final j1.h_2 getEffectivePricing(){
        j1.j_2 offerDetails = trialDetail != null ? trialDetail : baseDetail;
        ArrayList<j1.h_2> pricingPhases = offerDetails.c.a;
        j1.h_2 firstPhase = pricingPhases.get(0);

        for(j1.h_2 phase : pricingPhases){
            if(phase.b > 0){
                return phase;
            }
        }
        return firstPhase;
    }

    @Override
    public String getFormattedPrice() {
        return getEffectivePricing().a;
    }

    @Override
    public String getNextOfferToken() {
        j1.j_2 offerDetails = trialDetail != null ? trialDetail : baseDetail;
        return offerDetails.b;
    }

    @Override
    public long getPriceAmountMicros(){
        return getEffectivePricing().b;
    }

    @Override
    public j1.k_2 getProductDetail() {
        return productDetail;
    }

    public j1.j_2 getTrialDetail(){
        return trialDetail;
    }

    @Override
    public boolean isIncludesTrial(){
        return trialDetail != null;
    }
}
