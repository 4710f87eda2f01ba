/*
 * Two postflop positions; getOther returns the opposite one, so calling it twice gives back the
 * starting value.
 */
package com.calnenia.poker.training.solverplus.spots;

public enum PostflopPosition {

    IP,
    OOP,
    ;

    public PostflopPosition getOther() {
        if (this == IP) {
            return OOP;
        } else {
            return IP;
        }
    }

}
