/*
 * Immutable description of one colored band: a width fraction, a height fraction, and a color
 * given either as a resource id or as a direct color value. Each constructor sets exactly one of
 * the two color fields and leaves the other null, and TransparentLastComparator relies on
 * isTransparent when ordering bands.
 */
package com.calnenia.poker.training.solverplus.ui.views;

import com.calnenia.poker.training.solverplus.R;

public class ColorSegment {
    private final Integer color;
    private final Integer colorResourceId;
    private final float percentageFrom0To1;
    private final float percentageHeightFrom0To1;
    private static final int TRANSPARENT_COLOR_ID = R.color.transparent;

    public ColorSegment(int colorResourceId, float percentageFrom0To1) {
        this.color = null;
        this.colorResourceId = colorResourceId;
        this.percentageFrom0To1 = percentageFrom0To1;
        // The two-argument form makes the band full height.
        this.percentageHeightFrom0To1 = 1;
    }

    public Integer getColor() {
        return color;
    }

    public Integer getColorResourceId() {
        return colorResourceId;
    }

    public float getPercentageFrom0To1() {
        return percentageFrom0To1;
    }

    public float getPercentageHeightFrom0To1() {
        return percentageHeightFrom0To1;
    }

    /**
     * Only bands built from a resource id can count as transparent; a band built from a direct
     * color has a null id, so this returns false.
     */
    public boolean isTransparent() {
        return getColorResourceId() != null && TRANSPARENT_COLOR_ID == getColorResourceId();
    }

    public ColorSegment(int colorResourceId, float percentageFrom0To1, float percentageHeightFrom0To1) {
        this.color = null;
        this.colorResourceId = colorResourceId;
        this.percentageFrom0To1 = percentageFrom0To1;
        this.percentageHeightFrom0To1 = percentageHeightFrom0To1;
    }

    public ColorSegment(float percentageFrom0To1, float percentageHeightFrom0To1,
                       Integer color) {
        this.color = color;
        this.colorResourceId = null;
        this.percentageFrom0To1 = percentageFrom0To1;
        this.percentageHeightFrom0To1 = percentageHeightFrom0To1;
    }
}
