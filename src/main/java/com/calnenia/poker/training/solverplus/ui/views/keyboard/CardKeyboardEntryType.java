/*
 * Enum with two constants naming the kinds of card keyboard entry.
 */
package com.calnenia.poker.training.solverplus.ui.views.keyboard;

public enum CardKeyboardEntryType {
    HOLE_CARD,
    SINGLE_CARD;
}
