/*
 * Holds one row's state: the shared hand session, the id of the last available decision node, and
 * a done flag that can be set through DoneStateHolder.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import com.calnenia.poker.training.solverplus.lookup.HandSession;

public class LookupState implements DoneStateHolder {

    private HandSession gtoLookupCriteria;
    private String lastAvailableDecisionNodeId;
    private boolean donePressed;

    public LookupState(HandSession gtoLookupCriteria, String lastAvailableDecisionNodeId) {
        this.lastAvailableDecisionNodeId = lastAvailableDecisionNodeId;
        this.gtoLookupCriteria = gtoLookupCriteria;
        donePressed = false;
    }

    /**
     * Builds a key from the stored node id, a colon and the turn card's short string. The criteria
     * must already hold a turn card, since a null turn card throws NullPointerException here.
     */
    public final String nodeKeyFor(HandSession criteria) {
        return lastAvailableDecisionNodeId + ":" + criteria.getTurnCard().toShortString();
    }

    public HandSession getGtoLookupCriteria() {
        return gtoLookupCriteria;
    }

    public String getLastAvailableDecisionNodeId() {
        return lastAvailableDecisionNodeId;
    }

    public boolean isDonePressed() {
        return donePressed;
    }

    @Override
    public void setDonePressed(boolean donePressed) {
        this.donePressed = donePressed;
    }

    /**
     * Unlike the two-argument constructor, which always starts with done set to false, this one
     * restores a given done flag.
     */
    public LookupState(boolean donePressed, HandSession gtoLookupCriteria, String lastAvailableDecisionNodeId) {
        this.donePressed = donePressed;
        this.gtoLookupCriteria = gtoLookupCriteria;
        this.lastAvailableDecisionNodeId = lastAvailableDecisionNodeId;
    }

}
