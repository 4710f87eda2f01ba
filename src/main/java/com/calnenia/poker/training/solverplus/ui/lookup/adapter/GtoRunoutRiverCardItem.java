/*
 * River entry in the runout list: the lookup criteria, a done-pressed flag and a stored last
 * available decision node id. The node id for a given criteria is built by appending that
 * criteria's river card key to the stored id.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import com.calnenia.poker.training.solverplus.lookup.GtoLookupCriteria;

public class GtoRunoutRiverCardItem implements GtoRunoutBoardCardItem {

    private String lastAvailableDecisionNodeId;
    private GtoLookupCriteria gtoLookupCriteria;
    private boolean donePressed;

    public GtoRunoutRiverCardItem(boolean donePressed, GtoLookupCriteria gtoLookupCriteria,
                                  String lastAvailableDecisionNodeId) {
        this.donePressed = donePressed;
        this.gtoLookupCriteria = gtoLookupCriteria;
        this.lastAvailableDecisionNodeId = lastAvailableDecisionNodeId;
    }

    /**
     * Starts with done not pressed.
     */
    public GtoRunoutRiverCardItem(GtoLookupCriteria gtoLookupCriteria, String lastAvailableDecisionNodeId) {
        this.lastAvailableDecisionNodeId = lastAvailableDecisionNodeId;
        this.gtoLookupCriteria = gtoLookupCriteria;
        this.donePressed = false;
    }

    public String getLastAvailableDecisionNodeId() {
        return lastAvailableDecisionNodeId;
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

    /**
     * Reads the river card of the argument, not of the stored criteria. Stored id N and card key K
     * give N:K, and a null stored id becomes the text null.
     */
    public String getNodeIdFor(GtoLookupCriteria criteria) {
        return lastAvailableDecisionNodeId + ":" + criteria.getRiverCard().toKey();
    }

}
