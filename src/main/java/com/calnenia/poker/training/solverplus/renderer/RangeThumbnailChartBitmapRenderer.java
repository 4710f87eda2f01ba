/*
 * Draws a thumbnail hand chart. One pixel per RangeHand is laid out row-major in enum order on a
 * 13×13 bitmap, coloured "on" if the hand is in the given set and "off" otherwise. The bitmap is
 * then enlarged by a whole-number factor without filtering. Colours are resolved from resources
 * once, in the constructor, and reused for every chart.
 */
package com.calnenia.poker.training.solverplus.renderer;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.spots.RangeHand;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RangeThumbnailChartBitmapRenderer {

    private final Context context;
    private final int nash_hand_chart_on;
    private final int nash_hand_chart_off;
    /**
     * Loaded from the same colour resource as the other off cells, so pocket pairs that are off
     * look identical to other off hands.
     */
    private final int nash_hand_chart_off_pocket_pairs;
    private final int chartWidth;

    public RangeThumbnailChartBitmapRenderer(Context context, int chartWidth) {
        this.context = context;
        nash_hand_chart_on = context.getResources().getColor(R.color.range_thumbnail_chart_bitmap_chart_on);
        nash_hand_chart_off = context.getResources().getColor(R.color.range_thumbnail_chart_bitmap_chart_off);
        nash_hand_chart_off_pocket_pairs = context.getResources().getColor(R.color.range_thumbnail_chart_bitmap_chart_off);
        this.chartWidth = chartWidth;
    }

    /**
     * onColor is a colour resource id, resolved through getColor, not a literal ARGB value.
     */
    public RangeThumbnailChartBitmapRenderer(Context context, int chartWidth, int onColor) {
        this.context = context;
        nash_hand_chart_on = context.getResources().getColor(onColor);
        nash_hand_chart_off = context.getResources().getColor(R.color.range_thumbnail_chart_bitmap_chart_off);
        nash_hand_chart_off_pocket_pairs = context.getResources().getColor(R.color.range_thumbnail_chart_bitmap_chart_off);
        this.chartWidth = chartWidth;
    }

    /**
     * Converting to a set makes duplicate hands harmless and gives constant-time membership
     * checks.
     */
    public Bitmap generateChartFor(List<RangeHand> handList) {
        return generateChartFor(new HashSet<>(handList));
    }

    public Bitmap generateChartFor(Set<RangeHand> handSet) {
        Paint paint_on = newPaint(nash_hand_chart_on);
        Paint paint_off = newPaint(nash_hand_chart_off);
        Paint paint_off_pocket_pair = newPaint(nash_hand_chart_off_pocket_pairs);

        Bitmap chart = Bitmap.createBitmap(13, 13, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(chart);
        RangeHand[] ranges = RangeHand.values();
        // Index i maps to column i%13 and row i/13; for example, index 14 lands at (1, 1).
        // Reordering RangeHand therefore moves cells in the chart.
        for (int i = 0; i < ranges.length; i++) {
            RangeHand rangeHand = ranges[i];
            canvas.drawPoint(i % 13, i / 13, handSet.contains(rangeHand) ? paint_on : (rangeHand.isPocketPair() ? paint_off_pocket_pair : paint_off));
        }
        //Scale to correct size
        int chartWidth = chart.getWidth();
        int chartHeight = chart.getHeight();
        // this.chartWidth is the requested size; the local chartWidth shadowing it is the 13-pixel
        // source width. The factor is truncated: a request of 100 gives 7 and a 91×91 result. A
        // request below 13 gives factor 0, and createScaledBitmap rejects a zero size.
        int scaledHeight = (int) ((float) this.chartWidth / chartWidth);
        // Filtering is off so each hand stays a hard-edged square block instead of blurring into
        // its neighbours.
        Bitmap scaledChart = Bitmap.createScaledBitmap(chart, chartWidth * scaledHeight, chartHeight * scaledHeight, false);
        return scaledChart;
    }

    /**
     * Antialiasing is disabled so drawPoint fills exactly one pixel with the solid colour.
     */
    private Paint newPaint(int color) {
        Paint paint = new Paint();
        paint.setColor(color);
        paint.setAntiAlias(false);
        paint.setDither(true);
        paint.setFilterBitmap(false);
        return paint;
    }

}
