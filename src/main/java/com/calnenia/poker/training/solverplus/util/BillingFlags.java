package com.calnenia.poker.training.solverplus.util;

public class BillingFlags {

    /**
     * Whether in-app billing is enabled.
     */
    public static boolean isBillingEnabled() {
        return true;
    }

}
