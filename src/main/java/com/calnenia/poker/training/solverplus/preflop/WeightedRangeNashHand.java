package com.calnenia.poker.training.solverplus.preflop;

import com.calnenia.poker.training.solverplus.spots.RangeHand;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonProperty;

public class WeightedRangeNashHand {

    @JsonProperty("n")
    @JsonAlias({"nashHand", "n"})
    private RangeHand nashHand;

    @JsonProperty("f")
    @JsonAlias({"frequencyFrom0To1", "f"})
    private Float frequencyFrom0To1;

    /**
     * Used for serializers.
     */
    public WeightedRangeNashHand() {

    }

    public WeightedRangeNashHand(RangeHand nashHand) {
        this(nashHand, 1.f);
    }

    public WeightedRangeNashHand(RangeHand nashHand, Float frequencyFrom0To1) {
        this.nashHand = nashHand;
        this.frequencyFrom0To1 = frequencyFrom0To1;
    }

    public RangeHand getNashHand() {
        return nashHand;
    }

    public void setNashHand(RangeHand nashHand) {
        this.nashHand = nashHand;
    }

    public Float getFrequencyFrom0To1() {
        return frequencyFrom0To1;
    }

    public void setFrequencyFrom0To1(Float frequencyFrom0To1) {
        this.frequencyFrom0To1 = frequencyFrom0To1;
    }

}
