/*
 * Click handler that finishes the introductory offer activity, so back-stack navigation returns to
 * the activity beneath it.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import android.view.View;

public class IntroductoryOfferCloseListener implements View.OnClickListener {

    protected final IntroductoryOfferActivity activity;

    public IntroductoryOfferCloseListener(IntroductoryOfferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
