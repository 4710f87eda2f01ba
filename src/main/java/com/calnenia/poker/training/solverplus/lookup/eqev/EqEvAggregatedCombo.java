/*
 * Jackson-bound pairing of a range hand with a float averageEvOfAllCombos value. Both are read and
 * written under the short JSON keys "h" and "aEv" through the annotated fields.
 */
package com.calnenia.poker.training.solverplus.lookup.eqev;

import com.calnenia.poker.training.solverplus.spots.RangeHand;
import com.fasterxml.jackson.annotation.JsonProperty;

public class EqEvAggregatedCombo {

    @JsonProperty("h")
    private RangeHand hand;
    @JsonProperty("aEv")
    private float averageEvOfAllCombos;

    public RangeHand getHand() {
        return hand;
    }

    public void setHand(RangeHand hand) {
        this.hand = hand;
    }

    public float getAverageEvOfAllCombos() {
        return averageEvOfAllCombos;
    }

    public void setAverageEvOfAllCombos(float averageEvOfAllCombos) {
        this.averageEvOfAllCombos = averageEvOfAllCombos;
    }
}
