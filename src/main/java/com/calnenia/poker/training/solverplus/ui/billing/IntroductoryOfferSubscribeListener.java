/*
 * Click handler that IntroductoryOfferDetailsListener attaches to the continue button once a price
 * has arrived. A tap asks the activity's billing service to purchase the introductory offer.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import android.view.View;

public class IntroductoryOfferSubscribeListener implements View.OnClickListener {

    protected final IntroductoryOfferActivity activity;

    public IntroductoryOfferSubscribeListener(IntroductoryOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        IntroductoryOfferActivity.getBillingService(activity).purchaseIntroductoryOffer();
    }
}
