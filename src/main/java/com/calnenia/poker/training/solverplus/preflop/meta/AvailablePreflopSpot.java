/*
 * Jackson-mapped description of one preflop spot: its id, its format and its starting stack stored
 * in hundredths. Each field is written under a short JSON key, and on reading it accepts either
 * that key or the full field name.
 */
package com.calnenia.poker.training.solverplus.preflop.meta;

import com.calnenia.poker.training.solverplus.spots.SpotFormat;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonProperty;

public class AvailablePreflopSpot {

    /**
     * The short keys keep payloads small, and the alias lists let older or verbose JSON that uses
     * full names still bind to the same fields.
     */
    @JsonProperty(value = "sId")
    @JsonAlias({"availablePreflopSpotId", "sId"})
    private String availablePreflopSpotId;

    @JsonProperty(value = "f")
    @JsonAlias({"format", "f"})
    private SpotFormat format;

    @JsonProperty(value = "pSSIH")
    @JsonAlias({"preflopStartingStacksizeInHundredths", "pSSIH"})
    private int preflopStartingStacksizeInHundredths;

    public String getAvailablePreflopSpotId() {
        return availablePreflopSpotId;
    }

    public void setAvailablePreflopSpotId(String availablePreflopSpotId) {
        this.availablePreflopSpotId = availablePreflopSpotId;
    }

    public SpotFormat getFormat() {
        return format;
    }

    public void setFormat(SpotFormat format) {
        this.format = format;
    }

    /**
     * Raw stored value, e.g. 2550 for a stack of 25.5.
     */
    public int getPreflopStartingStacksizeInHundredths() {
        return preflopStartingStacksizeInHundredths;
    }

    /**
     * Integer division truncates, so 2550 hundredths gives 25 and 99 gives 0. Callers needing the
     * fractional part must use the hundredths getter.
     */
    public int getPreflopStartingStacksize() {
        return getPreflopStartingStacksizeInHundredths() / 100;
    }

    public void setPreflopStartingStacksizeInHundredths(int preflopStartingStacksizeInHundredths) {
        this.preflopStartingStacksizeInHundredths = preflopStartingStacksizeInHundredths;
    }
}
