/*
 * Orders ComboFrequency objects by their first card, and by their second card when the first cards
 * compare equal, using each card's own compareTo.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

import com.calnenia.poker.training.solverplus.spots.ComboFrequency;

import java.util.Comparator;

    public class StartingHandComparator implements Comparator {
        final ActionHandRangeDisplayActivity activity;

        public StartingHandComparator(ActionHandRangeDisplayActivity activity) {
            this.activity = activity;
        }

        @Override
        public final int compare(Object startingHand1, Object startingHand2) {
            // Both arguments are cast, so sorting a collection that holds anything other than
            // ComboFrequency throws ClassCastException.
            ComboFrequency sh1 = (ComboFrequency) startingHand1;
            ComboFrequency sh2 = (ComboFrequency) startingHand2;
            if (sh1.getCard1().compareTo(sh2.getCard1()) != 0) {
                return sh1.getCard1().compareTo(sh2.getCard1());
            }
            return sh1.getCard2().compareTo(sh2.getCard2());
        }
    }
