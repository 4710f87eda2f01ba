/*
 * Root of the structured spot tree: a map from SpotFormat to its StructuredSpotFormat, plus the
 * segregation-category configuration. The format map is created empty on first read and kept, so
 * callers may add to it directly.
 */
package com.calnenia.poker.training.solverplus.spots.structured;

import com.calnenia.poker.training.solverplus.spots.SpotFormat;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

public class StructuredAvailableSpots {

    /**
     * Here "sSC" names the segregation categories. Nested classes reuse "sSC" for other maps,
     * which works only because each key is read within its own class.
     */
    @JsonProperty("sSF")
    @JsonAlias({ "structuredSpotFormats", "sSF" })
    private Map<SpotFormat, StructuredSpotFormat> structuredSpotFormats;

    @JsonProperty("sSC")
    @JsonAlias({ "spotSegregationCategories", "sSC" })
    private SpotSegregationCategories spotSegregationCategories;

    public Map<SpotFormat, StructuredSpotFormat> getStructuredSpotFormats() {
        if (this.structuredSpotFormats == null) {
            this.structuredSpotFormats = new HashMap<>();
        }
        return structuredSpotFormats;
    }

    public void setStructuredSpotFormats(Map<SpotFormat, StructuredSpotFormat> structuredSpotFormats) {
        this.structuredSpotFormats = structuredSpotFormats;
    }

    public SpotSegregationCategories getSpotSegregationCategories() {
        return spotSegregationCategories;
    }

    public void setSpotSegregationCategories(SpotSegregationCategories spotSegregationCategories) {
        this.spotSegregationCategories = spotSegregationCategories;
    }
}
