/*
 * Receives the introductory offer's product details once billing returns them. It logs the product
 * type, id and price, then shows the price text. It then enables the continue button and attaches
 * IntroductoryOfferSubscribeListener, so a purchase can start.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.util.AppLog;

public class IntroductoryOfferDetailsListener implements com.calnenia.poker.training.solverplus.billing.UpgradeInfoRetrievedListener {

    protected final IntroductoryOfferActivity activity;

    public IntroductoryOfferDetailsListener(IntroductoryOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceived(com.calnenia.poker.training.solverplus.billing.PokerAppInAppPurchaseItem productPriceInfo) {

        AppLog.info("#onReceived [" + productPriceInfo.getProductDetail().getProductType() + "] " +
                "details for [" + productPriceInfo.getProductDetail().getProductId() + "] " +
                "with price [" + productPriceInfo.getFormattedPrice() + "]");

        TextView priceText = activity.findViewById(R.id.introductory_offer_price_label);
        // For a formatted price of, say, "$4.99", the label reads "$4.99 per month after trial
        // ends.".
        priceText.setText(productPriceInfo.getFormattedPrice() + " per month after trial ends.");
        // Full opacity makes the label fully visible once a price is available.
        priceText.setAlpha(1.0f);

        AppCompatButton button = activity.findViewById(R.id.upgrade_proposition_button_continue);
        button.setEnabled(true);
        // setOnClickListener replaces any earlier listener, so repeated deliveries leave one
        // subscribe handler.
        button.setOnClickListener(new IntroductoryOfferSubscribeListener(activity));
    }
}
