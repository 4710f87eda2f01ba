/*
 * Receives rank picks from the card keyboard and applies each one to the first selected slot in a
 * shared list. It then tells the adapter which slot changed, passing the whole list along with it.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import java.util.List;

import com.calnenia.poker.training.solverplus.spots.Rank;
import com.calnenia.poker.training.solverplus.ui.lookup.SelectedCardSlot;
import com.calnenia.poker.training.solverplus.ui.views.DigitSelectedListener;

public class SelectedCardListener implements DigitSelectedListener {

    final GtoRunoutAdapter gtoRunoutAdapter;
    final List allCardContainers;

    public SelectedCardListener(GtoRunoutAdapter gtoRunoutAdapter, List allCardContainers) {
        this.gtoRunoutAdapter = gtoRunoutAdapter;
        this.allCardContainers = allCardContainers;
    }

    @Override
    public final void onDigitSelected(Rank r) {
        for(Object o : allCardContainers){
            SelectedCardSlot subject = (SelectedCardSlot) o;
            // Only the first selected slot gets the rank, and the loop stops there; when no slot
            // is selected the rank is dropped and the adapter is not called.
            if(subject.isSelected()) {
                subject.setRank(r);
                GtoRunoutAdapter.onCardSlotUpdated(gtoRunoutAdapter, allCardContainers, subject);
                return;
            }
        }
    }

}
