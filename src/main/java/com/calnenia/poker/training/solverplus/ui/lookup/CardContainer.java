/*
 * Keeps one card being entered from a keyboard and shows it in an image view inside a selectable
 * box. Digit and suit input fill the current card. Once the card is complete, the next input or a
 * clear first reports the finished card to the listener and then starts a new card. Selection
 * changes only the box background and the flag that isSelected reads.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.renderer.CardRenderer;
import com.calnenia.poker.training.solverplus.spots.Card;
import com.calnenia.poker.training.solverplus.spots.CardDigit;
import com.calnenia.poker.training.solverplus.spots.CardSuit;

public class CardContainer {

    private Card card;
    private CardRenderer cardRenderer;
    private final View selectedCardContainer;
    private final ImageView selectedCardImageView;
    /**
     * Starts false; select and unselect are the only methods that change it.
     */
    private boolean selected = false;
    private CardToggleEventListener cardUnselectedListener;

    public CardContainer(Card card, CardRenderer cardRenderer,
                         View selectedCardContainer, ImageView selectedCardImageView,
                         CardToggleEventListener cardUnselectedListener) {
        this.card = card;
        this.cardRenderer = cardRenderer;
        this.selectedCardContainer = selectedCardContainer;
        this.selectedCardImageView = selectedCardImageView;
        this.cardUnselectedListener = cardUnselectedListener;
        // Renders at once, so the image matches the initial card before any input.
        renderCard();
    }

    public Card getCard() {
        return card;
    }

    public void select() {
        selected = true;
        selectedCardContainer.setBackgroundResource(R.drawable.card_box_bg_selected);
    }

    public void unselect() {
        selected = false;
        selectedCardContainer.setBackgroundResource(R.drawable.card_box_bg_empty);

    }

    public void disableFromSelection() {
        unselect();
        // Removes any click handler on the box so taps no longer reach it; the card itself is
        // kept.
        selectedCardContainer.setOnClickListener(null);
    }

    public boolean isSelected() {
        return selected;
    }

    public void clear() {
        // Only a complete card is reported, so clearing a half-entered card calls no listener.
        if(card.isComplete()) {
            cardUnselectedListener.onEvent(card);
        }
        card = new Card();
        renderCard();
    }

    public void selectDigit(CardDigit digit) {
        // Input on a complete card reports that card and starts a new one rather than overwriting
        // it.
        if(card.isComplete()) {
            cardUnselectedListener.onEvent(card);
            card = new Card();
        }
        card.setDigit(digit);
        renderCard();
    }

    public void selectSuit(CardSuit suit) {
        if(card.isComplete()) {
            cardUnselectedListener.onEvent(card);
            card = new Card();
        }
        card.setSuit(suit);
        renderCard();
    }

    private void renderCard() {
        Bitmap bitmap = cardRenderer.createCard(card);
        selectedCardImageView.setImageBitmap(bitmap);
    }
}
