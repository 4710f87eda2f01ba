/*
 * Lookup table from an EqEvChartType ordinal to a case number: RANGE is 1, LINE is 2, PIE is 3,
 * and any other constant stays 0. Each assignment has its own try block, so one NoSuchFieldError
 * does not skip the others.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.rangesplits;

// Maps each chart type to its switch case index
public abstract class EqEvChartTypeSwitchMap {

    static final int[] SWITCH_MAP = new int[EqEvChartType.values().length];

    static {
        try {
            SWITCH_MAP[EqEvChartType.RANGE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[EqEvChartType.LINE.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            SWITCH_MAP[EqEvChartType.PIE.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
    }

}
