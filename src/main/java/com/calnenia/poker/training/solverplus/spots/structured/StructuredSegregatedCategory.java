/*
 * One segregation category within a stack size, holding a map from hero seat to
 * StructuredHeroSeatPosition. getOrderedKeys lists the hero seats sorted by each entry's order.
 * The map is created empty on first read so callers can fill it directly.
 */
package com.calnenia.poker.training.solverplus.spots.structured;

import com.calnenia.poker.training.solverplus.spots.HeroSeatPosition;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StructuredSegregatedCategory {

    /**
     * Gives this category's rank within one StructuredStacksizeInHundredths, whose getOrderedKeys
     * sorts on it.
     */
    private int order;
    /**
     * StructuredStacksizeInHundredths.getOrderedKeys returns this value rather than the map key
     * the category is stored under, so the two must agree for its result to name map entries.
     */
    private String segregatedCategoryKey;
    @JsonProperty("sHSP")
    @JsonAlias({ "structuredHeroSeatPositions", "sHSP" })
    private Map<HeroSeatPosition, StructuredHeroSeatPosition> structuredHeroSeatPositions;

    public String getSegregatedCategoryKey() {
        return segregatedCategoryKey;
    }

    public void setSegregatedCategoryKey(String segregatedCategoryKey) {
        this.segregatedCategoryKey = segregatedCategoryKey;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    /**
     * Sorts a copy of the hero seat keys by the order of the entry each one maps to. Keys with
     * equal orders come back in no fixed sequence, because HashMap iteration order is unspecified.
     */
    public List<HeroSeatPosition> getOrderedKeys() {
        List<HeroSeatPosition> heroSeatPositions = new ArrayList<>(this.getStructuredHeroSeatPositions().keySet());
        Collections.sort(heroSeatPositions, new Comparator<HeroSeatPosition>() {
            @Override
            public int compare(HeroSeatPosition o1, HeroSeatPosition o2) {
                StructuredHeroSeatPosition structuredHeroSeatPosition1 = StructuredSegregatedCategory.this.getStructuredHeroSeatPositions().get(o1);
                StructuredHeroSeatPosition structuredHeroSeatPosition2 = StructuredSegregatedCategory.this.getStructuredHeroSeatPositions().get(o2);
                return Integer.compare(structuredHeroSeatPosition1.getOrder(), structuredHeroSeatPosition2.getOrder());
            }
        });
        return heroSeatPositions;
    }

    public Map<HeroSeatPosition, StructuredHeroSeatPosition> getStructuredHeroSeatPositions() {
        if (structuredHeroSeatPositions == null) {
            structuredHeroSeatPositions = new HashMap<>();
        }
        return structuredHeroSeatPositions;
    }

    public void setStructuredHeroSeatPositions(Map<HeroSeatPosition, StructuredHeroSeatPosition> structuredHeroSeatPositions) {
        this.structuredHeroSeatPositions = structuredHeroSeatPositions;
    }
}
