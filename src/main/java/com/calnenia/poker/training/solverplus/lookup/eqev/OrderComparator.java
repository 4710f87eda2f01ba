/*
 * Orders ComboPoint objects by their order value, smallest first. Any other element type fails the
 * cast with ClassCastException.
 */
package com.calnenia.poker.training.solverplus.lookup.eqev;

import java.util.Comparator;

public class OrderComparator implements Comparator {

    public OrderComparator(EqEvLookupService eqEvLookupService) {
        this.service = eqEvLookupService;
    }
    final EqEvLookupService service;

    @Override
    public final int compare(Object point1, Object point2) {
        ComboPoint cp1 = (ComboPoint) point1;
        ComboPoint cp2 = (ComboPoint) point2;
        Integer int1 = cp1.getOrder();
        Integer int2 = cp2.getOrder();

        // Integer.compareTo cannot overflow the way subtraction can. For orders 3 and 7 it returns
        // a negative result, so 3 sorts first.
        return int1.compareTo(int2);
    }


}
