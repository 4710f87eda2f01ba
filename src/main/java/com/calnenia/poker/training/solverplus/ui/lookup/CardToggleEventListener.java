/*
 * Callback taking one Card; CardContainer passes it a complete card it clears or replaces.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.spots.Card;

public interface CardToggleEventListener {

    void onEvent(Card card);
}
