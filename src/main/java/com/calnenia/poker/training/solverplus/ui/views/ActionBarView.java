/*
 * Draws a horizontal bar of colored rectangles, one per action key, whose widths split a fraction
 * of the view's width in proportion to each key's value. Keys are ordered with
 * ActionPriorityComparator before drawing, and each rectangle starts where the previous one ended,
 * so the bar grows left to right from x = 0.
 */
package com.calnenia.poker.training.solverplus.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.calnenia.poker.training.solverplus.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

import poker.combo.ActionKey;

public class ActionBarView extends View {

    private final float percentageToFill;
    private Map<ActionKey, Float> valuesByActionType;
    private final int temperature_line_indicator_rounded_sides;

    private final int lineIndicatorHeight;


    public ActionBarView(
            final Context context,
            final int lineIndicatorHeight,
            float percentageToFill,
            final Map<ActionKey, Float> valuesByActionType) {
        super(context);
        this.percentageToFill = percentageToFill;
        this.valuesByActionType = valuesByActionType;

        // The dimension resource is converted to pixels and scaled by 1.5, so a 4px dimension
        // gives a 6px-tall bar; this value is also the bottom edge of every rectangle in onDraw.
        this.lineIndicatorHeight = (int)(context.getResources().getDimensionPixelSize(lineIndicatorHeight) * 1.5);

        temperature_line_indicator_rounded_sides =
                context.getResources().getDimensionPixelSize(R.dimen.horizontal_line_indicator_rounded_sides);
    }

    public int getLineIndicatorHeight() {
        return lineIndicatorHeight;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (percentageToFill <= 0)
            return;

        // Filled width in pixels: with percentageToFill 0.5 on a 200px view this is 100, and
        // values 3 and 1 (sum 4) then get 75px and 25px.
        final int percentage = (int) (percentageToFill * getWidth());
        final ArrayList<ActionKey> segments = new ArrayList<>(valuesByActionType.keySet());
        Collections.sort(segments, new ActionPriorityComparator(this));

        if (segments.isEmpty()) {
            return;
        }
        Paint background = new Paint();
        background.setAlpha(120);

        float sum = 0;
        for (float v : valuesByActionType.values()) {
            sum += v;
        }

        float percentageSum = 0f;
        for (final ActionKey segment : segments) {
            float percentageValue = (valuesByActionType.get(segment) / sum) * percentage;
            background.setColor(getResources().getColor(segment.getColorResourceId()));
            // setColor replaces the whole ARGB value including alpha, so the translucency has to
            // be set again for each segment.
            background.setAlpha(120);

            RectF rect = new RectF(
                    percentageSum,
                    0,
                    percentageSum + percentageValue,
                    lineIndicatorHeight);
            canvas.drawRect(rect, background);
            percentageSum += percentageValue;
        }
    }
}
