/*
 * Receives the product details query result, picks the first product returned and routes it by
 * type. Subscriptions go to postTrialOfferDetails with their two offers, and one-time products go
 * to postBaseOfferDetails. A failed query, an empty list or any other type never reaches the
 * listener.
 */
package com.calnenia.poker.training.solverplus.billing;

import com.calnenia.poker.training.solverplus.util.AppLog;

import billing.task.f_2;
import billing.task.g_2;
import billing.task.j_2;
import billing.task.k_2;
import app.referrer.d_2;

import java.util.Iterator;
import java.util.List;

public class ProductDetailsCallback {
    final BillingManager billingManager;
    final ProductDetailsListener listener;

    public ProductDetailsCallback(BillingManager billingManager, ProductDetailsListener listener) {
        this.billingManager = billingManager;
        this.listener = listener;
    }

    public final void onProductDetailsResponse(f_2 billingResult, d_2 result) {
        List list = (List) result.c;
        if (billingResult.a != 0) {
            AppLog.warn("#onProductDetailsResponse failed with response code [" + billingResult.a + "]. Not calling back.");
        } else if (list.isEmpty()) {
            AppLog.warn("#onProductDetailsResponse No Product IDs found ... ignoring.");
        } else {
            AppLog.debug("#onProductDetailsResponse Found at least one Product ... Using the first one.");
            // Any products after the first are ignored.
            k_2 productDetails = (k_2) list.get(0);
            if ("subs".equals(productDetails.d)) {
                // The offer without an offer id is the base plan, the other one the trial
                j_2 subscriptionOffer = null;
                j_2 subscriptionOffer2 = null;
                // Every offer in productDetails.i is sorted into one of the two slots. When
                // several offers share a kind the last one wins, and a slot with no offer stays
                // null and is passed on as null.
                Iterator iterator = productDetails.i.iterator();
                while (iterator.hasNext()) {
                    j_2 subscriptionOffer3 = (j_2) iterator.next();
                    if (subscriptionOffer3.a == null) {
                        subscriptionOffer = subscriptionOffer3;
                    } else {
                        subscriptionOffer2 = subscriptionOffer3;
                    }
                }
                BillingManager.postTrialOfferDetails(this.billingManager, subscriptionOffer, subscriptionOffer2, productDetails, this.listener);
                return;
            }
            // A type other than "subs" or "inapp" falls through with no call, so the listener is
            // not notified.
            if ("inapp".equals(productDetails.d)) {
                g_2 offer = productDetails.a();
                BillingManager.postBaseOfferDetails(this.billingManager, offer, productDetails, this.listener);
            }
        }
    }
}
