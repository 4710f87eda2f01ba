/*
 * Tracks which cards are allowed and answers rank, suit and card queries from two lookups derived
 * from that set. It starts with every rank and suit combination, and addCard and removeCard each
 * rebuild both lookups afterward, so the queries reflect the latest change.
 */
package com.calnenia.poker.training.solverplus.ui.views;

import com.calnenia.poker.training.solverplus.spots.Card;
import com.calnenia.poker.training.solverplus.spots.Rank;
import com.calnenia.poker.training.solverplus.spots.Suit;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ValidCardSet implements CardFilter {

	/**
	 * A rank or suit is a key only while at least one valid card has it, so a missing key means
	 * none remain.
	 */
	private Map<Rank, Set<Suit>> digitsToSuitLookup = new HashMap<Rank, Set<Suit>>();

	private Map<Suit, Set<Rank>> suitToDigitLookup = new HashMap<Suit, Set<Rank>>();

	private Set<Card> validCards = new HashSet();

	public ValidCardSet() {
		for (Suit suit : Suit.values()) {
			for (Rank rank : Rank.values()) {
				validCards.add(new Card(rank, suit));
			}
		}
		rebuildLookups();
	}

	@Override
	public final boolean matchesCard(Rank rank, Suit suit) {
		Set<Rank> ranks = suitToDigitLookup.get(suit);
		return ranks != null && ranks.contains(rank);
	}

	@Override
	public final boolean matchesDigit(Rank rank) {
		return digitsToSuitLookup.containsKey(rank);
	}

	@Override
	public final boolean matchesSuit(Suit suit) {
		return suitToDigitLookup.containsKey(suit);
	}

	@Override
	public final boolean acceptsCard(Rank rank, Suit suit) {
		Set<Suit> suits = digitsToSuitLookup.get(rank);
		return suits != null && suits.contains(suit);
	}
	
	public final void addCard(Card card) {
		validCards.add(card);
		rebuildLookups();
	}

	/**
	 * Clears and refills both maps in one pass; after all four cards of one rank are removed, that
	 * rank has no key and matchesDigit returns false for it.
	 */
	public final void rebuildLookups() {
		digitsToSuitLookup.clear();
		suitToDigitLookup.clear();
		for (Card card : validCards) {
			Suit suit = card.getSuit();
			Rank digit = card.getDigit();
			Set<Suit> suitsForDigit = digitsToSuitLookup.get(digit);
			if (suitsForDigit == null) {
				suitsForDigit = new HashSet<>();
						digitsToSuitLookup.put(digit, suitsForDigit);
			}
			suitsForDigit.add(suit);
			Set<Rank> digitsForSuit = suitToDigitLookup.get(suit);
			if (digitsForSuit == null) {
				digitsForSuit = new HashSet<>();
						suitToDigitLookup.put(suit, digitsForSuit);
			}
			digitsForSuit.add(digit);
		}
	}

	public final void removeCard(Card card) {
		validCards.remove(card);
		rebuildLookups();
	}
}
