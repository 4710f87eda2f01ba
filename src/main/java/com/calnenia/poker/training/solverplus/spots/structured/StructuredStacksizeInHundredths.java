/*
 * One stack-size branch, holding a map from segregation-category key to
 * StructuredSegregatedCategory. getOrderedKeys returns category keys in the order given by each
 * category's order field. The map is created empty on first read.
 */
package com.calnenia.poker.training.solverplus.spots.structured;

import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StructuredStacksizeInHundredths {

    private int order;
    @JsonProperty("sSC")
    @JsonAlias({ "structuredSegregatedCategories", "sSC" })
    private Map<String, StructuredSegregatedCategory> structuredSegregatedCategories;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Sorts the map's values, not its keys, and returns each value's segregatedCategoryKey. An
     * entry whose stored key is null or differs from its map key therefore yields that stored
     * value. For example, entries with orders 1 and 0 holding keys "b" and "a" return ["a", "b"].
     * The local list shadows the field of the same name.
     */
    public List<String> getOrderedKeys() {
        List<StructuredSegregatedCategory> structuredSegregatedCategories = new ArrayList<>(this.getStructuredSegregatedCategories().values());
        Collections.sort(structuredSegregatedCategories, new Comparator<StructuredSegregatedCategory>() {
            @Override
            public int compare(StructuredSegregatedCategory o1, StructuredSegregatedCategory o2) {
                return Integer.compare(o1.getOrder(), o2.getOrder());
            }
        });
        List<String> spotSegregationCategoryKeys = new ArrayList<>();
        for (StructuredSegregatedCategory structuredSegregatedCategory : structuredSegregatedCategories) {
            spotSegregationCategoryKeys.add(structuredSegregatedCategory.getSegregatedCategoryKey());
        }
        return spotSegregationCategoryKeys;
    }

    public Map<String, StructuredSegregatedCategory> getStructuredSegregatedCategories() {
        if (structuredSegregatedCategories == null) {
            structuredSegregatedCategories = new HashMap<>();
        }
        return structuredSegregatedCategories;
    }

    public void setStructuredSegregatedCategories(Map<String, StructuredSegregatedCategory> structuredSegregatedCategories) {
        this.structuredSegregatedCategories = structuredSegregatedCategories;
    }
}
