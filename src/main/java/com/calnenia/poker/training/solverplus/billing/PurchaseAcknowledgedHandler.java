/*
 * Logs a fixed message once a purchase is acknowledged; onAcknowledged is static, so it never
 * reads the stored manager.
 */
package com.calnenia.poker.training.solverplus.billing;

import com.calnenia.poker.training.solverplus.util.AppLog;

public class PurchaseAcknowledgedHandler {
    final BillingManager billingManager;

    public PurchaseAcknowledgedHandler(BillingManager billingManager) {
        this.billingManager = billingManager;
    }

    public static void onAcknowledged() {
        AppLog.info("Purchase acknowledged.");
    }
}
