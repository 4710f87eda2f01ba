/*
 * Forwards a click on the About screen's subscribe row to the activity's ContactService by calling
 * subscribe.
 */
package com.calnenia.poker.training.solverplus.ui.settings;

import android.view.View;

public class SubscribeClickListener implements View.OnClickListener {
    final AboutActivity aboutActivity;

    public SubscribeClickListener(AboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
    }

    @Override
    public final void onClick(View view) {
        AboutActivity.getContactService(aboutActivity).subscribe();
    }
}
