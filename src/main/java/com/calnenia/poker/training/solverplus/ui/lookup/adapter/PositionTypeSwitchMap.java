/*
 * Table indexed by PositionType ordinal that gives OOP the case number 1 and IP the case number 2;
 * every other ordinal stays 0.
 */
package com.calnenia.poker.training.solverplus.ui.lookup.adapter;

import com.calnenia.poker.training.solverplus.spots.PositionType;

/**
 * Maps PositionType constants to switch case indices.
 */
public abstract class PositionTypeSwitchMap {

    static final int[] $SwitchMap$com$calnenia$poker$training$solverplus$spots$PositionType = new int[PositionType.values().length];

    static {
        // Each entry is guarded on its own, so a constant missing at run time leaves only its own
        // entry at 0.
        try {
            $SwitchMap$com$calnenia$poker$training$solverplus$spots$PositionType[PositionType.OOP.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            $SwitchMap$com$calnenia$poker$training$solverplus$spots$PositionType[PositionType.IP.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
    }

}
