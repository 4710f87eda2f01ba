/*
 * Maps StreetType ordinals to small case numbers: TURN to 1 and RIVER to 2, with every other
 * street left at 0.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.spots.StreetType;

// Lookup table from street type ordinals to switch case indices
public abstract class StreetTypeSwitchMap {
	static final int[] $SwitchMap$com$calnenia$poker$training$solverplus$spots$StreetType = new int[StreetType.values().length];

	static {
		// Each assignment is wrapped in a NoSuchFieldError catch, so a missing constant leaves its
		// slot at 0 instead of failing class setup.
		try {
			$SwitchMap$com$calnenia$poker$training$solverplus$spots$StreetType[StreetType.TURN.ordinal()] = 1;
		} catch (NoSuchFieldError e) {}
		try {
			$SwitchMap$com$calnenia$poker$training$solverplus$spots$StreetType[StreetType.RIVER.ordinal()] = 2;
		} catch (NoSuchFieldError e) {}
	}

}
