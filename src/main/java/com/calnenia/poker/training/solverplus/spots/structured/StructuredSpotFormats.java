/*
 * Root of the configuration tree. It holds the SpotSegregationConfig and a map from SpotFormat to
 * StructuredGameFormat. Each level below maps a key to the next node: SpotCategory, then stack
 * size in hundredths, then segregation key, then HeroSeatPosition, then villain Position. The
 * short name sSC also appears in StructuredGameFormat and StructuredStacksize for different
 * fields, since Jackson resolves names per class.
 */
package com.calnenia.poker.training.solverplus.spots.structured;

import com.calnenia.poker.training.solverplus.spots.SpotFormat;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.HashMap;
import java.util.Map;

public class StructuredSpotFormats {

	@JsonAlias({"spotSegregationCategories", "sSC"})
	@JsonProperty("sSC")
	private SpotSegregationConfig spotSegregationCategories;

	/** Map from game type to its StructuredGameFormat */
	@JsonAlias({"structuredSpotFormats", "sSF"})
	@JsonProperty("sSF")
	private Map<SpotFormat, StructuredGameFormat> structuredSpotFormats;

	/**
	 * Unlike getStructuredSpotFormats, this has no default and returns null when the JSON omits
	 * the field.
	 */
	public SpotSegregationConfig getSpotSegregationCategories() {
		return spotSegregationCategories;
	}

	public Map<SpotFormat, StructuredGameFormat> getStructuredSpotFormats() {
		// The map is created on first access and kept, so callers can add formats to it directly.
		if (structuredSpotFormats == null) {
			structuredSpotFormats = new HashMap<>();
		}
		return structuredSpotFormats;
	}

	public void setSpotSegregationCategories(SpotSegregationConfig spotSegregationCategories) {
		this.spotSegregationCategories = spotSegregationCategories;
	}

	public void setStructuredSpotFormats(Map<SpotFormat, StructuredGameFormat> structuredSpotFormats) {
		this.structuredSpotFormats = structuredSpotFormats;
	}

}
