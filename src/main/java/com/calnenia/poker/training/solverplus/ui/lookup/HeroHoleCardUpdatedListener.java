/*
 * Callback that receives the hero's two hole cards when they are updated.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.spots.Card;

public interface HeroHoleCardUpdatedListener {

    void onHoleCardsUpdated(Card card1, Card card2);
}
