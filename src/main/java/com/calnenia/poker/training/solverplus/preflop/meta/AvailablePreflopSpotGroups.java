package com.calnenia.poker.training.solverplus.preflop.meta;

import com.calnenia.poker.training.solverplus.spots.GameType2;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.List;
import java.util.Map;

public class AvailablePreflopSpotGroups {

    @JsonProperty(value = "g")
    @JsonAlias({"spotFormatGroups", "g"})
    private Map<GameType2, List<AvailablePreflopSpot>> spotFormatGroups;

    public Map<GameType2, List<AvailablePreflopSpot>> getSpotFormatGroups() {
        return spotFormatGroups;
    }

    public void setSpotFormatGroups(Map<GameType2, List<AvailablePreflopSpot>> spotFormatGroups) {
        this.spotFormatGroups = spotFormatGroups;
    }
}
