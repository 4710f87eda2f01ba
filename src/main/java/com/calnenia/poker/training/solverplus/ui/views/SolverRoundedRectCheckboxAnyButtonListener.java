/*
 * Single-method callback; the implementer says whether turning off is allowed.
 */
package com.calnenia.poker.training.solverplus.ui.views;

public interface SolverRoundedRectCheckboxAnyButtonListener {
    boolean canBeTurnedOff();
}
