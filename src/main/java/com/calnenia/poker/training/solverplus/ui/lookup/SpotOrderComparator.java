/*
 * Comparator that sorts RangeChart objects by ascending getOrder value, so charts with orders 3,
 * 1, 2 come out as 1, 2, 3. Any element of another type fails the cast.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.spots.RangeChart;

import java.util.Comparator;

public class SpotOrderComparator implements Comparator {

    private final RangeGroupingThread thread;

    public SpotOrderComparator(RangeGroupingThread thread) {
        this.thread = thread;
    }

    @Override
    public int compare(Object a, Object b) {
        RangeChart heroRangeA = (RangeChart) a;
        RangeChart heroRangeB = (RangeChart) b;
        return Integer.compare(heroRangeA.getOrder(), heroRangeB.getOrder());
    }
}
