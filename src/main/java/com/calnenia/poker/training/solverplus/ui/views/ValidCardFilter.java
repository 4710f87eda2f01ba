/*
 * Implements CardFilter over a set of hole-card combinations; a rank, suit or card passes when
 * some stored combination holds it. The contains methods answer the same question for the card
 * paired with a given card, using HoleCards.getOtherCard. Every check is a linear scan, and an
 * empty set makes all of them return false.
 */
package com.calnenia.poker.training.solverplus.ui.views;

import com.calnenia.poker.training.solverplus.spots.Card;
import com.calnenia.poker.training.solverplus.spots.HoleCards;
import com.calnenia.poker.training.solverplus.spots.Rank;
import com.calnenia.poker.training.solverplus.spots.Suit;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Card filter that accepts the cards contained in the hole card combinations added to it.
 */
public class ValidCardFilter implements CardFilter {

    /**
     * Filled only by addCards; duplicates collapse according to the equals and hashCode of
     * HoleCards.
     */
    private Set<HoleCards> validCards = new HashSet<>();

    @Override
    public final boolean matchesCard(final Rank digit, final Suit suit) {
        for (final HoleCards holeCards : validCards) {
            // Rank and suit must both match on the same card, either the first or the second of a
            // combination.
            if (holeCards.getCard1().getSuit() == suit && holeCards.getCard1().getDigit() == digit) {
                return true;
            } else if (holeCards.getCard2().getSuit() == suit && holeCards.getCard2().getDigit() == digit) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean matchesDigit(final Rank digit) {
        for (final HoleCards holeCards : validCards) {
            // Any combination where either card has this rank is enough, whatever its suit.
            if (holeCards.getCard1().getDigit() == digit || holeCards.getCard2().getDigit() == digit) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean matchesSuit(final Suit suit) {
        for (final HoleCards holeCards : validCards) {
            if (holeCards.getCard1().getSuit() == suit || holeCards.getCard2().getSuit() == suit) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean acceptsCard(final Rank digit, final Suit potentialSuit) {
        // Gives the same result as matchesCard.
        return matchesCard(digit, potentialSuit);
    }

    public final void addCards(final List<HoleCards> cards) {
        // Adds to the cards already held; nothing is ever removed, so successive calls widen the
        // filter.
        this.validCards.addAll(cards);
    }

    /**
     * Whether some valid combination pairs the given card with a card of the given rank
     */
    public final boolean containsDigitOf(final Card player1Card, final Rank digit) {
        for (final HoleCards oppHoleCards : validCards) {
            final Card oppCard = oppHoleCards.getOtherCard(player1Card);
            // Combinations for which getOtherCard returns null are skipped.
            if (oppCard != null && oppCard.getDigit() == digit) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether some valid combination pairs the given card with a card of the given rank and suit
     */
    public final boolean containsCardOf(final Card player1Card, final Rank player2CardDigit, final Suit player2CardSuit) {
        for (final HoleCards oppHoleCards : validCards) {
            final Card oppCard = oppHoleCards.getOtherCard(player1Card);
            // Both rank and suit must match the other card of the same combination.
            if (oppCard != null && oppCard.getDigit() == player2CardDigit && oppCard.getSuit() == player2CardSuit) {
                return true;
            }
        }
        return false;
    }

    /**
     * Whether some valid combination pairs the given card with a card of the given suit
     */
    public final boolean containsSuitOf(final Card player1Card, final Suit player2CardSuit) {
        for (final HoleCards oppHoleCards : validCards) {
            final Card oppCard = oppHoleCards.getOtherCard(player1Card);
            // Only the suit of the other card is compared; its rank is ignored.
            if (oppCard != null && oppCard.getSuit() == player2CardSuit) {
                return true;
            }
        }
        return false;
    }
}
