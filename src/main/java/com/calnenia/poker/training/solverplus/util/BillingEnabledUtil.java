/*
 * Reports whether billing is enabled; the method always returns true.
 */
package com.calnenia.poker.training.solverplus.util;

public class BillingEnabledUtil {

    public static boolean isBillingEnabled() {
        return true;
    }
}
