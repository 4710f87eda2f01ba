/*
 * Two-valued switch, EV or EQ, passed as the page type when an EV/equity page is rendered.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

public enum EqEvChartDisplayType {
    EV, EQ;
}
