/*
 * Forwards a click on the About screen's feedback row to the activity's ContactService by calling
 * sendFeedback. It relies on AboutActivity.onCreate having created the service.
 */
package com.calnenia.poker.training.solverplus.ui.settings;

import android.view.View;

public class SendFeedbackClickListener implements View.OnClickListener {
    final AboutActivity aboutActivity;

    public SendFeedbackClickListener(AboutActivity aboutActivity) {
        this.aboutActivity = aboutActivity;
    }

    @Override
    public final void onClick(View view) {
        AboutActivity.getContactService(aboutActivity).sendFeedback();
    }
}
