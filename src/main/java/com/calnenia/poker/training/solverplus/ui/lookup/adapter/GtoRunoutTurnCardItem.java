/*
 * Turn entry in the runout list: the lookup criteria, a done-pressed flag and a stored last
 * available decision node id. The node id for a chosen turn card is built from that stored id.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import com.calnenia.poker.training.solverplus.lookup.GtoLookupCriteria;

public class GtoRunoutTurnCardItem implements GtoRunoutBoardCardItem {

    private String lastAvailableDecisionNodeId;
    private GtoLookupCriteria gtoLookupCriteria;
    private boolean donePressed;

    /**
     * Starts with done not pressed. The argument order differs from the three-argument
     * constructor, which puts the flag first.
     */
    public GtoRunoutTurnCardItem(GtoLookupCriteria gtoLookupCriteria,
                                 String lastAvailableDecisionNodeId) {
        this.lastAvailableDecisionNodeId = lastAvailableDecisionNodeId;
        this.gtoLookupCriteria = gtoLookupCriteria;
        this.donePressed = false;
    }

    public GtoRunoutTurnCardItem(boolean donePressed,
                                 GtoLookupCriteria gtoLookupCriteria,
                                 String lastAvailableDecisionNodeId) {
        this.donePressed = donePressed;
        this.gtoLookupCriteria = gtoLookupCriteria;
        this.lastAvailableDecisionNodeId = lastAvailableDecisionNodeId;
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
     * Reads the turn card of the argument, not of the stored criteria. Stored id N and turn key K
     * give N:K, and a null stored id becomes the text null.
     */
    public String getNodeIdFor(GtoLookupCriteria criteria) {
        return lastAvailableDecisionNodeId + ":" + criteria.getTurnCard().toKey();
    }
}
