/*
 * Starts the Google Play purchase flow once an item's product details are available. It wraps the
 * item's ProductDetails, adds the item's offer token when there is one, and launches billing on
 * the stored activity. The activity and BillingClient are given at construction and reused on each
 * call.
 */
package com.calnenia.poker.training.solverplus.billing;

import android.app.Activity;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;

import java.util.Collections;

class InitiatePurchaseAfterInfoRetrievedListener implements UpgradeInfoRetrievedListener {
    private Activity activity;
    private BillingClient billingClient;

    public InitiatePurchaseAfterInfoRetrievedListener(Activity activity, BillingClient billingClient) {
        this.activity = activity;
        this.billingClient = billingClient;
    }

    @Override
    public void onReceived(PokerAppInAppPurchaseItem item) {
        String token = item.getNextOfferToken();
        BillingFlowParams.ProductDetailsParams.Builder builder = BillingFlowParams.ProductDetailsParams.newBuilder()
                .setProductDetails(item.getProductDetail());

        BillingFlowParams.ProductDetailsParams productDetailsParamsList;

        // One-time items return a null token, so the offer token is set only when one is present;
        // subscription items supply their trial or base offer token here.
        if (item.getNextOfferToken() != null)
            productDetailsParamsList = builder.setOfferToken(token).build();
        else
            productDetailsParamsList = builder.build();

        BillingFlowParams billingFlowParams =
                BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(Collections.singletonList(productDetailsParamsList))
                        .build();

        // Launch the billing flow
        billingClient.launchBillingFlow(activity, billingFlowParams);

    }
}
