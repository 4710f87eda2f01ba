/*
 * Pairs a starting hand with the frequency (0 to 1) at which it is in a range, as read from JSON
 * or built by PreflopAvailableDecision when expanding range codes.
 */
package com.calnenia.poker.training.solverplus.preflop;

import com.calnenia.poker.training.solverplus.spots.StartingHand;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonProperty;

public class WeightedRangeNashHand {

    @JsonProperty("n")
    @JsonAlias({"nashHand", "n"})
    private StartingHand nashHand;

    /**
     * A boxed Float, so it stays null after the no-argument constructor until it is set.
     */
    @JsonProperty("f")
    @JsonAlias({"frequencyFrom0To1", "f"})
    private Float frequencyFrom0To1;

    /**
     * Used for serializers.
     */
    public WeightedRangeNashHand() {

    }

    /**
     * Full weight 1; used for hands decoded from the full range code, which carry no frequency of
     * their own.
     */
    public WeightedRangeNashHand(StartingHand nashHand) {
        this(nashHand, 1.f);
    }

    public WeightedRangeNashHand(StartingHand nashHand, Float frequencyFrom0To1) {
        this.nashHand = nashHand;
        this.frequencyFrom0To1 = frequencyFrom0To1;
    }

    public StartingHand getNashHand() {
        return nashHand;
    }

    public void setNashHand(StartingHand nashHand) {
        this.nashHand = nashHand;
    }

    public Float getFrequencyFrom0To1() {
        return frequencyFrom0To1;
    }

    public void setFrequencyFrom0To1(Float frequencyFrom0To1) {
        this.frequencyFrom0To1 = frequencyFrom0To1;
    }

}
