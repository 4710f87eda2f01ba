/*
 * Connection listener that BillingManager.connect passes to the billing client. A zero result code
 * starts restoring purchases through BillingManager.queryPurchases, and the other callback only
 * logs.
 */
package com.calnenia.poker.training.solverplus.billing;

import java.util.Arrays;
import java.util.LinkedList;

import com.calnenia.poker.training.solverplus.util.AppLog;

public class BillingClientListener implements j1.d_2 {
    final BillingManager manager;
    final BillingCompletionCallback completedListener;

    public BillingClientListener(BillingManager manager, BillingCompletionCallback completedListener) {
        this.manager = manager;
        this.completedListener = completedListener;
    }

    @Override
    public final void f(j1.f_2 billingResult) {
        int responseCode = billingResult.a;
        // Nonzero codes are ignored, so completedListener is never called for that connection
        // attempt.
        if (responseCode == 0) {
            AppLog.info("The BillingClient is ready. You can query purchases here.");
            // queryPurchases reads the list from the head, so "subs" is queried before "inapp".
            manager.queryPurchases(completedListener, new LinkedList(Arrays.asList("subs", "inapp")));
        }
    }

    @Override
    public final void k() {
        AppLog.info("#onBillingServiceDisconnected ... Try to restart the connection on the next request to Google Play by calling the startConnection() method.");
    }
}
