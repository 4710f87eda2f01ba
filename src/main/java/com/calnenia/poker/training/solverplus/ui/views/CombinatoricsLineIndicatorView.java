/*
 * Draws a horizontal bar of colored segments, one for each ActionTypeWithAmount. The whole bar
 * spans percentageToFill of the view's width, and each segment's width is proportional to that
 * action's value. Segments run left to right by descending action priority, and ties go to the
 * larger stack size first. All inputs are fixed by the constructor, and each onDraw sorts and lays
 * out the segments again.
 */
package com.calnenia.poker.training.solverplus.ui.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;

import com.calnenia.poker.training.solverplus.R;
import com.calnenia.poker.training.solverplus.combinatorics.ActionTypeWithAmount;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class CombinatoricsLineIndicatorView extends View {
    private final float percentageToFill;
    private final int lineIndicatorHeight;
    private Map<ActionTypeWithAmount, Float> valuesByActionType;

    private final int temperature_line_indicator_rounded_sides;

    public CombinatoricsLineIndicatorView(Context context, int lineIndicatorHeightDimenId, float percentageToFill, Map<ActionTypeWithAmount, Float> valuesByActionType) {
        super(context);
        this.percentageToFill = percentageToFill;
        this.valuesByActionType = valuesByActionType;
        // The dimension resource is scaled by 1.5 and truncated. For example, a 10px dimension
        // gives a 15px bar.
        lineIndicatorHeight = (int) (context.getResources().getDimensionPixelSize(lineIndicatorHeightDimenId) * 1.5);
        temperature_line_indicator_rounded_sides = context.getResources().getDimensionPixelSize(R.dimen.horizontal_line_indicator_rounded_sides);
    }

    public int getLineIndicatorHeight() {
        return lineIndicatorHeight;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawLineIndicator(canvas);
    }

    private void drawLineIndicator(Canvas canvas) {
        // A fill of zero or less draws nothing.
        if (percentageToFill <= 0.0f) {
            return;
        }
        // For example, a fill of 0.5 in a 600px-wide view gives a 300px bar.
        int barWidth = (int) (percentageToFill * (long) getWidth());

        final List<ActionTypeWithAmount> actionTypes = new ArrayList<>(valuesByActionType.keySet());
        Collections.sort(actionTypes, new Comparator<ActionTypeWithAmount>() {
            @Override
            public int compare(ActionTypeWithAmount lhs, ActionTypeWithAmount rhs) {
                // Comparing rhs to lhs reverses the natural order, so the highest priority is
                // drawn leftmost.
                int i = rhs.getActionType().getPriorityOrder().compareTo(lhs.getActionType().getPriorityOrder());
                if (i != 0) {
                    return i;
                }
                // Same priority: tie break by stacksize, largest first
                return rhs.getAmount().getStacksize().compareTo(lhs.getAmount().getStacksize());
            }
        });

        // An empty map returns here, before any Paint is created or any rectangle is drawn.
        if (actionTypes.size() == 0) {
            return;
        }

        Paint progressIndicatorPaint = new Paint();
        progressIndicatorPaint.setAlpha(120);
        float totalValue = 0.0f;
        for (Float value : valuesByActionType.values()) {
            totalValue += value;
        }

        float currentX = 0;
        for (ActionTypeWithAmount actionTypeWithAmount : actionTypes) {
            Float valueBySlice = valuesByActionType.get(actionTypeWithAmount);
            // Each segment takes its share of the bar. For example, values of 3 and 1 on a 300px
            // bar give widths of 225px and 75px, which together fill the bar.
            float xWidth = (valueBySlice / totalValue) * barWidth;
            int resourceId = actionTypeWithAmount.getColorResourceId();

            progressIndicatorPaint.setColor(getResources().getColor(resourceId));
            // setColor replaces the alpha with the color's own alpha, so the value of 120 is set
            // again after every color change.
            progressIndicatorPaint.setAlpha(120);
            float rectLeft = currentX;
            float rectRight = currentX + xWidth;

            RectF lineIndicatorRect = new RectF(rectLeft, 0, rectRight, lineIndicatorHeight);
            canvas.drawRect(lineIndicatorRect, progressIndicatorPaint);

            // Each segment starts where the previous one ended.
            currentX += xWidth;
        }
    }
}
