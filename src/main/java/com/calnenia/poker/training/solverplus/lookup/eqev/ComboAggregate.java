/*
 * Pairs one starting hand with the average EV over all of its combos, read from the JSON keys "h"
 * and "aEv".
 */
package com.calnenia.poker.training.solverplus.lookup.eqev;

import com.calnenia.poker.training.solverplus.spots.StartingHand;
import com.fasterxml.jackson.annotation.JsonProperty;

public class ComboAggregate {

    /**
     * The short keys are fixed by the annotations, so the field names can change without affecting
     * the JSON.
     */
    @JsonProperty("aEv")
    private float averageEvOfAllCombos;

    @JsonProperty("h")
    private StartingHand hand;

    public float getAverageEvOfAllCombos() {
        return averageEvOfAllCombos;
    }

    public StartingHand getHand() {
        return hand;
    }

    public void setAverageEvOfAllCombos(float averageEvOfAllCombos) {
        this.averageEvOfAllCombos = averageEvOfAllCombos;
    }

    public void setHand(StartingHand hand) {
        this.hand = hand;
    }

}
