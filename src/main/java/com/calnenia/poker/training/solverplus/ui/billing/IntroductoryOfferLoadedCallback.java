/*
 * Billing-initialization callback for the introductory offer screen. When billing reports ready,
 * it asks the activity to show the offer content.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

public class IntroductoryOfferLoadedCallback implements com.calnenia.poker.training.solverplus.billing.BillingInitializationFinishedListener {
    protected final IntroductoryOfferActivity activity;

    public IntroductoryOfferLoadedCallback(IntroductoryOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete() {
        IntroductoryOfferActivity.showOfferContent(activity);
    }
}
