/*
 * A segregation-category node. It holds its order, its segregatedCategoryKey and a map from
 * HeroSeatPosition to StructuredHeroSeat, read from JSON as structuredHeroSeatPositions or sHSP.
 * Each parent StructuredStacksize ranks these nodes by order and reports their
 * segregatedCategoryKey values.
 */
package com.calnenia.poker.training.solverplus.spots.structured;

import com.calnenia.poker.training.solverplus.spots.HeroSeatPosition;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StructuredSegregationCategory {

	private int order;
	/**
	 * StructuredStacksize.getOrderedKeys returns this value, not the key the node is stored under
	 * in its parent map.
	 */
	private String segregatedCategoryKey;
	@JsonAlias({"structuredHeroSeatPositions", "sHSP"})
	@JsonProperty("sHSP")
	private Map<HeroSeatPosition, StructuredHeroSeat> structuredHeroSeatPositions;

	public int getOrder() {
		return order;
	}

	public String getSegregatedCategoryKey() {
		return segregatedCategoryKey;
	}

	/**
	 * @return hero seat position keys ordered by the order of their StructuredHeroSeat
	 */
	public List<HeroSeatPosition> getOrderedKeys() {
		List<HeroSeatPosition> orderedKeys = new ArrayList<>(getStructuredHeroSeatPositions().keySet());
		// Ties in order keep the HashMap iteration order, because Collections.sort is stable.
		Collections.sort(orderedKeys, (position1, position2) -> {

			StructuredHeroSeat structuredHeroSeat1 = getStructuredHeroSeatPositions().get(position1);
			StructuredHeroSeat structuredHeroSeat2 = getStructuredHeroSeatPositions().get(position2);
			return Integer.compare(structuredHeroSeat1.getOrder(), structuredHeroSeat2.getOrder());
		});
		return orderedKeys;
	}

	public Map<HeroSeatPosition, StructuredHeroSeat> getStructuredHeroSeatPositions() {
		// A missing sHSP field becomes an empty map that lives on in the field.
		if (structuredHeroSeatPositions == null) {
			structuredHeroSeatPositions = new HashMap<>();
		}
		return structuredHeroSeatPositions;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setSegregatedCategoryKey(String segregatedCategoryKey) {
		this.segregatedCategoryKey = segregatedCategoryKey;
	}

	public void setStructuredHeroSeatPositions(Map<HeroSeatPosition, StructuredHeroSeat> structuredHeroSeatPositions) {
		this.structuredHeroSeatPositions = structuredHeroSeatPositions;
	}
}
