/*
 * Draws a pie chart of coloured slices, with a title inside each slice, on an Android view.
 * setSliceConfigurations stores the slice list and requests a redraw; if onDraw runs before any
 * list is set, it fills in four placeholder slices. onDraw makes three passes over the same list:
 * filled wedges first, then separator lines in the background colour along each slice's end angle,
 * then bold white titles inside the slices. Because of that order, lines and titles paint over the
 * wedges.
 */
package com.calnenia.poker.training.solverplus.ui.charts.pie;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.calnenia.poker.training.solverplus.R;

import java.util.ArrayList;
import java.util.List;

import piechart.PieSlice;

public class SimplePieChartView extends View {

    /**
     * Slice angles here are whole degrees; the list stays null until set, and onDraw then fills in
     * placeholders.
     */
    private List<PieSlice> sliceConfigurations;
    private static final int MAX_ANGLES_IN_CIRCLE = 360;

    public SimplePieChartView(Context context) {
        super(context);
    }

    public SimplePieChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public final void setSliceConfigurations(ArrayList<PieSlice> sliceConfigurations) {
        this.sliceConfigurations = sliceConfigurations;
        invalidate(); // Trigger a redraw
    }

    @Override
    public final void onDraw(Canvas canvas) {

        if (sliceConfigurations == null) {
            // Placeholder slices shown until real ones are set
            sliceConfigurations = new ArrayList<>();
            // Placeholder angles add up to 90 + 30 + 150 + 90 = 360 degrees, filling the circle
            // exactly.
            sliceConfigurations.add(new PieSlice("12%", Color.parseColor("#F44336"), 25, 360 / 4));
            sliceConfigurations.add(new PieSlice("33%", Color.parseColor("#2196F3"), 6, 360 / 12));
            sliceConfigurations.add(new PieSlice("45%", Color.parseColor("#4CAF50"), 44, 150));
            sliceConfigurations.add(new PieSlice("19%", Color.parseColor("#FFEB3B"), 25, 360 / 4));
        }

        int backgroundColor = getResources().getColor(R.color.background_primary);
        int separatorAngle = getResources().getDimensionPixelSize(R.dimen.simple_pie_chart_slice_separator_angle);
        int labelWidth = getResources().getDimensionPixelSize(R.dimen.simple_pie_chart_slice_label);

        RectF chartRectangle = new RectF();

        float viewWidth = getWidth();
        float viewHeight = getHeight();

        // The pie fits the smaller side of the view, centred, with 95% of the largest possible
        // radius; a 400 by 300 view gives radius 142.5 around (200, 150).
        float smallerDimension = Math.min(viewWidth, viewHeight);
        float maxRadius = smallerDimension / 2;
        float radius = maxRadius * .95f;

        float circleXCenter = viewWidth / 2;
        float circleYCenter = viewHeight / 2;

        float leftX = circleXCenter - radius;
        float topY = circleYCenter - radius;
        float rightX = circleXCenter + radius;
        float bottomY = circleYCenter + radius;

        chartRectangle.set(leftX, topY, rightX, bottomY);

        // Angles start at 0, which on an Android canvas points right, and grow clockwise.
        int startAngle = 0;
        int currentAngle = 0;

        Paint bgPaint; // Setting background of the pie chart slices
        for (PieSlice sliceConfiguration : sliceConfigurations) {
            bgPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            bgPaint.setStyle(Paint.Style.FILL);
            bgPaint.setColor(sliceConfiguration.getColor());

            // A slice that would run past 360 degrees is cut to what is left, and each slice after
            // it gets a sweep of zero; slices of 200 and 200 degrees draw as 200 and 160.
            int predictedEndAngle = currentAngle + sliceConfiguration.getAngle();
            int sweptAngle = sliceConfiguration.getAngle();
            if (predictedEndAngle > MAX_ANGLES_IN_CIRCLE) {
                sweptAngle = MAX_ANGLES_IN_CIRCLE - currentAngle;
                currentAngle = MAX_ANGLES_IN_CIRCLE;
            } else {
                currentAngle += sliceConfiguration.getAngle();
            }
            // Passing true for useCenter draws a wedge joined to the centre instead of an open
            // arc.
            canvas.drawArc(chartRectangle, startAngle, sweptAngle, true, bgPaint);

            startAngle += sweptAngle;
        }

        Paint separatorPaint;
        currentAngle = 0;
        startAngle = 0;
        for (PieSlice sliceConfiguration : sliceConfigurations) {
            separatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            separatorPaint.setStyle(Paint.Style.FILL);
            // The separator width comes from a pixel dimension; drawing it in the background
            // colour cuts a visible gap between neighbouring wedges.
            separatorPaint.setStrokeWidth(separatorAngle);
            separatorPaint.setColor(backgroundColor);
            // This pass adds the raw slice angles without the 360 clamp, so separators follow the
            // listed angles even past a full turn.
            currentAngle += sliceConfiguration.getAngle();
            float angleInRadians = (float) Math.toRadians(currentAngle);
            float startXOfSeparator = circleXCenter;
            float startYOfSeparator = circleYCenter;
            // The cos and sin of the end angle give the point on the rim; with canvas y pointing
            // down, this turns in the same clockwise direction as drawArc.
            float xLineTransAngle = (float) Math.cos(angleInRadians);
            float endXOfSeparator = startXOfSeparator + (radius * xLineTransAngle);

            float yLineTransAngle = (float) Math.sin(angleInRadians);
            float endYOfSeparator = startYOfSeparator + (radius * yLineTransAngle);

            canvas.drawLine(startXOfSeparator, startYOfSeparator, endXOfSeparator, endYOfSeparator, separatorPaint);
            // startAngle leaves this pass at zero, which the title pass uses as its starting
            // angle.
            startAngle = 0;
        }

        for (PieSlice sliceConfiguration : sliceConfigurations) {
            int currentSliceAngle = sliceConfiguration.getAngle();
            // Each title sits at the middle angle of its slice, at 70% of the radius; a slice
            // running from 90 to 120 degrees puts its title at 105 degrees.
            float boundaryAngle = (currentSliceAngle / 2f) + startAngle;
            float boundaryAngleInRadians = (float) Math.toRadians(boundaryAngle);

            float boundaryAngleXTrigValue = (float) Math.cos(boundaryAngleInRadians);
            float boundaryAngleYTrigValue = (float) Math.sin(boundaryAngleInRadians);

            float radiusHalfCircle = radius * 0.7f;

            float endXOfSeparator = (circleXCenter + (radiusHalfCircle * boundaryAngleXTrigValue));
            float endYOfSeparator = (circleYCenter + (radiusHalfCircle * boundaryAngleYTrigValue));

            Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

            labelPaint.setTextSize(labelWidth);
            labelPaint.setColor(Color.WHITE);

            labelPaint.setTypeface(Typeface.create(Typeface.DEFAULT, Typeface.BOLD));

            String sliceTitle = sliceConfiguration.getSliceTitle();

            Rect bounds = new Rect();
            labelPaint.getTextBounds(sliceTitle, 0, sliceTitle.length(), bounds);
            int textWidth = bounds.width();

            // Titles are drawn only for slices whose percentage value is above 5, judged by that
            // value and not by the slice's angle.
            if (sliceConfiguration.getPercentageFrom0To100() > 5) {
                // The title is centred horizontally on the point, and that point is used as the
                // text baseline.
                canvas.drawText(sliceTitle, endXOfSeparator - (textWidth / 2), endYOfSeparator, labelPaint);
            }

            startAngle += currentSliceAngle;

        }
    }
}
