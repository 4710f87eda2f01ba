/*
 * Orders PreflopSpot objects by their starting stack size in hundredths, from smallest to largest.
 */
package com.calnenia.poker.training.solverplus.ui.preflop;

import java.util.Comparator;

import com.calnenia.poker.training.solverplus.preflop.meta.AvailablePreflopSpot;

public class StackSizeComparator implements Comparator {
    final PreflopMultiwayHomeActivity activity;

    public StackSizeComparator(PreflopMultiwayHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object o, Object t1) {

        AvailablePreflopSpot preflopSpot = (AvailablePreflopSpot) o;
        AvailablePreflopSpot preflopSpot1 = (AvailablePreflopSpot) t1;

        // Integer.compare gives the sign without the overflow that subtraction could cause; for
        // 2500 and 10000 it returns a negative value.
        return Integer.compare(preflopSpot.getPreflopStartingStacksizeInHundredths(),
                preflopSpot1.getPreflopStartingStacksizeInHundredths());

    }
}
