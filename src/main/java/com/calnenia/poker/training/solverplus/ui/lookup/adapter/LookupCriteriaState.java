/*
 * Row state for the lookup criteria: the hand session and a mutable done flag, which the
 * one-argument constructor starts as false.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import com.calnenia.poker.training.solverplus.lookup.HandSession;

public class LookupCriteriaState {
    private HandSession gtoLookupCriteria;
    private boolean donePressed;

    public LookupCriteriaState(boolean donePressed, HandSession gtoLookupCriteria) {
        this.donePressed = donePressed;
        this.gtoLookupCriteria = gtoLookupCriteria;
    }

    public HandSession getGtoLookupCriteria() {
        return gtoLookupCriteria;
    }

    public boolean isDonePressed() {
        return donePressed;
    }

    /**
     * ApplyCriteriaClickListener sets this to true right after building the row.
     */
    public void setDonePressed(boolean donePressed) {
        this.donePressed = donePressed;
    }

    public LookupCriteriaState(HandSession gtoLookupCriteria) {
        this.gtoLookupCriteria = gtoLookupCriteria;
        this.donePressed = false;
    }
}
