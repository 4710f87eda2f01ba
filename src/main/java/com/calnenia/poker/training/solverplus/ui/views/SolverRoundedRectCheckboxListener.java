/*
 * Single-method callback that receives the new on or off state.
 */
package com.calnenia.poker.training.solverplus.ui.views;

public interface SolverRoundedRectCheckboxListener {
    void onEvent(boolean isOn);
}
