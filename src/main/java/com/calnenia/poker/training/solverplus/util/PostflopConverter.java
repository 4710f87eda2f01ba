/*
 * Converts between dollar and cent amounts as BigDecimal. Cents-to-dollars rounds half up to two
 * decimal places, so 1234.5 cents becomes 12.35.
 */
package com.calnenia.poker.training.solverplus.util;

import java.math.BigDecimal;

public class PostflopConverter {

    public static BigDecimal convertDollarsToCents(BigDecimal dollarAmount) {
        // No rounding is applied and the scale is kept, so 1.5 dollars becomes 150.0.
        return dollarAmount.multiply(new BigDecimal(100));
    }

    public static BigDecimal convertCentsToDollars(BigDecimal centAmount) {
        return centAmount.divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
    }

    public static BigDecimal convertCentsToDollars(long centAmount) {
        return new BigDecimal(centAmount).divide(new BigDecimal(100), 2, BigDecimal.ROUND_HALF_UP);
    }

}
