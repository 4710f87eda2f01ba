/*
 * Holds the slices of one equity or EV pie. getSlices stores and returns an empty list when none
 * was set, so it never returns null.
 */
package com.calnenia.poker.training.solverplus.lookup.eqev;

import java.util.ArrayList;
import java.util.List;

public class EquityPie {

    private List<PieSlice> slices;

    public List<PieSlice> getSlices() {
        if (slices == null) {
            slices = new ArrayList<>();
        }
        return slices;
    }

    public void setSlices(List<PieSlice> slices) {
        this.slices = slices;
    }

}
