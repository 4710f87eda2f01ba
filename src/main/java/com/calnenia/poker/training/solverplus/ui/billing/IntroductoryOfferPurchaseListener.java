/*
 * Reacts to a completed purchase on the introductory offer screen. It opens the upgrade success
 * screen and finishes the offer activity, whatever item was bought.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import android.content.Intent;

public class IntroductoryOfferPurchaseListener implements com.calnenia.poker.training.solverplus.billing.ItemPurchasedListener {

    protected final IntroductoryOfferActivity activity;

    public IntroductoryOfferPurchaseListener(IntroductoryOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPurchased(com.calnenia.poker.training.solverplus.billing.SolverPlusPurchaseItem subType) {
        activity.startActivity(new Intent(activity, UpgradeSuccessfulActivity.class));
        // Finishing after starting the success screen removes the offer screen from the back
        // stack.
        activity.finish();
    }
}
