/*
 * Billing completion callback. When billing setup finishes, it updates the activity's upgrade
 * menu, records the current time as the last license refresh through a static setter on
 * BaseNavigationActivity, and then calls cleanup on the BillingManager.
 */
package com.calnenia.poker.training.solverplus.ui;

import com.calnenia.poker.training.solverplus.billing.BillingInitializationFinishedListener;
import com.calnenia.poker.training.solverplus.billing.SolverPlusBillingService;
import com.calnenia.poker.training.solverplus.util.AppLog;

public class HomeBillingInitCallback implements  BillingInitializationFinishedListener {

    final BaseNavigationActivity activity;
    final SolverPlusBillingService service;

    public HomeBillingInitCallback(BaseNavigationActivity activity, SolverPlusBillingService service) {
        this.activity = activity;
        this.service = service;
    }

    @Override
    public final void onComplete() {
        AppLog.debug("SolverPlusBillingService initialization completed.");
        activity.updateUpgradeMenuVisibility();
        // The setter is static, so the timestamp is shared by every BaseNavigationActivity, not
        // held by this activity alone.
        BaseNavigationActivity.setTimeInMillisecondsSinceLastLicenseRefresh(System.currentTimeMillis());
        // cleanup runs last, after the menu update and the timestamp write.
        service.cleanup();
    }
}
