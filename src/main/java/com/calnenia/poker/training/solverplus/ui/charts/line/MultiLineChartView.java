/*
 * Draws one or more data series as lines over shared X and Y axes on an Android view. Callers add
 * each series through addLine, which widens the shared minimum and maximum ranges that the tick
 * methods and the point scaling in onDraw all read. At least one line must be added before the
 * view draws, because those ranges start as null. onDraw gets the plot rectangle from
 * computePlotBounds, draws the two axes and asks drawYAxisTick and drawXAxisTick for each tick
 * index. It then maps every series with two or more points into pixels and strokes it as a path in
 * that series' colour.
 */
package com.calnenia.poker.training.solverplus.ui.charts.line;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.lookup.ExpectedValue;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import linechart.ChartBounds;
import linechart.ChartPoint;
import linechart.LineConfiguration;

public class MultiLineChartView extends View {

    /**
     * Number of equal slices the X axis is cut into; onDraw draws one tick more than this, so the
     * last tick is placed one full plot width from the left edge.
     */
    private static final int X_AXIS_TICKS_COUNT = 6;
    /**
     * Same for the Y axis: four slices give five ticks, from the bottom edge of the plot up to one
     * full plot height above it.
     */
    private static final int Y_AXIS_TICKS_COUNT = 4;

    /**
     * Series kept in the order they were added; onDraw strokes them in this order, so later lines
     * paint over earlier ones.
     */
    private List<LineConfiguration> configurations = new ArrayList<>();
    /**
     * Shared data ranges across all series, null until the first addLine call; the minimums start
     * at zero there, so the axes always include zero unless a point is negative.
     */
    private BigDecimal minXValue;
    private BigDecimal maxXValue;
    private BigDecimal minYValue;
    private BigDecimal maxYValue;

    public MultiLineChartView(Context context) {
        super(context);
    }

    public MultiLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final Paint createAxisPaint() {
        int axisWidth = getResources().getDimensionPixelSize(R.dimen.simple_line_chart_view_axis_width);

        Paint axisPaint = new Paint();
        axisPaint.setColor(getResources().getColor(R.color.simple_line_chart_view_axis_color));
        axisPaint.setStyle(Paint.Style.FILL_AND_STROKE);
        axisPaint.setStrokeWidth(axisWidth);

        return axisPaint;
    }

    public final Paint createLabelPaint() {
        Paint labelPaint = new Paint();
        labelPaint.setColor(getResources().getColor(R.color.simple_line_chart_view_axis_color));
        labelPaint.setTextSize(getResources().getDimensionPixelSize(R.dimen.multi_line_chart_axis_font_size));
        labelPaint.setAntiAlias(true); // Enable anti-aliasing for better text quality
        return labelPaint;
    }

    /**
     * Rectangle the data is drawn in, in view pixels. The left and bottom edges leave room for
     * tick labels from dimension resources, the right edge keeps the screen padding and the top
     * keeps 5% of the view height, e.g. 20 px on a 400 px tall view. It reads getWidth and
     * getHeight, so it only gives useful bounds after layout.
     */
    public final ChartBounds computePlotBounds() {
        int leftXPadding = getResources().getDimensionPixelSize(R.dimen.multi_line_chart_left_x_padding);
        int bottomYPadding = getResources().getDimensionPixelSize(R.dimen.multi_line_chart_bottom_y_padding);
        int rightXPadding = getResources().getDimensionPixelSize(R.dimen.screen_padding);
        int topYPadding = (int) (getHeight() * 0.05f);

        int leftXBound = leftXPadding;
        int rightXBound = getWidth() - rightXPadding;

        int topYBound = topYPadding;
        int bottomYBound = getHeight() - bottomYPadding;

        return new ChartBounds(leftXBound, rightXBound, topYBound, bottomYBound);
    }

