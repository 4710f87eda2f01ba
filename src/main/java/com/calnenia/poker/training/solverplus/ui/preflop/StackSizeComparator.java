/*
 * Orders PreflopSpot objects by their starting stack size in hundredths, from smallest to largest.
 */
package com.calnenia.poker.training.solverplus.ui.preflop;

import java.util.Comparator;

import preflopspots.PreflopSpot;

public class StackSizeComparator implements Comparator {
    final PreflopMultiwayHomeActivity activity;

    public StackSizeComparator(PreflopMultiwayHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public int compare(Object o, Object t1) {

        PreflopSpot preflopSpot = (PreflopSpot) o;
        PreflopSpot preflopSpot1 = (PreflopSpot) t1;

        // Integer.compare gives the sign without the overflow that subtraction could cause; for
        // 2500 and 10000 it returns a negative value.
        return Integer.compare(preflopSpot.getPreflopStartingStacksizeInHundredths(),
                preflopSpot1.getPreflopStartingStacksizeInHundredths());

    }
}
