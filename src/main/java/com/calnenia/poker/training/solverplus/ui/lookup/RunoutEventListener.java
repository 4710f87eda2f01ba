/*
 * Callback told the new done flag whenever a runout's done state changes.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

public interface RunoutEventListener {
    void onDoneChanged(boolean done);
}
