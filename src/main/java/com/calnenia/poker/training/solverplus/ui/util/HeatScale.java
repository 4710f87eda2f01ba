package com.calnenia.poker.training.solverplus.ui.util;

import android.graphics.Color;

public final class HeatScale {

    private HeatScale() {
    }

    /**
     * @param temperature A temperature from 0-100 to represent on the heat scale
     * @return A color that honestly represents the heat/propensity towards something
     */
    public static int colorForValue(int temperature, int alphaValue) {
        int sanitizedTemperature = Math.max(0, Math.min(100, temperature));
        float hue = (float) sanitizedTemperature / 100f * 120f;
        float saturation = 1.0f;
        float brightness = 1.0f - (Math.abs((float) sanitizedTemperature - 50f) / 50f) * 0.3f;
        float[] hsb = new float[3];
        hsb[0] = hue;
        hsb[1] = saturation;
        hsb[2] = brightness;
        return Color.HSVToColor(alphaValue, hsb);
    }

    /**
     * @param temperature A temperature from 0-100 to represent on the heat scale
     * @return A color that honestly represents the heat/propensity towards something
     */
    public static int colorForValue(int temperature) {
        return colorForValue(temperature, 255);
    }

    /**
     * @param percentageFrom0To1 A temperature from 0-1 to represent on the heat scale
     * @return A color that honestly represents the heat/propensity towards something
     */
    public static int colorForValueFrom0To1(float percentageFrom0To1) {
        return HeatScale.colorForValue((int) (100 * percentageFrom0To1), 255);
    }
}
