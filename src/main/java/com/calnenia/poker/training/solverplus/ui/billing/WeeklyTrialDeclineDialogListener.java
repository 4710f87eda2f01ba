/*
 * Negative button of the exit dialog. It opens HomeActivity and finishes the trial screen, so back
 * does not return to the offer.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import android.content.DialogInterface;
import android.content.Intent;

import com.calnenia.poker.training.solverplus.ui.HomeActivity;

public class WeeklyTrialDeclineDialogListener implements DialogInterface.OnClickListener {

    protected final WeeklyTrialActivity activity;

    public WeeklyTrialDeclineDialogListener(WeeklyTrialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.startActivity(new Intent(activity, HomeActivity.class));
        activity.finish();
    }
}
