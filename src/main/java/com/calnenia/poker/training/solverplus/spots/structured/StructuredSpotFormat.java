/*
 * One spot format's branch of the tree, holding a map from SpotCategory to StructuredSpotCategory
 * along with the format's own order. getOrderedKeys gives the categories sorted by each entry's
 * order. The map is created empty on first read.
 */
package com.calnenia.poker.training.solverplus.spots.structured;

import com.calnenia.poker.training.solverplus.spots.SpotCategory;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StructuredSpotFormat {

    /**
     * Nothing in this class sorts on this value; ordering formats by it is left to code that reads
     * getOrder.
     */
    private int order;
    @JsonProperty("sSC")
    @JsonAlias({ "structuredSpotCategories", "sSC" })
    private Map<SpotCategory, StructuredSpotCategory> structuredSpotCategories;

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Returns a sorted copy of the keys and leaves the map as it is. For example, categories with
     * orders 1 and 0 come back with the order-0 one first. Ties keep HashMap iteration order,
     * which is unspecified.
     */
    public List<SpotCategory> getOrderedKeys() {
        List<SpotCategory> spotCategories = new ArrayList<>(this.getStructuredSpotCategories().keySet());
        Collections.sort(spotCategories, new Comparator<SpotCategory>() {
            @Override
            public int compare(SpotCategory o1, SpotCategory o2) {
                StructuredSpotCategory structuredSpotCategory1 = StructuredSpotFormat.this.getStructuredSpotCategories().get(o1);
                StructuredSpotCategory structuredSpotCategory2 = StructuredSpotFormat.this.getStructuredSpotCategories().get(o2);
                return Integer.compare(structuredSpotCategory1.getOrder(), structuredSpotCategory2.getOrder());
            }
        });
        return spotCategories;
    }

    public Map<SpotCategory, StructuredSpotCategory> getStructuredSpotCategories() {
        if (structuredSpotCategories == null) {
            structuredSpotCategories = new HashMap<>();
        }
        return structuredSpotCategories;
    }

    public void setStructuredSpotCategories(Map<SpotCategory, StructuredSpotCategory> structuredSpotCategories) {
        this.structuredSpotCategories = structuredSpotCategories;
    }
}
