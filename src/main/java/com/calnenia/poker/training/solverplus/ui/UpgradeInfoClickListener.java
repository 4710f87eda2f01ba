/*
 * Handles the locked panel's more-information button. It logs its own class name and opens the
 * upgrade proposition screen, passing the class name of the activity that ran the task, reached
 * through the runnable's thread.
 */
package com.calnenia.poker.training.solverplus.ui;

import android.view.View;

import com.calnenia.poker.training.solverplus.ui.billing.UpgradePropositionActivity;
import com.calnenia.poker.training.solverplus.util.AppLog;

public class UpgradeInfoClickListener implements View.OnClickListener {

    final ShowLockedFeatureRunnable runnable;

    public UpgradeInfoClickListener(ShowLockedFeatureRunnable showLockedFeatureRunnable) {
        this.runnable = showLockedFeatureRunnable;
    }

    @Override
    public final void onClick(View v) {
        AppLog.info("BLAH: " + getClass().getName());
        UpgradePropositionActivity.launch(runnable.thread.activity, runnable.thread.activity.getClass().getName());
    }

}
