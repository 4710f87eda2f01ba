/*
 * Lists seat positions in declaration order from UTG to BB; getLabel returns the constant name
 * unchanged.
 */
package com.calnenia.poker.training.solverplus.spots;

public enum TablePosition {

    UTG,
    UTG1,
    MP,
    MP1,
    MP2,
    MP3,
    CO,
    BTN,
    SB,
    BB,
    ;

    public String getLabel() {
        return name();
    }

}
