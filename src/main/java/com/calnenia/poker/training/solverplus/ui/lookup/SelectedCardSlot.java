/*
 * Holds the card being entered in one on-screen slot, its selected highlight and the image that
 * shows it. Rank and suit arrive one at a time. Once the card is complete, the next rank or suit
 * first reports the complete card to the unselect listener and then starts a new blank card. Every
 * card change redraws the image through the card image loader.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.spots.Card;
import com.calnenia.poker.training.solverplus.spots.Rank;
import com.calnenia.poker.training.solverplus.spots.Suit;

import render.CardImageLoader;

public class SelectedCardSlot {

	private boolean selected = false;
	private Card card;
	private CardImageLoader cardRenderer;
	private final View selectedCardContainer;
	private final ImageView selectedCardImageView;
	private CardUnselectedListener cardUnselectedListener;

	public SelectedCardSlot(Card card, CardImageLoader cardRenderer, View selectedCardContainer,
			ImageView selectedCardImageView, CardUnselectedListener cardUnselectedListener) {
		this.card = card;
		this.cardRenderer = cardRenderer;
		this.selectedCardContainer = selectedCardContainer;
		this.selectedCardImageView = selectedCardImageView;
		this.cardUnselectedListener = cardUnselectedListener;
		// Draws the initial card so the slot shows it as soon as it is built.
		renderCard();
	}

	public Card getCard() {
		return card;
	}

	public boolean isSelected() {
		return selected;
	}

	public final void select() {
		selected = true;
		selectedCardContainer.setBackgroundResource(R.drawable.card_box_bg_selected);
	}

	public final void deselect() {
		selected = false;
		selectedCardContainer.setBackgroundResource(R.drawable.card_box_bg_empty);
	}

	public final void setRank(Rank rank) {
		// A rank on a complete card starts a new card: the old one is reported as unselected
		// first, while the listener can still read it whole.
		if (card.isComplete()) {
			cardUnselectedListener.onCardUnselected(card);
			card = new Card();
		}
		card.setDigit(rank);
		renderCard();
	}

	public final void setSuit(Suit suit) {
		if (card.isComplete()) {
			cardUnselectedListener.onCardUnselected(card);
			card = new Card();
		}
		card.setSuit(suit);
		renderCard();
	}

	public final void resetCard() {
		if (card.isComplete()) {
			cardUnselectedListener.onCardUnselected(card);
		}
		// Unlike setRank and setSuit, the card is replaced even when incomplete, which drops a
		// half-entered rank or suit without notifying the listener.
		card = new Card();
		renderCard();
	}
	
	public final void clearSelection() {
		deselect();
		// Removes the click listener as well, so the cleared slot no longer reacts to taps.
		selectedCardContainer.setOnClickListener(null);
		
	}

	public final void renderCard() {
		Bitmap cardImage = cardRenderer.renderCard(card);
		selectedCardImageView.setImageBitmap(cardImage);
	}

}
