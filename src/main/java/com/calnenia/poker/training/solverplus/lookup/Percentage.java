/*
 * Wraps a percentage in a BigDecimal and shows it rounded to one decimal place. getValue does the
 * rounding, and the label, equality, hashing, toString and isPositive all go through it, so values
 * that round alike compare equal.
 */
package com.calnenia.poker.training.solverplus.lookup;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

public class Percentage {
    private static final Percentage ZERO = new Percentage( 0 );

    private BigDecimal value;

    public Percentage(BigDecimal value) {
        this.value = value;
    }

    public Percentage(float value) {
        // Going through Float.toString keeps float noise out. 33.35f becomes 33.35, which getValue
        // rounds HALF_UP to 33.4.
        this.value = new BigDecimal( Float.toString( value ) );
    }

    @Override
    public final boolean equals(Object o) {
        if ( this == o ) return true;
        if ( o == null || getClass() != o.getClass() ) return false;
        Percentage that = (Percentage) o;
        return Objects.equals( getValue(), that.getValue());
    }

    public String getLabel() {
        // Has no sign prefix, unlike ExpectedValue; 33.35 shows as "33.4%".
        return getValue().toPlainString() + "%";
    }

    public BigDecimal getValue() {
        return value.setScale( 1, RoundingMode.HALF_UP );
    }

    @Override
    public final int hashCode() {
        return Objects.hash(getValue());
    }

    public boolean isPositive() {
        // The check runs after rounding, so 0.04 becomes 0.0 and is not positive.
        return getValue().floatValue() > 0;
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    @Override
    public final String toString() {
        return getValue().toPlainString();
    }
}
