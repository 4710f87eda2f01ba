/*
 * A two-card starting hand whose equality and hash ignore card order, so AsKd and KdAs are the
 * same key in sets and maps.
 */
package com.calnenia.poker.training.solverplus.spots;

import java.util.Objects;

public class HoleCards {
	private Card card1;
	private Card card2;

	public HoleCards() {
	}

	/**
	 * Returns the partner of the given card, checking card1 first, or null when neither card
	 * matches. Both stored cards must be non-null here.
	 */
	public final Card getOtherCard(Card knownCard) {
		if (this.card1.equals(knownCard)) {
			return this.card2;
		} else if (this.card2.equals(knownCard)) {
			return this.card1;
		}
		return null;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (o == null || getClass() != o.getClass()) return false;
		HoleCards holeCards1 = (HoleCards) o;
		return (Objects.equals(card1, holeCards1.card1) && Objects.equals(card2, holeCards1.card2)) ||
				(Objects.equals(card1, holeCards1.card2) && Objects.equals(card2, holeCards1.card1));
	}

	public Card getCard1() {
		return card1;
	}

	public Card getCard2() {
		return card2;
	}

	/**
	 * Addition does not depend on order, which matches the symmetric equals. It needs both cards
	 * to be set.
	 */
	@Override
	public final int hashCode() {
		return card1.hashCode() + card2.hashCode();
	}

	public void setCard1(Card card1) {
		this.card1 = card1;
	}

	public void setCard2(Card card2) {
		this.card2 = card2;
	}

	/**
	 * Joins the short forms in stored order, for example "AsKd".
	 */
	@Override
	public final String toString() {
		return card1.toShortString() + card2.toShortString();
	}

	public HoleCards(Card card1, Card card2) {
		this.card1 = card1;
		this.card2 = card2;
	}
}
