/*
 * Forms one level of a nested configuration tree read through Jackson. It carries its own order
 * and maps each SpotCategory to a StructuredSpotCategory. In JSON the map may be named
 * structuredSpotCategories or sSC, and sSC is the name written out.
 */
package com.calnenia.poker.training.solverplus.spots.structured;

import com.calnenia.poker.training.solverplus.spots.SpotCategory;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StructuredGameFormat {

	private int order;
	@JsonAlias({"structuredSpotCategories", "sSC"})
	@JsonProperty("sSC")
	private Map<SpotCategory, StructuredSpotCategory> structuredSpotCategories;

	public int getOrder() {
		return order;
	}

	/**
	 * Sorts by each child's configured order, not by SpotCategory.getSortOrder. If BvB has order 1
	 * and OPEN_RAISE has order 2, the result is [BvB, OPEN_RAISE]. Collections.sort is stable, so
	 * equal orders keep the HashMap's iteration order.
	 */
	public List<SpotCategory> getOrderedKeys() {
		List<SpotCategory> orderedKeys = new ArrayList<>(getStructuredSpotCategories().keySet());
		Collections.sort(orderedKeys, (spotCategory1, spotCategory2) -> {

			StructuredSpotCategory structuredSpotCategory1 = getStructuredSpotCategories().get(spotCategory1);
			StructuredSpotCategory structuredSpotCategory2 = getStructuredSpotCategories().get(spotCategory2);

			return Integer.compare(structuredSpotCategory1.getOrder(), structuredSpotCategory2.getOrder());
		});
		return orderedKeys;
	}

	public Map<SpotCategory, StructuredSpotCategory> getStructuredSpotCategories() {
		// The map is created on first access, so a missing JSON field reads as empty. The map
		// returned is the live field, so additions to it persist.
		if (structuredSpotCategories == null) {
			structuredSpotCategories = new HashMap<>();
		}
		return structuredSpotCategories;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setStructuredSpotCategories(Map<SpotCategory, StructuredSpotCategory> structuredSpotCategories) {
		this.structuredSpotCategories = structuredSpotCategories;
	}
}
