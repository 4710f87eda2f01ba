/*
 * Pairs a preflop seat position with one available preflop decision as a read-only value; both are
 * fixed at construction and only read back through the getters.
 */
package com.calnenia.poker.training.solverplus.ui.preflop;

import com.calnenia.poker.training.solverplus.preflop.PreflopAvailableDecision;
import com.calnenia.poker.training.solverplus.preflop.PreflopSeatPosition;

public class ChosenPreflopAvailableDecision {
    private final PreflopSeatPosition seatPosition;
    private final PreflopAvailableDecision preflopAvailableDecision;

    /**
     * Stores both arguments exactly as given, with no null checks, so a null seat or decision
     * reaches callers of the getters unchanged.
     */
    public ChosenPreflopAvailableDecision(PreflopSeatPosition seatPosition, PreflopAvailableDecision preflopAvailableDecision) {
        this.seatPosition = seatPosition;
        this.preflopAvailableDecision = preflopAvailableDecision;
    }

    public PreflopSeatPosition getSeatPosition() {
        return seatPosition;
    }

    public PreflopAvailableDecision getPreflopAvailableDecision() {
        return preflopAvailableDecision;
    }
}
