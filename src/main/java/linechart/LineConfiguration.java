/*
 * Immutable pairing of a line's points with a colour resource id, which still has to be resolved
 * to a colour when drawn. The point list is stored as passed, not copied.
 */
package linechart;

import java.util.List;

/** The points of one line and its colour resource (ui.charts.line.MultiLineChartView). */
public class LineConfiguration {

    private final List<ChartPoint> plotPoints;
    private final int lineColorResourceId;

    public LineConfiguration(List<ChartPoint> plotPoints, int lineColorResourceId) {
        this.plotPoints = plotPoints;
        this.lineColorResourceId = lineColorResourceId;
    }

    public List<ChartPoint> getPlotPoints() {
        return plotPoints;
    }

    public int getLineColorResourceId() {
        return lineColorResourceId;
    }
}
