/*
 * Pairs a seat position with the decision available at that seat; both fields are final and set
 * once in the constructor, so an instance never changes.
 */
package com.calnenia.poker.training.solverplus.ui.preflop;

import preflopsolutions.PreflopAvailableDecision;
import preflopsolutions.SeatPosition;

public class PreflopSeatDecision {

    private final SeatPosition seatPosition;
    private final PreflopAvailableDecision preflopAvailableDecision;

    public PreflopSeatDecision(SeatPosition seatPosition, PreflopAvailableDecision preflopAvailableDecision) {
        this.seatPosition = seatPosition;
        this.preflopAvailableDecision = preflopAvailableDecision;
    }

    public PreflopAvailableDecision getPreflopAvailableDecision() {
        return preflopAvailableDecision;
    }

    public SeatPosition getSeatPosition() {
        return seatPosition;
    }
}