    /**
     * Draws one X tick, a short line hanging below the axis, with a whole-number label. The value
     * is minX plus index times the spread split into six and rounded to one decimal; with minX 0
     * and maxX 100 the step is 16.7, so index 3 gives 50.1, shown as 50.
     */
    public final void drawXAxisTick(Canvas canvas, int axisTickIndex, ChartBounds chartBounds) {
        int xAxisTickHeight = getResources().getDimensionPixelSize(R.dimen.multi_line_chart_x_axis_tick_height);
        int xAxisFontPadding = getResources().getDimensionPixelSize(R.dimen.multi_line_chart_axis_font_padding);

        Paint labelPaint = createLabelPaint();
        Paint axisPaint = createAxisPaint();

        float axisStep = (float) (chartBounds.getWidth()) / X_AXIS_TICKS_COUNT;

        BigDecimal xSpread = maxXValue.subtract(minXValue); // Max X - min X
        BigDecimal ticksCount = new BigDecimal(X_AXIS_TICKS_COUNT);

        BigDecimal divisionResult = xSpread.divide(ticksCount, 1, RoundingMode.HALF_UP);
        BigDecimal multiplicationResult= divisionResult.multiply(new BigDecimal(axisTickIndex));
        BigDecimal xCoordinateValue = minXValue.add(multiplicationResult);

        // Rounding the step up can push the last tick past the data, as index 6 gives 100.2 in the
        // example above, so the value is clamped to maxX.
        if (xCoordinateValue.floatValue() > maxXValue.floatValue()) {
            xCoordinateValue = maxXValue;
        }

        int yAxisTickStartYPosition = chartBounds.getBottomY();
        int yAxisTickEndYPosition = yAxisTickStartYPosition + xAxisTickHeight;

        // Tick positions are spaced evenly in pixels from the left edge, independent of the
        // rounded value on the label.
        float xPointPosition = chartBounds.getLeftX() + (axisTickIndex * axisStep);

        String labelText = xCoordinateValue.setScale(0, RoundingMode.HALF_UP).toPlainString();
        Rect bounds = new Rect();
        labelPaint.getTextBounds(labelText, 0, labelText.length(), bounds);

        // The label ends at the tick's x, so its right edge lines up with the tick, and its
        // baseline sits one text height plus padding below the tick's end.
        canvas.drawText(labelText, xPointPosition - bounds.width(), yAxisTickEndYPosition + xAxisFontPadding + bounds.height(), labelPaint);
        canvas.drawLine(xPointPosition, yAxisTickStartYPosition, xPointPosition, yAxisTickEndYPosition, axisPaint);
    }

    /**
     * Draws one Y tick, a short line left of the axis, with its label, using the same rounding and
     * clamping as drawXAxisTick but over four slices: minY 0 and maxY 10 give a step of 2.5, so
     * index 2 is 5.0. Pixel positions count up from the bottom edge because canvas y grows
     * downward.
     */
    public final void drawYAxisTick(Canvas canvas, int axisTickIndex, ChartBounds chartBounds) {
        int yAxisFontPadding = getResources().getDimensionPixelSize(R.dimen.multi_line_chart_axis_font_padding);
        int yAxisTickWidth = getResources().getDimensionPixelSize(R.dimen.multi_line_chart_y_axis_tick_width);

        Paint labelPaint = createLabelPaint();
        Paint axisPaint = createAxisPaint();

        float axisStep = (float) (chartBounds.getHeight()) / Y_AXIS_TICKS_COUNT;

        BigDecimal ySpread = maxYValue.subtract(minYValue); // Max Y - min Y
        BigDecimal ticksCount = new BigDecimal(Y_AXIS_TICKS_COUNT);

        BigDecimal divisionResult = ySpread.divide(ticksCount, 1, RoundingMode.HALF_UP);
        BigDecimal multiplicationResult= divisionResult.multiply(new BigDecimal(axisTickIndex));
        BigDecimal yCoordinateValue = minYValue.add(multiplicationResult);

        if (yCoordinateValue.floatValue() > maxYValue.floatValue()) {
            yCoordinateValue = maxYValue;
        }

        int xAxisTickStartXPosition = chartBounds.getLeftX() - yAxisTickWidth;
        int xAxisTickEndXPosition = chartBounds.getLeftX();

        float yPointPosition = chartBounds.getBottomY() - (axisTickIndex * axisStep);

        // The text comes from ExpectedValue, so Y labels share that class's value format.
        String labelText = new ExpectedValue(yCoordinateValue).getValueOnlyLabel();
        Rect textBounds = new Rect();
        labelPaint.getTextBounds(labelText, 0, labelText.length(), textBounds);

        int textWidth = textBounds.width();
        int textHeight = textBounds.height();

        // A zero value still gets its tick but no label, which keeps the origin free of text.
        if (yCoordinateValue.floatValue() != 0f) {
            // The label is right-aligned against the tick with padding and shifted down half the
            // text height, so the text centres on the tick.
            canvas.drawText(labelText, xAxisTickStartXPosition - textWidth - yAxisFontPadding, yPointPosition + textHeight / 2f, labelPaint);
        }
        canvas.drawLine(xAxisTickStartXPosition, yPointPosition, xAxisTickEndXPosition, yPointPosition, axisPaint);
    }

    /**
     * Adds one series and widens the shared ranges to cover it. On the first call the maximums are
     * seeded from the list's first point, so that list must not be empty, while the minimums start
     * at zero. Comparisons go through floatValue, but the stored bounds keep the original
     * BigDecimal of the winning point.
     */
    public final void addLine(ArrayList<ChartPoint> chartPoints, int resourceLineColor) {

        if (minXValue == null) {
            minXValue = BigDecimal.ZERO;
        }
        if (maxXValue == null) {
            maxXValue = chartPoints.get(0).getxValue();
        }
        if (minYValue == null) {
            minYValue = BigDecimal.ZERO;
        }
        if (maxYValue == null) {
            maxYValue = chartPoints.get(0).getyValue();
        }

        for (ChartPoint chartPoint : chartPoints) {
            float yUnscaled = chartPoint.getyValue().floatValue();
            if (yUnscaled > maxYValue.floatValue()) {
                maxYValue = chartPoint.getyValue();
            }
            if (yUnscaled < minYValue.floatValue()) {
                minYValue = chartPoint.getyValue();
            }
            float xUnscaled = chartPoint.getxValue().floatValue();
            if (xUnscaled > maxXValue.floatValue()) {
                maxXValue = chartPoint.getxValue();
            }
            if (xUnscaled < minXValue.floatValue()) {
                minXValue = chartPoint.getxValue();
            }
        }

        // Points are kept as given, not sorted; the path in onDraw joins them in list order.
        configurations.add(new LineConfiguration(chartPoints, resourceLineColor));
    }

