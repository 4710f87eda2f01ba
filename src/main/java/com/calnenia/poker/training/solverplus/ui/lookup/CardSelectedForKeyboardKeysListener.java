package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.spots.Card;

/**
 * Told which card a tapped card slot holds, so the card keyboard can show its rank and suit as
 * pressed (HeroCardSelectionListener).
 */
public interface CardSelectedForKeyboardKeysListener {
    void onHeroCardSelected(Card card);
}
