/*
 * Describes one colored slice of a range cell: the fraction of the cell it fills, the fraction of
 * the row height it takes, and its color. The color is given either as a color resource id or as a
 * direct color value. The resource-id constructors leave color null and the direct-color
 * constructor leaves colorResourceId null, so a reader has to check which getter returns a value.
 */
package com.calnenia.poker.training.solverplus.ui.views;

import com.calnenia.poker.training.solverplus.R;

/**
 * Item denoting the color to use for a percentage item, and whether or not it should
 * be transparent
 */
public class RangeCellPercentageItem {
    private static final int TRANSPARENT_COLOR_ID = R.color.transparent;
    private final Integer color;
    private final Integer colorResourceId;
    private final float percentageFrom0To1;
    private final float percentageHeightFrom0To1;

    public static RangeCellPercentageItem createTransparentItemFor(float percentage1, float percentage3) {
        // The first argument is the width fraction and the second is the height fraction.
        return new RangeCellPercentageItem(TRANSPARENT_COLOR_ID, percentage1, percentage3);
    }

    public RangeCellPercentageItem(int colorResourceId, float percentage) {
        this.color = null;
        this.colorResourceId = colorResourceId;
        this.percentageFrom0To1 = percentage;
        // This constructor sets the height fraction to 1, so the slice takes the full row height.
        this.percentageHeightFrom0To1 = 1f;
    }

    public RangeCellPercentageItem(int colorResourceId, float percentage, float percentageHeightFrom0To1) {
        this.color = null;
        this.colorResourceId = colorResourceId;
        this.percentageFrom0To1 = percentage;
        this.percentageHeightFrom0To1 = percentageHeightFrom0To1;
    }

    public RangeCellPercentageItem(float percentage, float percentageHeightFrom0To1, Integer color) {
        this.color = color;
        this.colorResourceId = null;
        this.percentageFrom0To1 = percentage;
        this.percentageHeightFrom0To1 = percentageHeightFrom0To1;
    }

    public boolean isTransparent() {
        // The null check comes first because an item built with a direct color has no resource id,
        // and comparing a null Integer with an int would throw NullPointerException.
        return getColorResourceId() != null && R.color.transparent == getColorResourceId();
    }

    /**
     * @return The percentage to consume vertically of the row (usually 1.0)
     */
    public float getPercentageHeightFrom0To1() {
        return percentageHeightFrom0To1;
    }

    public Integer getColorResourceId() {
        return colorResourceId;
    }

    public Integer getColor() {
        return color;
    }

    public float getPercentageFrom0To1() {
        return percentageFrom0To1;
    }
}
