/*
 * Runs a BackgroundTask off the UI thread and posts the outcome back to the owning activity's UI
 * thread. A normal result goes to PostResultRunnable, and a LicenseCheckException posts
 * ShowLockedFeatureRunnable instead. The fields are package-visible so those runnables can read
 * them.
 */
package com.calnenia.poker.training.solverplus.ui;

import tasks.BackgroundTask;
import tasks.ResultCallback;

import com.calnenia.poker.training.solverplus.billing.LicenseCheckException;

public class BackgroundWorkThread extends Thread {

    final BaseNavigationActivity activity;
    final BackgroundTask backgroundWork;
    final ResultCallback uiWork;
    final boolean showProgressBar;

    public BackgroundWorkThread(BaseNavigationActivity activity, BackgroundTask backgroundWork, ResultCallback uiWork, boolean showProgressBar) {
        this.activity = activity;
        this.backgroundWork = backgroundWork;
        this.uiWork = uiWork;
        this.showProgressBar = showProgressBar;
    }

    @Override
    public final void run() {
        try {
            Object result = backgroundWork.doInBackground();
            this.activity.runOnUiThread(new PostResultRunnable(this, result));
        } catch (LicenseCheckException lce) {
            this.activity.runOnUiThread(new ShowLockedFeatureRunnable(this));
        }
    }

}
