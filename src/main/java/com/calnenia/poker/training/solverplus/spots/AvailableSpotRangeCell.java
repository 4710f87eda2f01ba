/*
 * One hand cell of a range: a hand key plus the frequency for that hand. Jackson reads and writes
 * the fields under the short JSON names "h" and "f". ActionRange uses getRangeHand to key its
 * lookup maps by the parsed hand.
 */
package com.calnenia.poker.training.solverplus.spots;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

public class AvailableSpotRangeCell implements Serializable {
    /**
     * The one-letter JSON names keep the many cells in a range payload small; data using the long
     * names would not fill these fields.
     */
    @JsonProperty("h")
    private String hand;
    @JsonProperty("f")
    private float frequency;

    public AvailableSpotRangeCell() {
    }

    public AvailableSpotRangeCell(String hand, float frequency) {
        this.hand = hand;
        this.frequency = frequency;
    }

    /**
     * Parses the key through RangeHand.valueFromKey on every call rather than caching the result,
     * and is left out of JSON.
     */
    @JsonIgnore
    public RangeHand getRangeHand() {
        return RangeHand.valueFromKey(hand);
    }

    public String getHand() {
        return hand;
    }

    public void setHand(String hand) {
        this.hand = hand;
    }

    public float getFrequency() {
        return frequency;
    }

    public void setFrequency(float frequency) {
        this.frequency = frequency;
    }
}
