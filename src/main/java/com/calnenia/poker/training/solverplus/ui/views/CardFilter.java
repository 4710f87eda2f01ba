/*
 * Contract for testing ranks, suits and rank-plus-suit cards against a filter; ValidCardFilter
 * implements it by scanning stored hole-card combinations.
 */
package com.calnenia.poker.training.solverplus.ui.views;

import com.calnenia.poker.training.solverplus.spots.Rank;
import com.calnenia.poker.training.solverplus.spots.Suit;

public interface CardFilter {
    boolean matchesCard(final Rank digit, final Suit suit);

    boolean matchesDigit(final Rank digit);

    boolean matchesSuit(final Suit suit);

    boolean acceptsCard(final Rank digit, final Suit potentialSuit);
}
