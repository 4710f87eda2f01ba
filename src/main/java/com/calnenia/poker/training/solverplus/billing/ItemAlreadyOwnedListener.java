/*
 * Callback with no arguments, run when an item is already owned.
 */
package com.calnenia.poker.training.solverplus.billing;

public interface ItemAlreadyOwnedListener {
    void onItemOwnedReceived();
}