    @Override
    public final void onDraw(Canvas canvas) {
        Paint axisPaint = createAxisPaint();

        // Both axes start from the plot's left and bottom edges, but the X axis runs to the full
        // view width and the Y axis up to the view's top, beyond the plot rectangle.
        ChartBounds chartBounds = computePlotBounds();

        // Draw X axis
        canvas.drawLine(chartBounds.getLeftX(), chartBounds.getBottomY(), getWidth(), chartBounds.getBottomY(), axisPaint);

        // Draw Y axis
        canvas.drawLine(chartBounds.getLeftX(), 0, chartBounds.getLeftX(), chartBounds.getBottomY(), axisPaint);

        // Draw Y axis ticks for 4 slices
        for (int i = 0; i < Y_AXIS_TICKS_COUNT; i++) {
            drawYAxisTick(canvas, i, chartBounds);
        }

        // Draw Y axis ticks for 5th slice with number equal to largest number
        drawYAxisTick(canvas, Y_AXIS_TICKS_COUNT, chartBounds);

        // Draw X axis ticks for 6 slices
        for (int i = 0; i < X_AXIS_TICKS_COUNT; i++) {
            drawXAxisTick(canvas, i, chartBounds);
        }

        // Draw X axis ticks for 7th slice with number equal to largest number
        drawXAxisTick(canvas, X_AXIS_TICKS_COUNT, chartBounds);

        // Lines are drawn after the axes and ticks, so they paint over tick marks.
        for (LineConfiguration lineConfiguration : configurations) {
            List<ChartPoint> xyPlots = lineConfiguration.getPlotPoints();
            int resourceColor = lineConfiguration.getLineColorResourceId();

            if (xyPlots == null || xyPlots.size() < 2) {
                continue; // Don't have more than 1 value to plot
            }

            int lineWidth = getResources().getDimensionPixelSize(R.dimen.simple_line_chart_view_line_width);

            // Compute plot bounds before scaling
            ChartBounds plotBounds = computePlotBounds();

            // Data spans used to bring each point into the 0 to 1 range before multiplying by the
            // plot size in pixels.
            float maxYPointValueAfterScaling = maxYValue.floatValue() - minYValue.floatValue();
            float maxYPixelValue = plotBounds.getHeight();
            float maxXPointValueAfterScaling = maxXValue.floatValue() - minXValue.floatValue();
            int maxXPixelValue = plotBounds.getWidth();

            Paint xPlotPaint = new Paint();
            xPlotPaint.setColor(getResources().getColor(resourceColor));
            xPlotPaint.setStyle(Paint.Style.STROKE);
            xPlotPaint.setStrokeWidth(lineWidth);

            Paint backgroundPaint = new Paint();
            backgroundPaint.setColor(getResources().getColor(resourceColor));
            backgroundPaint.setStyle(Paint.Style.FILL);

            float xStartingPointPlotReservation = plotBounds.getLeftX();

            ChartPoint previousPoint = null;
            Path path = new Path();
            for (ChartPoint chartPoint : xyPlots) {
                float xPointValue = chartPoint.getxValue().floatValue();
                // The X position is measured from the plot's left edge; that edge is added only
                // when the point is joined to the path.
                float xPixelPosition = ((xPointValue - minXValue.floatValue()) / maxXPointValueAfterScaling) * maxXPixelValue;

                float yPointValue = chartPoint.getyValue().floatValue();
                // Example: minY 0, maxY 200, plot height 300 and bottom edge 380 put y 50 at 75 px
                // up, and 380 minus 75 gives 305 px from the top.
                float yPixelPosition = ((yPointValue - minYValue.floatValue()) / maxYPointValueAfterScaling) * maxYPixelValue;
                float yPixelPositionReversed = plotBounds.getBottomY() - yPixelPosition;

                // The first point is placed at the plot's left edge whatever its own x value; only
                // the points after it use their scaled x.
                if (previousPoint == null) {
                    path.moveTo(xStartingPointPlotReservation, yPixelPositionReversed);
                } else {
                    float offsetToXAxisStart = plotBounds.getLeftX();
                    float xPointAfterOffset = xPixelPosition + offsetToXAxisStart;
                    path.lineTo(xPointAfterOffset, yPixelPositionReversed);
                }
                previousPoint = chartPoint;
            }
            canvas.drawPath(path, xPlotPaint);
        }
    }
}
