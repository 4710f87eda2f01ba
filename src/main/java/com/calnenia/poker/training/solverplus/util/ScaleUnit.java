/*
 * Immutable pair of a minimum value and a suffix label, such as 1000 and "k" in the FormatUtils
 * suffix table.
 */
package com.calnenia.poker.training.solverplus.util;

public class ScaleUnit {
    private final double minimumValue;
    private final String label;

    public ScaleUnit(double minimumValue, String label) {
        this.minimumValue = minimumValue;
        this.label = label;
    }

    public String getLabel() {
        return label;
    }

    public double getMinimumValue() {
        return minimumValue;
    }
}
