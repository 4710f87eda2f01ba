/*
 * Sorts SolverNode preflop actions in ascending order of getOrder. Integer.compare gives the sign
 * without the overflow that subtracting large order values could cause.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.spots.SolverNode;

import java.util.Comparator;

public class PreflopActionOrderComparator implements Comparator {
    final StartGtoLookupActivity activity;

    public PreflopActionOrderComparator(StartGtoLookupActivity activity) {
        this.activity = activity;
    }


    @Override
    public final int compare(Object current, Object other) {
        // The Comparator is not generic, so any element that is not a SolverNode throws
        // ClassCastException here.
        SolverNode currentSolverNode = (SolverNode)current;
        SolverNode otherSolverNode = (SolverNode)other;

        return Integer.compare(currentSolverNode.getOrder(),  otherSolverNode.getOrder());
    }
}
