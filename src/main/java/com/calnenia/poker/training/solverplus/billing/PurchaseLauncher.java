/*
 * Starts a purchase as soon as price info arrives. It takes the default offer token reached
 * through the product detail and lets a non-null token from the price info replace it. It then
 * wraps the product in a one-entry parameter list and passes the built billing flow parameters to
 * the client with the held activity. BillingManager's upgrade and product queries each create a
 * new instance as the details listener.
 */
package com.calnenia.poker.training.solverplus.billing;

import android.app.Activity;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;

public class PurchaseLauncher implements ProductDetailsListener {
    private Activity activity;

    private j1.b_2 billingClient;

    public PurchaseLauncher(Activity activity, j1.b_2 billingClient){
        this.activity = activity;
        this.billingClient = billingClient;
    }

    @Override
    public final void onDetailsReady(ProductPriceInfo priceDetail){
        String nextOfferToken = priceDetail.getNextOfferToken();

        // Construct the ProductDetailsParams
        a5.b_2 paramsBuilder = new a5.b_2();
        j1.k_2 productDetails = priceDetail.getProductDetail();
        paramsBuilder.c = productDetails;

        // The product's token is only a fallback: BaseOffer returns null as its token and so keeps
        // it, while TrialOffer's trial or base token replaces it whenever that token is non-null.
        if (productDetails.a() != null) {
            String defaultOfferToken = productDetails.a().c;
            if (defaultOfferToken != null) {
                paramsBuilder.d = defaultOfferToken;
            }
        }

        if (priceDetail.getNextOfferToken() != null) {
            // A non-null but empty token throws instead of falling back to the product's token.
            if (TextUtils.isEmpty(nextOfferToken)) {
                throw new IllegalArgumentException("offerToken can not be empty");
            }
            paramsBuilder.d = nextOfferToken;
        }
        if (paramsBuilder.c == null) {
            throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
        }
        ArrayList paramsList = new ArrayList(Collections.singletonList(new j1.e_2(paramsBuilder)));
        boolean isEmpty = paramsList.isEmpty();
        if (isEmpty) {
            throw new IllegalArgumentException("Details of the products must be provided.");
        }
        Iterator it = paramsList.iterator();
        while (it.hasNext()) {
            j1.e_2 productDetailsParams = (j1.e_2) it.next();
            if (productDetailsParams == null) {
                throw new IllegalArgumentException("ProductDetailsParams cannot be null.");
            }
        }
        b5.w_2 billingFlowParams = new b5.w_2();
        // The flag is true only when the JSON reached through the single entry has a non-empty
        // packageName; isEmpty is always false at this point.
        billingFlowParams.a = (isEmpty || ((j1.e_2) paramsList.get(0)).a.b.optString("packageName").isEmpty()) ? false : true;
        boolean oldTokenEmpty = TextUtils.isEmpty(null);
        boolean oldSkuEmpty = TextUtils.isEmpty(null);
        boolean hasOldPurchase = !oldTokenEmpty || !oldSkuEmpty;
        boolean externalIdEmpty = TextUtils.isEmpty(null);
        if (hasOldPurchase && !externalIdEmpty) {
            throw new IllegalArgumentException("Please provide Old SKU purchase information(token/id) or original external transaction id, not both.");
        }
        billingFlowParams.b = new z2.j_2(14);
        billingFlowParams.d = new ArrayList();
        billingFlowParams.c = com.google.android.gms.internal.play_billing.s_2.s(paramsList);
        billingClient.c(activity, billingFlowParams);
    }
}
