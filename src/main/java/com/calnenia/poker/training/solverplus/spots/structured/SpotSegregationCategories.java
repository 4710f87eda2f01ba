/*
 * Holds the configured segregation categories and the key of the default one, and resolves a key
 * to its category. getSegregatedCategory falls back to the default for a blank key. For any other
 * key it searches a map that is rebuilt from the list on every call, so edits to the list are seen
 * at once.
 */
package com.calnenia.poker.training.solverplus.spots.structured;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

public class SpotSegregationCategories {

    private String defaultCategoryKey;
    private List<SpotSegregationCategory> segregationCategories;

    public String getDefaultCategoryKey() {
        return defaultCategoryKey;
    }

    public void setDefaultCategoryKey(String defaultCategoryKey) {
        this.defaultCategoryKey = defaultCategoryKey;
    }

    public List<SpotSegregationCategory> getSegregationCategories() {
        return segregationCategories;
    }

    public void setSegregationCategories(List<SpotSegregationCategory> segregationCategories) {
        this.segregationCategories = segregationCategories;
    }


    /**
     * Keys come from each entry's getKey, and when two entries share a key the later list entry
     * wins. This method needs segregationCategories to be set.
     */
    public Map<String, SpotSegregationCategory> getSpotSegregationCategoryMap() {
        Map<String, SpotSegregationCategory> map = new HashMap<>();
        for (SpotSegregationCategory spotSegregationCategory : segregationCategories) {
            map.put(spotSegregationCategory.getKey(), spotSegregationCategory);
        }
        return map;
    }

    /**
     * Null, empty or whitespace-only keys go to the default category, while an unknown key such as
     * "x" throws IllegalArgumentException instead of falling back.
     */
    public SpotSegregationCategory getSegregatedCategory(String segregatedCategoryKey) {
        if (StringUtils.isBlank(segregatedCategoryKey)) {
            return getDefaultCategory();
        }
        SpotSegregationCategory spotSegregationCategory = getSpotSegregationCategoryMap().get(segregatedCategoryKey);
        if (spotSegregationCategory == null) {
            throw new IllegalArgumentException("Could not find any segregation category configured with key '" + segregatedCategoryKey + "'. Make sure to only use keys configured in the 'segregationCategories' in the spot_segregation_categories.json file.");
        }
        return spotSegregationCategory;
    }

    /**
     * Scans the list in order and returns the first entry whose key equals defaultCategoryKey,
     * throwing IllegalStateException when none matches.
     */
    private SpotSegregationCategory getDefaultCategory() {
        for (SpotSegregationCategory spotSegregationCategory : segregationCategories) {
            if (defaultCategoryKey.equals(spotSegregationCategory.getKey())) {
                return spotSegregationCategory;
            }
        }
        throw new IllegalStateException("No default segregation category configured in list matching the expected defaultCategoryKey: [" + defaultCategoryKey + "]. Make sure the 'segregationCategories' list contains an entry where 'key' is equal to '" + defaultCategoryKey + "'");
    }
}
