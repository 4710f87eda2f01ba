/*
 * Describes one slice of an EquityPie: a value band from minValue to maxValue, the share of the
 * pie it takes, and its StrengthClass. Nothing checks that minValue is at most maxValue or that
 * the share stays in range, so these depend on the fetched data.
 */
package com.calnenia.poker.training.solverplus.lookup.eqev;

public class PieSlice {

    private float maxValue;
    private float minValue;
    private float percentageFrom0To100;
    private StrengthClass strengthClass;

    public float getMaxValue() {
        return maxValue;
    }

    public float getMinValue() {
        return minValue;
    }

    public float getPercentageFrom0To100() {
        return percentageFrom0To100;
    }

    public StrengthClass getStrengthClass() {
        return strengthClass;
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
    }

    public void setMinValue(float minValue) {
        this.minValue = minValue;
    }

    public void setPercentageFrom0To100(float percentageFrom0To100) {
        this.percentageFrom0To100 = percentageFrom0To100;
    }

    public void setStrengthClass(StrengthClass strengthClass) {
        this.strengthClass = strengthClass;
    }

}
