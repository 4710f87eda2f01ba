/*
 * Click handler for one card slot that makes it the only selected slot in a shared list. It then
 * tells the adapter's listeners three things in order: which hole-card source the card keyboard
 * should use, which card the keyboard now edits, and that the keyboard should be shown.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import android.view.View;

import com.calnenia.poker.training.solverplus.ui.lookup.SelectedCardSlot;
import com.calnenia.poker.training.solverplus.ui.views.keyboard.HoleCardSource;

import java.util.List;

public class CardContainerClickListener implements View.OnClickListener {

    final GtoRunoutAdapter gtoRunoutAdapter;
    /**
     * Raw list whose elements are all cast to SelectedCardSlot on click, so any other element type
     * throws ClassCastException.
     */
    final List allCardContainers;
    final SelectedCardSlot theCardContainer;
    final HoleCardSource currentHoleCardSource;

    public CardContainerClickListener(GtoRunoutAdapter gtoRunoutAdapter, List allCardContainers, SelectedCardSlot theCardContainer, HoleCardSource currentHoleCardSource) {
        this.gtoRunoutAdapter = gtoRunoutAdapter;
        this.allCardContainers = allCardContainers;
        this.theCardContainer = theCardContainer;
        this.currentHoleCardSource = currentHoleCardSource;
    }

    @Override
    public final void onClick(View v) {
        // Every slot is deselected, the clicked one included, so after select below only the
        // clicked slot stays selected; the rank, suit and reset handlers in this package act on
        // the first selected slot they find.
        for(Object o : allCardContainers) {
            SelectedCardSlot subject = (SelectedCardSlot) o;
            subject.deselect();
        }
        theCardContainer.select();
        GtoRunoutAdapter.getOnCardKeyboardEntryTypeChangeListener(gtoRunoutAdapter).onHoleCardSourceChanged(currentHoleCardSource);
        // The card passed on is the slot's current card, so the keyboard starts from whatever the
        // slot already holds.
        GtoRunoutAdapter.getOnSetCardSelectedForKeyboardKeysListener(gtoRunoutAdapter).onHeroCardSelected(theCardContainer.getCard());
        GtoRunoutAdapter.getOnShowCardKeyboardListener(gtoRunoutAdapter).onDone();
    }

}
