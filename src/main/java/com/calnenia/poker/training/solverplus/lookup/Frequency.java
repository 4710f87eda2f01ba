/*
 * Wraps a percentage frequency as a BigDecimal and exposes it rounded to one decimal place.
 * Equality, hashing, the label and the positivity test all go through that rounded value.
 */
package com.calnenia.poker.training.solverplus.lookup;

import java.math.BigDecimal;
import java.util.Objects;

public class Frequency {
    private static final Frequency ZERO = new Frequency(0f);

    public static Frequency ZERO() {
        return ZERO;
    }

    private BigDecimal value;

    public Frequency(float value) {
        // Going through Float.toString keeps the short decimal form, so 0.1f becomes 0.1 rather
        // than the long binary expansion that new BigDecimal(double) gives.
        this.value = new BigDecimal(Float.toString(value));
    }

    public Frequency(BigDecimal value) {
        this.value = value;
    }

    public BigDecimal getValue() {
        // Rounds half up to one place on every read, so 12.25 reads as 12.3. The stored value
        // keeps its full scale.
        return value.setScale(1, BigDecimal.ROUND_HALF_UP);
    }

    public void setValue(BigDecimal value) {
        this.value = value;
    }

    public String getLabel() {
        return getValue().toPlainString() + "%";
    }

    @Override
    public String toString() {
        return getValue().toPlainString();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Frequency frequency = (Frequency) o;
        // Compares rounded values, so 12.34 and 12.3 are equal. Because both sides share scale 1,
        // BigDecimal.equals does not reject them on scale.
        return Objects.equals(getValue(), frequency.getValue());
    }

    @Override
    public int hashCode() {
        return Objects.hash(getValue());
    }

    public boolean isPositive() {
        return getValue().floatValue() > 0f;
    }
}
