/*
 * Tracks a set of selectable single cards and answers keyboard queries from two maps built from
 * that set, one from digit to suits and one from suit to digits. The set starts with every
 * digit-suit pair of the CardDigit and CardSuit enums. Both addValidCard and removeCard rebuild
 * the maps through reIndex, so the maps stay consistent with validCards as long as changes go
 * through these methods.
 */
package com.calnenia.poker.training.solverplus.ui.views;

import com.calnenia.poker.training.solverplus.spots.Card;
import com.calnenia.poker.training.solverplus.spots.CardDigit;
import com.calnenia.poker.training.solverplus.spots.CardSuit;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/**
 * Dictates how, given an existing card, that the {@link CardKeyboardView} will show
 * valid cards to choose from.
 */
public class CardKeyboardValidSingleCardLookup implements CardKeyboardValidCardLookup {
    /**
     * A digit or suit gets a key only while at least one valid card has it, which is why
     * containsDigit and containsSuit are plain key checks. Removing the last card of a digit
     * removes that digit's key.
     */
    private Map<CardDigit, Set<CardSuit>> digitsToSuitLookup = new HashMap<>();
    private Map<CardSuit, Set<CardDigit>> suitToDigitLookup = new HashMap<>();
    private Set<Card> validCards = new HashSet<>();

    public CardKeyboardValidSingleCardLookup() {
        // by default, everything is contained inside card deck from 2-A all suits
        for (CardSuit suit : CardSuit.values()) {
            for (CardDigit digit : CardDigit.values()) {
                validCards.add(new Card(digit, suit));
            }
        }
        // Both maps start empty, so without this call every query would return false until the
        // first change.
        reIndex();
    }

    public void addValidCard(Card validCard) {
        validCards.add(validCard);
        reIndex();
    }

    /**
     * Removing a card that is not in the set leaves the set as it is, but the maps are still
     * rebuilt.
     */
    public void removeCard(Card card) {
        validCards.remove(card);
        reIndex();
    }

    /**
     * Both maps are cleared and rebuilt from scratch, so the cost of each change grows with the
     * size of validCards.
     */
    public void reIndex() {
        digitsToSuitLookup.clear();
        suitToDigitLookup.clear();

        for (Card card : validCards) {
            CardSuit suit = card.getSuit();
            CardDigit digit = card.getDigit();

            Set<CardSuit> allowedCardSuit = digitsToSuitLookup.get(digit);
            if (allowedCardSuit == null) {
                allowedCardSuit = new HashSet<>();
                digitsToSuitLookup.put(digit, allowedCardSuit);
            }
            allowedCardSuit.add(suit);

            Set<CardDigit> allowedCardDigits = suitToDigitLookup.get(suit);
            if (allowedCardDigits == null) {
                allowedCardDigits = new HashSet<>();
                suitToDigitLookup.put(suit, allowedCardDigits);
            }
            allowedCardDigits.add(digit);
        }
    }

    @Override
    public boolean containsDigit(CardDigit cardDigit) {
        return digitsToSuitLookup.containsKey(cardDigit);
    }

    @Override
    public boolean containsDigitForSuit(CardDigit cardDigit, CardSuit suit) {
        // The answer comes from the suit-to-digits map. The null check covers a suit that has no
        // valid cards left.
        Set<CardDigit> digits = suitToDigitLookup.get(suit);
        return digits != null && digits.contains(cardDigit);
    }

    @Override
    public boolean containsSuit(CardSuit suit) {
        return suitToDigitLookup.containsKey(suit);
    }

    @Override
    public boolean containsSuitForDigit(CardSuit suit, CardDigit cardDigit) {
        Set<CardSuit> suits = digitsToSuitLookup.get(cardDigit);
        return suits != null && suits.contains(suit);
    }
}
