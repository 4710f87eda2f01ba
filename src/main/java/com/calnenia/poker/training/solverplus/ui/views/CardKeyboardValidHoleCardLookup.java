/*
 * Decides which digits, suits and digit-suit pairs the card keyboard may offer by scanning a set
 * of allowed two-card HoleCard combinations. The interface methods ask whether any card in any
 * combination matches. The overloads that take a Card ask only about the card that
 * HoleCard.getOther returns for an already chosen card. Every query is a linear scan with no
 * index, so the answer always reflects the current set, and addValidCards is the only way the set
 * changes.
 */
package com.calnenia.poker.training.solverplus.ui.views;

import com.calnenia.poker.training.solverplus.spots.Card;
import com.calnenia.poker.training.solverplus.spots.CardDigit;
import com.calnenia.poker.training.solverplus.spots.CardSuit;
import com.calnenia.poker.training.solverplus.spots.HoleCard;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Gives lookup decisions to the underlying {@link CardKeyboardView} for which cards to
 * show based on existing {@link HoleCard} combinations.
 */
public class CardKeyboardValidHoleCardLookup implements CardKeyboardValidCardLookup {

    /**
     * As a HashSet this drops duplicate combinations. While the set is empty, every query returns
     * false.
     */
    private Set<HoleCard> validCards = new HashSet<>();

    public void addValidCards(List<HoleCard> validHoleCards) {
        validCards.addAll(validHoleCards);
    }

    @Override
    public boolean containsDigit(CardDigit cardDigit) {
        for (HoleCard holeCard : validCards) {
            // Either card of a pair counts. For example, a combination of an ace and a king makes
            // both the ace digit and the king digit valid.
            if (holeCard.getCard1().getDigit() == cardDigit || holeCard.getCard2().getDigit() == cardDigit) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean containsDigitForSuit(CardDigit cardDigit, CardSuit suit) {
        for (HoleCard holeCard : validCards) {
            // Digit and suit have to match on the same card. A pair holding an ace of one suit and
            // a king of another does not make an ace valid in the king's suit.
            if (holeCard.getCard1().getSuit() == suit && holeCard.getCard1().getDigit() == cardDigit) {
                return true;
            }
            if (holeCard.getCard2().getSuit() == suit && holeCard.getCard2().getDigit() == cardDigit) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean containsSuit(CardSuit suit) {
        for (HoleCard holeCard : validCards) {
            if (holeCard.getCard1().getSuit() == suit || holeCard.getCard2().getSuit() == suit) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean containsSuitForDigit(CardSuit suit, CardDigit cardDigit) {
        // This delegates to containsDigitForSuit with the arguments swapped, because asking for a
        // suit given a digit is the same check.
        return containsDigitForSuit(cardDigit, suit);
    }

    /**
     * Next card should exist in a combination with the given holeCard1
     */
    public boolean containsDigit(Card holeCard1, CardDigit cardDigit) {
        for (HoleCard holeCard : validCards) {
            // A combination for which getOther returns null is skipped, so only the partners of
            // holeCard1 are considered.
            Card nextCard = holeCard.getOther(holeCard1);
            if (nextCard != null && nextCard.getDigit() == cardDigit) {
                return true;
            }
        }
        return false;
    }

    /**
     * Next card+suit combination should be possible given the first card already chosen
     */
    public boolean containsDigitAndSuit(Card holeCard1, CardDigit cardDigit, CardSuit cardSuit) {
        for (HoleCard holeCard : validCards) {
            Card nextCard = holeCard.getOther(holeCard1);
            // Digit and suit are checked on the same partner card, so that exact card has to
            // complete a combination with holeCard1.
            if (nextCard != null && nextCard.getDigit() == cardDigit && nextCard.getSuit() == cardSuit) {
                return true;
            }
        }
        return false;
    }

    /**
     * This runs the same partner scan as containsDigit(Card, CardDigit), but it compares only the
     * partner card's suit.
     */
    public boolean containsSuit(Card nextCard, CardSuit cardSuit) {
        for (HoleCard holeCard : validCards) {
            Card card = holeCard.getOther(nextCard);
            if (card != null && card.getSuit() == cardSuit) {
                return true;
            }
        }
        return false;
    }
}
