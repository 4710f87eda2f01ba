/*
 * Deals random cards from a new deck after removing the cards already in use. Each dealt card is
 * also removed from the deck, so later calls on the same dealer skip it.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import java.util.ArrayList;
import java.util.Collections;

import com.calnenia.poker.training.solverplus.spots.Card;
import com.calnenia.poker.training.solverplus.spots.Deck;

public class RandomCardDealer {

    private final Deck deck;

    public RandomCardDealer(Card... otherCardsInUse) {
        this.deck = new Deck();
        for (Card card : otherCardsInUse) {
            // Null entries are skipped, so board cards that are not yet set can be passed in as
            // they are.
            if (card != null) {
                deck.removeCard(card);
            }
        }
    }

    public Card getNextRandom() {
        ArrayList<Card> cards = new ArrayList<>(deck.getCards());
        Collections.shuffle(cards);
        // The first card of the shuffled copy is the pick; when the deck is empty, remove(0)
        // throws IndexOutOfBoundsException.
        Card nextCard = cards.remove(0);
        deck.removeCard(nextCard);
        return nextCard;
    }

}
