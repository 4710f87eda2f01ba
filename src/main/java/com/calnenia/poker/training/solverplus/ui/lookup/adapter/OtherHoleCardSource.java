/*
 * Supplies the card keyboard with another hole card. It scans a shared list of card slots and
 * returns the card of the first slot whose card is complete, or null when no slot's card is
 * complete.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import java.util.List;

import com.calnenia.poker.training.solverplus.spots.Card;
import com.calnenia.poker.training.solverplus.ui.lookup.SelectedCardSlot;
import com.calnenia.poker.training.solverplus.ui.views.keyboard.HoleCardSource;

public class OtherHoleCardSource implements HoleCardSource {

    final GtoRunoutAdapter gtoRunoutAdapter;
    final List allCardContainers;

    public OtherHoleCardSource(GtoRunoutAdapter gtoRunoutAdapter, List allCardContainers) {
        this.gtoRunoutAdapter = gtoRunoutAdapter;
        this.allCardContainers = allCardContainers;
    }

    @Override
    public Card getOtherHoleCard() {
        // The scan follows list order, so when several slots are complete the earliest one wins;
        // every element must be a SelectedCardSlot or the cast fails.
        for(Object o : allCardContainers) {
            SelectedCardSlot subject = (SelectedCardSlot) o;
            if(subject.getCard().isComplete()) {
                return subject.getCard();
            }
        }
        return null;
    }

}
