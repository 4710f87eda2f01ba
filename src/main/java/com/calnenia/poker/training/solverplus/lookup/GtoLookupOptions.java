/*
 * Mutable holder for the filters used to pick a spot: format, stack size, category, hero and
 * villain seat, and a segregated category key. Each field starts null and is set on its own.
 * isValid reports whether the five required ones are all set.
 */
package com.calnenia.poker.training.solverplus.lookup;

import com.calnenia.poker.training.solverplus.spots.HeroSeatPosition;
import com.calnenia.poker.training.solverplus.spots.SpotCategory;
import com.calnenia.poker.training.solverplus.spots.SpotFormat;
import com.calnenia.poker.training.solverplus.spots.Stacksize;
import com.calnenia.poker.training.solverplus.spots.VillainSeatPosition;

public class GtoLookupOptions {
    private SpotFormat spotFormat;
    private Stacksize stacksize;
    private SpotCategory category;
    private HeroSeatPosition heroPosition;
    private VillainSeatPosition villainPosition;
    /**
     * Not checked by isValid, so it may stay null while the options still count as valid.
     */
    private String segregatedSpotCategoryKey;

    public String getSegregatedSpotCategoryKey() {
        return segregatedSpotCategoryKey;
    }

    public void setSegregatedSpotCategoryKey(String segregatedSpotCategoryKey) {
        this.segregatedSpotCategoryKey = segregatedSpotCategoryKey;
    }

    public HeroSeatPosition getHeroPosition() {
        return heroPosition;
    }

    public void setHeroPosition(HeroSeatPosition heroPosition) {
        this.heroPosition = heroPosition;
    }

    public VillainSeatPosition getVillainPosition() {
        return villainPosition;
    }

    public void setVillainPosition(VillainSeatPosition villainPosition) {
        this.villainPosition = villainPosition;
    }

    public SpotCategory getCategory() {
        return category;
    }

    public void setCategory(SpotCategory category) {
        this.category = category;
    }

    public void setStacksize(Stacksize stacksize) {
        this.stacksize = stacksize;
    }

    public Stacksize getStacksize() {
        return stacksize;
    }

    public SpotFormat getSpotFormat() {
        return spotFormat;
    }

    public void setSpotFormat(SpotFormat spotFormat) {
        this.spotFormat = spotFormat;
    }

    /**
     * Requires format, stack size, category and both seat positions; any one of them being null
     * makes the options invalid, whatever the segregated key holds.
     */
    public boolean isValid() {
        return this.spotFormat != null && this.stacksize != null && this.category != null && this.heroPosition != null && this.villainPosition != null;
    }
}
