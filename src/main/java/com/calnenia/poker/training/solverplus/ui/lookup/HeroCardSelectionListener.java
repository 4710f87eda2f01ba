/*
 * Forwards a hero card chosen elsewhere to the runout activity's card keyboard view, which is
 * reached through the held load listener, so that card shows as selected.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.spots.Card;

public class HeroCardSelectionListener implements CardSelectedForKeyboardKeysListener {
    final RunoutLoadListener loadListener;

    public HeroCardSelectionListener(RunoutLoadListener runoutLoadListener) {
        this.loadListener = runoutLoadListener;
    }

    public final void onHeroCardSelected(Card active) {
        GtoRunoutActivity.getCardKeyboardView(this.loadListener.activity).selectCard(active);
    }
}
