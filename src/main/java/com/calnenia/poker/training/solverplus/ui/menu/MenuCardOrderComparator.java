/*
 * Sorts menu cards by ascending getOrder value, so orders 3 and 7 give a negative result and 3
 * comes first.
 */
package com.calnenia.poker.training.solverplus.ui.menu;

import java.util.Comparator;

public class MenuCardOrderComparator implements Comparator<MenuCard> {
    @Override
    public int compare(MenuCard lhs, MenuCard rhs) {
        return ((Integer) lhs.getOrder()).compareTo(rhs.getOrder());
    }
}
