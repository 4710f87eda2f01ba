/*
 * Immutable value holder for one pie slice. The constructor stores the percentage and the angle
 * separately and derives neither from the other, so the caller must keep them in step: 25 percent
 * pairs with 90 of 360 degrees.
 */
package piechart;

/** One slice of ui.charts.pie.SimplePieChartView: label, colour (ARGB), share in percent and angle in degrees. */
public class PieSlice {

    private final String sliceTitle;
    private final int color;
    private final float percentageFrom0To100;
    private final int angle;

    public PieSlice(String sliceTitle, int color, float percentageFrom0To100, int angle) {
        this.sliceTitle = sliceTitle;
        this.color = color;
        this.percentageFrom0To100 = percentageFrom0To100;
        this.angle = angle;
    }

    public String getSliceTitle() {
        return sliceTitle;
    }

    public int getColor() {
        return color;
    }

    public float getPercentageFrom0To100() {
        return percentageFrom0To100;
    }

    public int getAngle() {
        return angle;
    }
}
