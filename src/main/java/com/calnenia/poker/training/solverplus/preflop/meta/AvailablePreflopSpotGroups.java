/*
 * Jackson-mapped container that groups available preflop spots by SpotFormat. It is written under
 * key "g" and read from either "g" or "spotFormatGroups". The map is stored and returned as the
 * same reference, with no copying.
 */
package com.calnenia.poker.training.solverplus.preflop.meta;

import com.calnenia.poker.training.solverplus.spots.SpotFormat;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

public class AvailablePreflopSpotGroups {

    @JsonProperty(value = "g")
    @JsonAlias({"spotFormatGroups", "g"})
    private Map<SpotFormat, List<AvailablePreflopSpot>> spotFormatGroups;

    public Map<SpotFormat, List<AvailablePreflopSpot>> getSpotFormatGroups() {
        return spotFormatGroups;
    }

    public void setSpotFormatGroups(Map<SpotFormat, List<AvailablePreflopSpot>> spotFormatGroups) {
        this.spotFormatGroups = spotFormatGroups;
    }
}
