/*
 * Row state holding a done flag and the HandSession for a lookup row; it implements
 * DoneStateHolder so the flag can be set through that interface.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import com.calnenia.poker.training.solverplus.lookup.HandSession;

public class LookupItemState implements DoneStateHolder {
    private boolean donePressed;
    /**
     * Never reassigned, so every instance reports this same id.
     */
    private String nodeId = "r:0";
    private HandSession gtoLookupCriteria;

    public LookupItemState(boolean b, HandSession criteria) {
        donePressed = b;
        this.gtoLookupCriteria = criteria;
    }

    public HandSession getGtoLookupCriteria() {
        return gtoLookupCriteria;
    }

    public String getNodeId() {
        return nodeId;
    }

    public boolean isDonePressed() {
        return donePressed;
    }

    @Override
    public void setDonePressed(boolean donePressed) {
        this.donePressed = donePressed;
    }

    /**
     * Starts with the done flag cleared.
     */
    public LookupItemState(HandSession gtoLookupCriteria) {
        this.gtoLookupCriteria = gtoLookupCriteria;
        this.donePressed = false;
    }
}
