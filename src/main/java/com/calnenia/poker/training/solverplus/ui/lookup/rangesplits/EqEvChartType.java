/*
 * Lists three chart kinds: RANGE, LINE and PIE.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

public enum EqEvChartType {
    RANGE, LINE, PIE;
}
