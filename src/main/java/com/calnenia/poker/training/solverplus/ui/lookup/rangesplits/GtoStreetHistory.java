/*
 * Groups one street's type, a starting pot that stays null until setStartingPot runs, and the
 * street's actions in the order they were added.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import com.calnenia.poker.training.solverplus.spots.Stacksize;
import com.calnenia.poker.training.solverplus.spots.StreetType;

import java.util.ArrayList;
import java.util.List;

public class GtoStreetHistory {

    private final StreetType streetType;
    private Stacksize startingPot;
    private List<GtoActionHistory> actionHistory = new ArrayList<>();

    public GtoStreetHistory(StreetType streetType) {
        this.streetType = streetType;
    }

    public void setStartingPot(Stacksize startingPot) {
        this.startingPot = startingPot;
    }

    public StreetType getStreetType() {
        return streetType;
    }

    public Stacksize getStartingPot() {
        return startingPot;
    }

    /**
     * Returns the live list, not a copy, so callers append actions to it directly, and the list
     * keeps them in the order they were added.
     */
    public List<GtoActionHistory> getActionHistory() {
        return actionHistory;
    }

}
