/*
 * Wraps one decision point for the adapter and records which of its action slots was tapped, where
 * -1 means none and isTapped tests for that value. The adapter sets the index right after creating
 * a fresh wrapper on a tap.
 */
package com.calnenia.poker.training.solverplus.ui.preflop;

import com.calnenia.poker.training.solverplus.preflop.PreflopDecisionPoint;

public class PreflopMultiwayRunoutAdapterDecisionPointItem {
    private final PreflopDecisionPoint gtoRunoutDecisionPointItem;
    private int tappedItemIndex; // -1 while nothing has been tapped

    public PreflopMultiwayRunoutAdapterDecisionPointItem(PreflopDecisionPoint gtoRunoutDecisionPointItem) {
        this.gtoRunoutDecisionPointItem = gtoRunoutDecisionPointItem;
        tappedItemIndex = -1;
    }

    public PreflopDecisionPoint getGtoRunoutDecisionPointItem() {
        return gtoRunoutDecisionPointItem;
    }

    public int getTappedItemIndex() {
        return tappedItemIndex;
    }

    public void setTappedItemIndex(int tappedItemIndex) {
        this.tappedItemIndex = tappedItemIndex;
    }

    public boolean isTapped() {
        return tappedItemIndex != -1;
    }
}
