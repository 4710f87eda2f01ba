/*
 * Row model tying a decision point to the shared HandSession and to the index of the action tapped
 * on it, where -1 means none, as isTapped checks.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import com.calnenia.poker.training.solverplus.lookup.DecisionPoint;
import com.calnenia.poker.training.solverplus.lookup.HandSession;

public class GtoRunoutDecisionPointItem {

    private final DecisionPoint decisionPoint;
    private HandSession gtoLookupCriteria;
    private int tappedItemIndex;

    public DecisionPoint getDecisionPoint() {
        return decisionPoint;
    }

    /**
     * Starts untapped with index -1, so isTapped returns false until setTappedItemIndex is called.
     */
    public GtoRunoutDecisionPointItem(DecisionPoint decisionPoint, HandSession gtoLookupCriteria) {
        this.decisionPoint = decisionPoint;
        this.gtoLookupCriteria = gtoLookupCriteria;
        this.tappedItemIndex = -1;
    }

    public HandSession getGtoLookupCriteria() {
        return gtoLookupCriteria;
    }

    public int getTappedItemIndex() {
        return tappedItemIndex;
    }

    public boolean isTapped() {
        return tappedItemIndex != -1;
    }

    public void setTappedItemIndex(int tappedItemIndex) {
        this.tappedItemIndex = tappedItemIndex;
    }

    /**
     * Sets the tapped index directly, as the select listener does for the row whose action was
     * just chosen.
     */
    public GtoRunoutDecisionPointItem(DecisionPoint decisionPoint, HandSession gtoLookupCriteria, int tappedItemIndex) {
        this.gtoLookupCriteria = gtoLookupCriteria;
        this.tappedItemIndex = tappedItemIndex;
        this.decisionPoint = decisionPoint;
    }
}
