/*
 * Turns on edge-to-edge drawing for an activity, with a dark-style status bar and a light-style
 * navigation bar that uses a half-transparent dark scrim.
 */
package com.calnenia.poker.training.solverplus.ui.util;

import android.graphics.Color;

import androidx.activity.ComponentActivity;
import androidx.activity.EdgeToEdge;
import androidx.activity.SystemBarStyle;

public class EdgeToEdgeHelper {

	/**
	 * Zero as an ARGB color is fully transparent; it is passed here as the scrim color.
	 */
	public final static int DEFAULT_STYLE = 0;
	/**
	 * Alpha 0x80 is 128 of 255, about half opacity.
	 */
	private final static int DARK_SCRIM = Color.argb(0x80, 0x1b, 0x1b, 0x1b);

	public static void enableEdgeToEdge(ComponentActivity activity) {
		EdgeToEdge.enable(activity,
				SystemBarStyle.dark(DEFAULT_STYLE),
				SystemBarStyle.light(DEFAULT_STYLE, DARK_SCRIM));
	}

}
