/*
 * Deals cards at random, without repeats, from a fresh deck minus the non-null cards passed to the
 * constructor, and removes each dealt card from that deck.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import com.calnenia.poker.training.solverplus.spots.Card;
import com.calnenia.poker.training.solverplus.spots.Deck;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RandomCardSelectionGenerator {

    private final Deck deck;

    public RandomCardSelectionGenerator(Card ... exclude) {
        this.deck = new Deck();
        for (Card card : exclude) {
            if (card != null) {
                this.deck.removeCard(card);
            }
        }
    }

    /**
     * Shuffles a copy of the remaining cards and takes the first one; once the deck is empty,
     * remove(0) throws IndexOutOfBoundsException.
     */
    public Card getNextRandom() {
        final List<Card> cards = new ArrayList(this.deck.getCards());
        Collections.shuffle(cards);
        final Card randomCard = cards.remove(0);
        this.deck.removeCard(randomCard);
        return randomCard;
    }
}
