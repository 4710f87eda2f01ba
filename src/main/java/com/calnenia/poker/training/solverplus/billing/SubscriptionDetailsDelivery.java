/*
 * Packages a subscription product's base offer, trial offer and product details into a Runnable.
 * Its run builds a TrialOffer and hands it to the listener, so the offer is created on whichever
 * thread runs it.
 */
package com.calnenia.poker.training.solverplus.billing;

import billing.task.j_2;
import billing.task.k_2;

public class SubscriptionDetailsDelivery implements Runnable {
    final j_2 baseDetail;
    final BillingManager billingManager;
    final ProductDetailsListener listener;
    final k_2 productDetail;
    final j_2 trialDetail;

    public SubscriptionDetailsDelivery(BillingManager billingManager, j_2 subscriptionOffer, j_2 subscriptionOffer2, k_2 productDetails, ProductDetailsListener productDetailsListener) {
        this.billingManager = billingManager;
        this.baseDetail = subscriptionOffer;
        this.trialDetail = subscriptionOffer2;
        this.productDetail = productDetails;
        this.listener = productDetailsListener;
    }

    @Override
    public final void run() {
        TrialOffer trialOffer = new TrialOffer(this.baseDetail, this.trialDetail, this.productDetail);
        this.listener.onDetailsReady(trialOffer);
    }
}
