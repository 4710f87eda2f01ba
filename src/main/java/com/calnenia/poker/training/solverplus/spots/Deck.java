/*
 * Builds a full 52-card deck that callers can remove cards from and then read what remains.
 */
package com.calnenia.poker.training.solverplus.spots;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Deck {
	private final List<Card> cards;

	/**
	 * Fills the deck rank by rank: all four suits of DEUCE first and ACE last, giving 13 × 4 = 52
	 * cards.
	 */
	public Deck() {
		this.cards = new ArrayList<>();
		for (Rank digit : Rank.values()) {
			for (Suit suit : Suit.values()) {
				cards.add(new Card(digit, suit));
			}
		}
	}

	/**
	 * Removes only the first card that matches by rank and suit. A card that is not in the deck
	 * leaves it unchanged.
	 */
	public final void removeCard(Card card) {
		Iterator<Card> iter = cards.iterator();
		while (iter.hasNext()) {
			if (iter.next().equals(card)) {
				iter.remove();
				break;
			}
		}
	}

	/**
	 * Returns a copy, so changing the returned list never alters the deck.
	 */
	public List<Card> getCards() {
		return new ArrayList<>(cards);
	}

	/**
	 * Copies the other deck's list, so removals on one deck do not affect the other. The Card
	 * objects themselves are shared between the two.
	 */
	public Deck(Deck deck) {
		this.cards = new ArrayList<>(deck.cards);
	}

	private Deck(List<Card> cards) {
		this.cards = cards;
	}

}
