/*
 * Receives the weekly product details once WeeklyTrialActivity queries them. It logs the product
 * title and price, writes the price into the trial price field and makes the price row visible.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import android.view.View;

import com.calnenia.poker.training.solverplus.util.AppLog;

public class WeeklyTrialDetailsListener implements com.calnenia.poker.training.solverplus.billing.UpgradeInfoRetrievedListener {
    protected final WeeklyTrialActivity activity;

    public WeeklyTrialDetailsListener(WeeklyTrialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceived(com.calnenia.poker.training.solverplus.billing.PokerAppInAppPurchaseItem productPriceInfo) {

        AppLog.info("#onReceived WEEKLY sku details with title [" + productPriceInfo.getProductDetail().getTitle() + "] " +
                "and price [" + productPriceInfo.getFormattedPrice() + "]");
        // For a formatted price of "$2.99", the field reads "then only $2.99 per week".
        WeeklyTrialActivity.getFreeTrialPriceField(activity).setText("then only " + productPriceInfo.getFormattedPrice() + " per week");
        // The row was hidden in onCreate and only becomes visible here, after the text is set.
        WeeklyTrialActivity.getFreeTrialPriceContainer(activity).setVisibility(View.VISIBLE);
    }
}
