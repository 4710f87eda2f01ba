/*
 * Holds the configured segregation categories and the key of the default one, and resolves a key
 * to its category. A null or empty key scans the list for the default. Any other key is looked up
 * in a map built fresh from the list. Both paths throw instead of returning null.
 * segregationCategories must be set before any lookup, and defaultCategoryKey before an empty-key
 * lookup on a non-empty list.
 */
package com.calnenia.poker.training.solverplus.spots.structured;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class SpotSegregationConfig {

	private String defaultCategoryKey;
	private List<SegregationCategory> segregationCategories;

	/**
	 * When the segregationKey is empty, the default segregationCategory (where default is configured in json file)
	 * is returned. Otherwise the category is found by searching by key in segregationCategories.
	 * @param segregationKey the key of the wanted category
	 * @return the corresponding SegregationCategory JSON descriptor
	 */
	public final SegregationCategory getSegregationCategory(String segregationKey) {
		if (StringUtils.isEmpty(segregationKey)) {


			// This is a linear scan, and the first entry whose key matches the default wins.
			for (SegregationCategory segregationCategory : this.segregationCategories) {
				if (defaultCategoryKey.equals(segregationCategory.getKey())) {
					return segregationCategory;
				}
			}
			throw new IllegalStateException("No default segregation category configured in list matching the expected defaultCategoryKey: [" + defaultCategoryKey + "]. " +
					"Make sure the 'segregationCategories' list contains an entry where 'key' is equal to '" + defaultCategoryKey + "'");
		}

		// Each call rebuilds the whole key map, which costs one pass over the list.
		SegregationCategory segregationCategory = getSpotSegregationCategoryMap().get(segregationKey);
		if (segregationCategory == null) {
			throw new IllegalArgumentException("Could not find any segregation category configured with key '" + segregationKey + "'. Make sure to only use keys configured in the 'segregationCategories' in the spot_segregation_categories.json file.");
		}

		return segregationCategory;
	}

	public String getDefaultCategoryKey() {
		return defaultCategoryKey;
	}

	public List<SegregationCategory> getSegregationCategories() {
		return segregationCategories;
	}

	/**
	 * Returns a new HashMap on each call, so changing it does not touch segregationCategories.
	 */
	public Map<String, SegregationCategory> getSpotSegregationCategoryMap() {
		Map<String, SegregationCategory> segregationCategoryMapByKey = new HashMap<>();
		for (SegregationCategory segregationCategory : segregationCategories) {
			// With duplicate keys, later entries overwrite earlier ones. A keyed lookup then
			// returns the last match, while the default scan returns the first.
			segregationCategoryMapByKey.put(segregationCategory.getKey(), segregationCategory);
		}
		return segregationCategoryMapByKey;
	}

	public void setDefaultCategoryKey(String defaultCategoryKey) {
		this.defaultCategoryKey = defaultCategoryKey;
	}

	public void setSegregationCategories(List<SegregationCategory> segregationCategories) {
		this.segregationCategories = segregationCategories;
	}
}
