/*
 * Forwards a click on the About screen's rate row to the RateMeService that the activity created
 * in onCreate, by calling rate.
 */
package com.calnenia.poker.training.solverplus.ui.settings;

import android.view.View;

public class RateUsClickListener implements View.OnClickListener {
    final AboutActivity aboutActivity;

    public RateUsClickListener(AboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
    }

    @Override
    public final void onClick(View view) {
        AboutActivity.getRateMeService(aboutActivity).rate();
    }
}
