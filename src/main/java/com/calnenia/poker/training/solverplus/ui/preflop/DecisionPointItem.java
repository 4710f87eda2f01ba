/*
 * Wraps one preflop decision point for the runout list, together with which of its options was
 * tapped, where -1 means none.
 */
package com.calnenia.poker.training.solverplus.ui.preflop;

import com.calnenia.poker.training.solverplus.preflop.PreflopDecisionPoint;

public class DecisionPointItem {
    private final PreflopDecisionPoint gtoRunoutDecisionPointItem;
    private int tappedItemIndex;

    public DecisionPointItem(PreflopDecisionPoint decisionPoint) {
        this.gtoRunoutDecisionPointItem = decisionPoint;
        // -1 marks an untapped card; isTapped and the adapter's dimming both rely on this value.
        this.tappedItemIndex = -1;
    }

    public PreflopDecisionPoint getGtoRunoutDecisionPointItem() {
        return gtoRunoutDecisionPointItem;
    }

    public int getTappedItemIndex() {
        return this.tappedItemIndex;
    }

    public boolean isTapped() {
        return this.tappedItemIndex != -1;
    }

    /**
     * Any value other than -1 counts as tapped; the adapter compares it with slot indices 0–7.
     */
    public void setTappedItemIndex(int tappedItemIndex) {
        this.tappedItemIndex = tappedItemIndex;
    }
}
