/*
 * Per-street record holding the street, a mutable list of action history entries and the pot at
 * the start of the street.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import com.calnenia.poker.training.solverplus.spots.Street;
import com.calnenia.poker.training.solverplus.spots.StackSize;

import java.util.ArrayList;
import java.util.List;

public class StreetActionHistory {

    private final Street streetType;

    private List<ActionHistoryEntry> actionHistory;

    /**
     * Null until setStartingPot is called.
     */
    private StackSize startingPot;


    public StreetActionHistory(Street streetType) {
        // The list starts empty and getActionHistory returns it directly, so callers add entries
        // through that reference.
        this.actionHistory = new ArrayList<ActionHistoryEntry>();
        this.streetType = streetType;
    }

    public List<ActionHistoryEntry> getActionHistory() {
        return actionHistory;
    }

    public StackSize getStartingPot() {
        return startingPot;
    }

    public Street getStreetType() {
        return streetType;
    }

    public void setStartingPot(StackSize startingPot) {
        this.startingPot = startingPot;
    }

}
