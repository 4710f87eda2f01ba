/*
 * Immutable x/y pair held as BigDecimal.
 */
package linechart;

import java.math.BigDecimal;

/** One x/y value of a line in ui.charts.line.MultiLineChartView. */
public class ChartPoint {

    private final BigDecimal xValue;
    private final BigDecimal yValue;

    public ChartPoint(BigDecimal xValue, BigDecimal yValue) {
        this.xValue = xValue;
        this.yValue = yValue;
    }

    public ChartPoint(float xValue, float yValue) {
        // Going through Float.toString keeps the short decimal form: 0.1f becomes 0.1, not the
        // long binary expansion that new BigDecimal(double) would give.
        this(new BigDecimal(Float.toString(xValue)), new BigDecimal(Float.toString(yValue)));
    }

    public BigDecimal getxValue() {
        return xValue;
    }

    public BigDecimal getyValue() {
        return yValue;
    }
}
