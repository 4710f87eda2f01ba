/*
 * Maps a fraction from 0 to 1 onto a color running from red through yellow to green.
 */
package com.calnenia.poker.training.solverplus.ui.util;

import android.graphics.Color;

public final class PercentColors {

	private PercentColors() {
	}

	public static int percentToColor(float percent) {
		// Truncates and then clamps, so 1.5 becomes 100 and -0.2 becomes 0.
		int percentI = (int) (100 * percent);
		percentI = Math.min(100, percentI);
		percentI = Math.max(0, percentI);

		float hue = percentI / 100f * 120f;
		float saturation = 1f;
		// Brightness dips toward the ends. For example, 0.5 gives hue 60 at value 1, while 0 gives
		// red and 1 gives green, each at value 0.7.
		float value = 1 - (float) Math.abs(percentI - 50) / 50 * .3f;

		return Color.HSVToColor(255, new float[] { hue, saturation, value });
	}
}
