/*
 * Hole-card entry in the runout list: the lookup criteria plus a done-pressed flag. It does not
 * implement GtoRunoutBoardCardItem, so code that works through that interface cannot reach it.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import com.calnenia.poker.training.solverplus.lookup.GtoLookupCriteria;

public class GtoRunoutHoleCardItem {

    private GtoLookupCriteria gtoLookupCriteria;
    private boolean donePressed;

    public GtoRunoutHoleCardItem(boolean donePressed, GtoLookupCriteria gtoLookupCriteria) {
        this.donePressed = donePressed;
        this.gtoLookupCriteria = gtoLookupCriteria;
    }

    /**
     * Starts with done not pressed.
     */
    public GtoRunoutHoleCardItem(GtoLookupCriteria gtoLookupCriteria) {
        this.gtoLookupCriteria = gtoLookupCriteria;
        this.donePressed = false;
    }

    public GtoLookupCriteria getGtoLookupCriteria() {
        return gtoLookupCriteria;
    }

    public boolean isDonePressed() {
        return donePressed;
    }

    /**
     * The only way to change the flag after construction.
     */
    public void setDonePressed(boolean donePressed) {
        this.donePressed = donePressed;
    }
}
