/*
 * Flop entry in the runout list: the lookup criteria plus a done-pressed flag.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import com.calnenia.poker.training.solverplus.lookup.GtoLookupCriteria;

public class GtoRunoutFlopCardItem implements GtoRunoutBoardCardItem {

    /**
     * Set at creation and never reassigned; unlike the node ids of the turn and river items, it
     * does not depend on a card.
     */
    private String nodeId = "r:0";
    private GtoLookupCriteria gtoLookupCriteria;
    private boolean donePressed;

    public GtoRunoutFlopCardItem(boolean donePressed, GtoLookupCriteria gtoLookupCriteria) {
        this.donePressed = donePressed;
        this.gtoLookupCriteria = gtoLookupCriteria;
    }

    /**
     * Shorter constructor that starts with done not pressed.
     */
    public GtoRunoutFlopCardItem(GtoLookupCriteria gtoLookupCriteria) {
        this.gtoLookupCriteria = gtoLookupCriteria;
        this.donePressed = false;
    }

    public String getNodeId() {
        return nodeId;
    }

    public GtoLookupCriteria getGtoLookupCriteria() {
        return gtoLookupCriteria;
    }

    public boolean isDonePressed() {
        return donePressed;
    }

    public void setDonePressed(boolean donePressed) {
        this.donePressed = donePressed;
    }
}
