/*
 * Opens CreditActivity when its view is clicked, using the AboutActivity it was given as both the
 * Intent context and the activity that starts it.
 */
package com.calnenia.poker.training.solverplus.ui.settings;

import android.content.Intent;
import android.view.View;

public class CreditsClickListener implements View.OnClickListener {
    final AboutActivity aboutActivity;

    public CreditsClickListener(AboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
    }

    @Override
    public final void onClick(View view) {
        aboutActivity.startActivity(new Intent(aboutActivity, CreditActivity.class));
    }
}
