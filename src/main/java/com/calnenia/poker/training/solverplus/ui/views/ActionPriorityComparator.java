/*
 * Orders action keys for the bar by reversing the arguments in each comparison, so a higher
 * priority order sorts first and, among equal priorities, the larger stack size sorts first; both
 * arguments are cast to ActionKey.
 */
package com.calnenia.poker.training.solverplus.ui.views;

import poker.combo.ActionKey;

import java.util.Comparator;

public class ActionPriorityComparator implements Comparator {

    final ActionBarView actionBarView;

    public ActionPriorityComparator(ActionBarView actionBarView) {
        this.actionBarView = actionBarView;
    }

    @Override
    public final int compare(Object lobj, Object robj) {
        ActionKey left = (ActionKey) lobj;
        ActionKey right = (ActionKey) robj;

        final int priorityComparison =
                (right.getActionType().getPriorityOrder()).compareTo(left.getActionType().getPriorityOrder());
        if (priorityComparison != 0)
            return priorityComparison;
        return right.getAmount().getStacksize().compareTo(left.getAmount().getStacksize());
    }
}
