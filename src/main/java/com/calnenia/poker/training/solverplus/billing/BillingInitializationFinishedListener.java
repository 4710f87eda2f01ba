/*
 * Callback run when billing setup finishes; it passes no result.
 */
package com.calnenia.poker.training.solverplus.billing;

public interface BillingInitializationFinishedListener {
    void onComplete();
}
