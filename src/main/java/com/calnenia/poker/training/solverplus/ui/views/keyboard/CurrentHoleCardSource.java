package com.calnenia.poker.training.solverplus.ui.views.keyboard;

import com.calnenia.poker.training.solverplus.spots.Card;

/**
 * Single-method interface through which an implementer supplies the other hole card.
 */
public interface CurrentHoleCardSource {
    Card getOtherHoleCard();
}
