/*
 * Wraps an expected-value amount in a BigDecimal and shows it rounded to one decimal place. Each
 * reader goes through getValue, including the labels, equals, hashCode, toString and the sign
 * checks. The full stored precision is therefore kept but never seen, and two amounts that round
 * alike compare equal and hash alike.
 */
package com.calnenia.poker.training.solverplus.lookup;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Objects;

public class ExpectedValue {
    private static final ExpectedValue ZERO = new ExpectedValue( 0 );

    private BigDecimal value;

    public ExpectedValue(double value) {
        // BigDecimal.valueOf uses the double's shortest decimal text, so 0.1 is stored as 0.1
        // rather than its long binary expansion.
        this.value = BigDecimal.valueOf( value );
    }

    public ExpectedValue(BigDecimal value) {
        this.value = value;
    }

    public ExpectedValue(float value) {
        // Going through Float.toString keeps float noise out: 0.1f becomes 0.1, not
        // 0.100000001490116....
        this.value = new BigDecimal( Float.toString( value ) );
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if ( o == null || getClass() != o.getClass() ) return false;
        ExpectedValue that = (ExpectedValue) o;
        return Objects.equals(getValue(), that.getValue());
    }

    public String getLabel() {
        return getNumberOnlyLabel() + " EV";
    }

    public String getNumberOnlyLabel() {
        BigDecimal value = getValue();
        // toPlainString already writes "-" for negative amounts, so only positive ones get a "+".
        // Zero, shown as "0.0", gets no sign.
        return ( value.floatValue() > 0 ? "+" : "" ) + value.toPlainString();
    }

    public BigDecimal getValue() {
        // HALF_UP rounds ties away from zero: 2.25 becomes 2.3 and -2.25 becomes -2.3. A new
        // BigDecimal is returned each time, and the stored value is unchanged.
        return value.setScale( 1, RoundingMode.HALF_UP );
    }

    public String getValueOnlyLabel() {
        BigDecimal value = getValue();
        return ( value.floatValue() > 0 ? "+" : "" ) + value.toPlainString();
    }

    @Override
    public final int hashCode() {
        return Objects.hash(getValue());
    }

    public boolean isNegative() {
        // The check runs after rounding, so -0.04 becomes 0.0 and counts as neither negative nor
        // positive.
        return getValue().floatValue() < 0;
    }

    public boolean isPositive() {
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
