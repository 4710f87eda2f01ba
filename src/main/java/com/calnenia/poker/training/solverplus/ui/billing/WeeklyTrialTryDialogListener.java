/*
 * Positive button of the exit dialog. It dismisses the dialog, then asks the current billing
 * service to start the weekly purchase.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import android.content.DialogInterface;

public class WeeklyTrialTryDialogListener implements DialogInterface.OnClickListener {

    protected final WeeklyTrialActivity activity;

    public WeeklyTrialTryDialogListener(WeeklyTrialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        WeeklyTrialActivity.getBillingService(activity).purchaseWeekly();
    }
}
