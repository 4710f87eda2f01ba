package com.calnenia.poker.training.solverplus.ui.views;

public interface SolverPlusRadioBoxSelectedListener {

    /**
     * Show event, optionally invokes the selection of the radio button
     *
     * @return Returns true if the underlying radiobox should propagate the selection, false if not
     */
    public boolean onEvent();
}
