/*
 * Gives each StreetType a case number, FLOP 1, TURN 2 and RIVER 3, in an array indexed by the
 * constant's ordinal. Any slot not assigned stays 0. Each assignment sits in its own try, so a
 * constant missing at run time leaves only its own slot at 0.
 */
package com.calnenia.poker.training.solverplus.spots;

/**
 * Maps street types to the case numbers used when switching over them.
 */
public abstract class StreetTypeSwitchMap {

	static final int[] $SwitchMap$com$calnenia$poker$training$solverplus$spots$StreetType = new int[StreetType.values().length];

	static {
		try {
			$SwitchMap$com$calnenia$poker$training$solverplus$spots$StreetType[StreetType.FLOP.ordinal()] = 1;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$calnenia$poker$training$solverplus$spots$StreetType[StreetType.TURN.ordinal()] = 2;
		} catch (NoSuchFieldError e) {
		}
		try {
			$SwitchMap$com$calnenia$poker$training$solverplus$spots$StreetType[StreetType.RIVER.ordinal()] = 3;
		} catch (NoSuchFieldError e) {
		}
	}
}
