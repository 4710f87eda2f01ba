/*
 * One hero seat within a segregated category, holding a map from villain seat to
 * StructuredVillainSpotSelection. getOrderedKeys returns those villain seats sorted by each
 * selection's order, so a caller can walk the villains in their configured sequence. The map is
 * created empty on first read.
 */
package com.calnenia.poker.training.solverplus.spots.structured;

import com.calnenia.poker.training.solverplus.spots.HeroSeatPosition;
import com.calnenia.poker.training.solverplus.spots.VillainSeatPosition;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class StructuredHeroSeatPosition {

    private HeroSeatPosition heroSeatPosition;
    @JsonProperty("sVSP")
    @JsonAlias({ "structuredVillianSeatPositions", "sVSP" })
    private Map<VillainSeatPosition, StructuredVillainSpotSelection> structuredVillianSeatPositions;

    /**
     * Gives this hero seat's rank among its siblings; StructuredSegregatedCategory.getOrderedKeys
     * sorts on it.
     */
    private int order;

    /**
     * Copies the key set, so sorting leaves the map untouched. For example, seats A, B and C whose
     * selections have orders 2, 0 and 1 come back as B, C, A. Collections.sort is stable, but a
     * HashMap has no fixed iteration order, so seats that share an order value come back in no
     * fixed sequence.
     */
    public List<VillainSeatPosition> getOrderedKeys() {
        List<VillainSeatPosition> villainSeatPositions = new ArrayList<>(this.getStructuredVillianSeatPositions().keySet());
        Collections.sort(villainSeatPositions, new Comparator<VillainSeatPosition>() {
            @Override
            public int compare(VillainSeatPosition o1, VillainSeatPosition o2) {
                StructuredVillainSpotSelection structuredVillainSpotSelection1 = StructuredHeroSeatPosition.this.getStructuredVillianSeatPositions().get(o1);
                StructuredVillainSpotSelection structuredVillainSpotSelection2 = StructuredHeroSeatPosition.this.getStructuredVillianSeatPositions().get(o2);
                return Integer.compare(structuredVillainSpotSelection1.getOrder(), structuredVillainSpotSelection2.getOrder());
            }
        });
        return villainSeatPositions;
    }

    public int getOrder() {
        return order;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public HeroSeatPosition getHeroSeatPosition() {
        return heroSeatPosition;
    }

    public void setHeroSeatPosition(HeroSeatPosition heroSeatPosition) {
        this.heroSeatPosition = heroSeatPosition;
    }

    public Map<VillainSeatPosition, StructuredVillainSpotSelection> getStructuredVillianSeatPositions() {
        if (this.structuredVillianSeatPositions == null) {
            this.structuredVillianSeatPositions = new HashMap<>();
        }
        return structuredVillianSeatPositions;
    }

    public void setStructuredVillianSeatPositions(Map<VillainSeatPosition, StructuredVillainSpotSelection> structuredVillianSeatPositions) {
        this.structuredVillianSeatPositions = structuredVillianSeatPositions;
    }
}
