/*
 * Reasons a preflop action can end play: the hand or the street.
 */
package com.calnenia.poker.training.solverplus.preflop;

public enum PreflopCompletionReason {

    END_OF_HAND,
    END_OF_STREET

}
