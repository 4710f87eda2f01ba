/*
 * Runnable counterpart for one-time products: it keeps the g_2 offer and the product details and,
 * when run, wraps them in a BaseOffer and passes it to the listener on the running thread.
 */
package com.calnenia.poker.training.solverplus.billing;

import billing.task.g_2;
import billing.task.k_2;

public class LifetimeDetailsDelivery implements Runnable {
    final BillingManager billingManager;
    final g_2 oneTime;
    final k_2 productDetail;
    final ProductDetailsListener listener;

    public LifetimeDetailsDelivery(BillingManager billingManager, g_2 oneTime, k_2 productDetails, ProductDetailsListener productDetailsListener) {
        this.billingManager = billingManager;
        this.oneTime = oneTime;
        this.productDetail = productDetails;
        this.listener = productDetailsListener;
    }

    @Override
    public final void run() {
        BaseOffer baseOffer = new BaseOffer(this.oneTime, this.productDetail);
        this.listener.onDetailsReady(baseOffer);
    }
}
