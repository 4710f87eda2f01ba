/*
 * Callback that resets the card in the first selected slot of a shared list and leaves every other
 * slot untouched.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import java.util.List;

import com.calnenia.poker.training.solverplus.ui.lookup.SelectedCardSlot;
import com.calnenia.poker.training.solverplus.util.Callback;

public class SelectedCardResetHandler implements Callback {

    final GtoRunoutAdapter gtoRunoutAdapter;
    final List allCardContainers;

    public SelectedCardResetHandler(GtoRunoutAdapter gtoRunoutAdapter, List allCardContainers) {
        this.gtoRunoutAdapter = gtoRunoutAdapter;
        this.allCardContainers = allCardContainers;
    }

    @Override
    public final void onDone() {
        for(Object o : allCardContainers) {
            SelectedCardSlot subject = (SelectedCardSlot) o;
            // When no slot is selected nothing happens. Unlike the rank and suit listeners, this
            // handler does not call onCardSlotUpdated after the reset.
            if(subject.isSelected()) {
                subject.resetCard();
                return;
            }
        }
    }

}
