package com.calnenia.poker.training.solverplus.ui.billing;

import android.view.View;

import com.calnenia.poker.training.solverplus.util.Logger;

public class WeeklyTrialDetailsListener implements com.calnenia.poker.training.solverplus.billing.ProductDetailsListener {
    protected final WeeklyTrialActivity activity;

    public WeeklyTrialDetailsListener(WeeklyTrialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceived(com.calnenia.poker.training.solverplus.billing.ProductPriceInfo productPriceInfo) {

        Logger.info("#onReceived WEEKLY sku details with title [" + productPriceInfo.getProductDetail().title + "] " +
                "and price [" + productPriceInfo.getFormattedPrice() + "]");
        WeeklyTrialActivity.getFreeTrialPriceField(activity).setText("then only " + productPriceInfo.getFormattedPrice() + " per week");
        WeeklyTrialActivity.getFreeTrialPriceContainer(activity).setVisibility(View.VISIBLE);
    }
}
