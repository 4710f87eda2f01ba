/*
 * Listener that redraws the hero's two hole cards in the runout header whenever they change. The
 * runout screen's card renderer turns each card into a bitmap, card1 goes into the first header
 * image and card2 into the second, and then the header container is made visible.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import android.view.View;
import android.widget.ImageView;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.spots.Card;

public class HeroCardsRenderer implements HeroHoleCardUpdatedListener {

    private final RunoutLoadListener listener;

    public HeroCardsRenderer(RunoutLoadListener listener) {
        this.listener = listener;
    }

    @Override
    public void onHoleCardsUpdated(Card card1, Card card2) {
        ImageView heroCard1View = ((ImageView) this.listener.activity.findViewById(R.id.header_hero_card_1));
        heroCard1View.setImageBitmap(
                GtoRunoutActivity.getCardRenderer(listener.activity).renderCard(card1)
        );
        ImageView heroCard2View = ((ImageView) this.listener.activity.findViewById(R.id.header_hero_card_2));
        heroCard2View.setImageBitmap(
                GtoRunoutActivity.getCardRenderer(listener.activity).renderCard(card2)
        );
        View holeCardContainer = this.listener.activity.findViewById(R.id.header_hole_card_container);
        // An alpha of 1 makes the hole-card container fully opaque. Nothing in this listener
        // lowers it again.
        holeCardContainer.setAlpha(1f);
    }
}
