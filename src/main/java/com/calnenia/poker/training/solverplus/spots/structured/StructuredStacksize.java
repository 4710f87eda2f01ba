/*
 * A stack-size node. It maps string keys to StructuredSegregationCategory children, read as
 * structuredSegregatedCategories or sSC. Its getOrderedKeys ranks the children's own keys by their
 * order.
 */
package com.calnenia.poker.training.solverplus.spots.structured;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StructuredStacksize {


	private int order;
	@JsonAlias({"structuredSegregatedCategories", "sSC"})
	@JsonProperty("sSC")
	private Map<String, StructuredSegregationCategory> structuredSegregatedCategories;

	public int getOrder() {
		return order;
	}

	/**
	 * @return segregatedCategoryKey values, ordered by the order of their StructuredSegregationCategory
	 */
	public List<String> getOrderedKeys() {
		// The values are sorted rather than the map keys, so the strings returned come from each
		// child's segregatedCategoryKey. If a child's key differs from its map key, the child's
		// value is what appears. A child with no key contributes a null entry.
		List<StructuredSegregationCategory> orderedKeys = new ArrayList<>(getStructuredSegregatedCategories().values());
		Collections.sort(orderedKeys, (spotCategory1, spotCategory2) ->
			Integer.compare(spotCategory1.getOrder(), spotCategory2.getOrder()));

		List<String> keys = new ArrayList<>();
		for (StructuredSegregationCategory segregationCategory : orderedKeys) {
			keys.add(segregationCategory.getSegregatedCategoryKey());
		}
		return keys;
	}

	public Map<String, StructuredSegregationCategory> getStructuredSegregatedCategories() {

		// A missing sSC field leaves an empty map stored in the field.
		if (structuredSegregatedCategories == null) {
			structuredSegregatedCategories = new HashMap<>();
		}
		return structuredSegregatedCategories;
	}

	public void setOrder(int order) {
		this.order = order;
	}

	public void setStructuredSegregatedCategories(Map<String, StructuredSegregationCategory> structuredSegregatedCategories) {
		this.structuredSegregatedCategories = structuredSegregatedCategories;
	}
}
