/*
 * Row state for a decision node in the runout list: the session, the last available node id, and a
 * done flag that can be set through DoneStateHolder. The two constructors differ only in whether
 * done starts false.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import com.calnenia.poker.training.solverplus.lookup.HandSession;

public class DecisionNodeState implements DoneStateHolder {
    private String lastAvailableDecisionNodeId;
    private HandSession gtoLookupCriteria;
    private boolean donePressed;

    public DecisionNodeState(boolean donePressed, HandSession gtoLookupCriteria, String lastAvailableDecisionNodeId) {
        this.donePressed = donePressed;
        this.gtoLookupCriteria = gtoLookupCriteria;
        this.lastAvailableDecisionNodeId = lastAvailableDecisionNodeId;
    }

    /**
     * Joins the stored node id and the river card of the passed session, for example id n7 and a
     * river card shown as Ks give n7:Ks; the river card must be set.
     */
    public final String buildCacheKey(HandSession gtoLookupCriteria) {
        return this.lastAvailableDecisionNodeId + ":" + gtoLookupCriteria.getRiverCard().toShortString();
    }

    public HandSession getGtoLookupCriteria() {
        return this.gtoLookupCriteria;
    }

    public String getLastAvailableDecisionNodeId() {
        return this.lastAvailableDecisionNodeId;
    }

    public boolean isDonePressed() {
        return this.donePressed;
    }

    @Override
    public void setDonePressed(boolean donePressed) {
        this.donePressed = donePressed;
    }

    public DecisionNodeState(HandSession gtoLookupCriteria, String lastAvailableDecisionNodeId) {
        this.lastAvailableDecisionNodeId = lastAvailableDecisionNodeId;
        this.gtoLookupCriteria = gtoLookupCriteria;
        this.donePressed = false;
    }
}
