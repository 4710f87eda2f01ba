/*
 * Click handler that opens the upgrade flow from the introductory offer screen, passing the fixed
 * string INTRODUCTORY_OFFER as the second argument.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import android.view.View;

public class IntroductoryOfferClickListener implements View.OnClickListener {

    protected final IntroductoryOfferActivity activity;

    public IntroductoryOfferClickListener(IntroductoryOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        UpgradePropositionActivity.startUpgradeFlow(activity, "INTRODUCTORY_OFFER");
    }
}
