/*
 * Draws a row of coloured bars along the bottom of the view. Each segment's width comes from its
 * share of the view width, and its height from its own height fraction. Segments are kept sorted
 * by TransparentLastComparator, and each change to the list calls invalidate, so the view redraws.
 */
package com.calnenia.poker.training.solverplus.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class RangeCellPercentageBackground extends View {

    /**
     * Kept in comparator order rather than insertion order, and that order is the left-to-right
     * drawing order.
     */
    private final List<ColorSegment> percentageItems = new ArrayList<>();
    /**
     * Does not call invalidate, so a change takes effect on the next draw.
     */
    private boolean guarantee100PercentFill = false;

    public RangeCellPercentageBackground(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    public final void addItem(final ColorSegment pw) {
        percentageItems.add(pw);
        // The list is re-sorted on every add, so adding n items costs n sorts.
        Collections.sort(percentageItems, new TransparentLastComparator(this));

        invalidate();
    }

    public final void clearItems() {
        percentageItems.clear();
        invalidate();
    }

    @Override
    public final void onDraw(final Canvas canvas) {
        float spaceTaken = 0;

        // When filling is guaranteed, widths are scaled by the summed percentages
        if (guarantee100PercentFill) {
            for (final ColorSegment pw : percentageItems) {
                spaceTaken += pw.getPercentageFrom0To1();
            }
        } else {
            spaceTaken = 1.0f;
        }

        float drawTo;
        float drawFrom = 0;


        for (final ColorSegment pw : percentageItems) {

            // Zero segments are skipped, so even when every percentage is 0 and spaceTaken is 0 no
            // division by zero happens.
            if (pw.getPercentageFrom0To1() == 0) {
                continue;
            }

            float width = pw.getPercentageFrom0To1() / spaceTaken * getWidth();

            // A tiny share is raised to 2px: 0.005 of 100px is 0.5px, so drawn as 2px; every later
            // segment then starts 1.5px further right.
            if (width < 2.0) {
                width = 2.0f;
            }

            drawTo = drawFrom + width;

            final Paint paint = new Paint();

            // The colour resource is applied first and an explicit colour overrides it when both
            // are set; with neither, the new Paint's default colour is used.
            if (pw.getColorResourceId() != null) {
                paint.setColor(getResources().getColor(pw.getColorResourceId()));
            }
            if (pw.getColor() != null) {
                paint.setColor(pw.getColor());
            }
            // Bars grow up from the bottom edge: height 50 and height fraction 0.4 give top 50 -
            // 20 = 30.
            final int topFromBottom = getHeight() - (int)(pw.getPercentageHeightFrom0To1() * getHeight());
            final int bottomFromBottom = getHeight();
            canvas.drawRect(
                    drawFrom,
                    topFromBottom,
                    drawTo,
                    bottomFromBottom,
                    paint);

            // Each segment starts where the previous one ended, so the bars sit side by side with
            // no gaps.
            drawFrom = drawTo;
        }
    }

    public void setGuarantee100PercentFill(final boolean guarantee100PercentFill) {
        this.guarantee100PercentFill = guarantee100PercentFill;
    }
}
