/*
 * Immutable plot-area rectangle in pixels. Width and height are plain differences with no check:
 * left 10 and right 110 give width 100, and because screen y grows downward, topY 20 and bottomY
 * 220 give height 200.
 */
package linechart;

/** Pixel bounds of the plot area of ui.charts.line.MultiLineChartView. */
public class ChartBounds {

    private final int leftX;
    private final int rightX;
    private final int topY;
    private final int bottomY;

    public ChartBounds(int leftX, int rightX, int topY, int bottomY) {
        this.leftX = leftX;
        this.rightX = rightX;
        this.topY = topY;
        this.bottomY = bottomY;
    }

    public int getLeftX() {
        return leftX;
    }

    public int getRightX() {
        return rightX;
    }

    public int getTopY() {
        return topY;
    }

    public int getBottomY() {
        return bottomY;
    }

    public int getWidth() {
        return rightX - leftX;
    }

    public int getHeight() {
        return bottomY - topY;
    }
}
