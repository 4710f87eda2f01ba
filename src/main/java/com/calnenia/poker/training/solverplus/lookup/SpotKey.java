/*
 * Describes which spot to look up: format, stack size, category, hero seat, villain position and
 * an optional segregated category key. Each value is set separately. isValid then reports whether
 * the five required parts are present before the key is used.
 */
package com.calnenia.poker.training.solverplus.lookup;

import com.calnenia.poker.training.solverplus.spots.HeroSeatPosition;
import com.calnenia.poker.training.solverplus.spots.Position;
import com.calnenia.poker.training.solverplus.spots.SpotCategory;
import com.calnenia.poker.training.solverplus.spots.SpotFormat;
import com.calnenia.poker.training.solverplus.spots.StackSize;

public class SpotKey {
    private SpotFormat spotFormat;
    private StackSize stacksize;
    private SpotCategory category;
    private HeroSeatPosition heroPosition;
    private Position villainPosition;
    /**
     * This key is not part of isValid, so a key missing it can still count as valid.
     */
    private String segregatedSpotCategoryKey;

    public SpotCategory getCategory() {
        return category;
    }

    public HeroSeatPosition getHeroPosition() {
        return heroPosition;
    }

    public String getSegregatedSpotCategoryKey() {
        return segregatedSpotCategoryKey;
    }

    public SpotFormat getSpotFormat() {
        return spotFormat;
    }

    public StackSize getStacksize() {
        return stacksize;
    }

    public Position getVillainPosition() {
        return villainPosition;
    }

    /**
     * Only checks for null; it does not check whether the hero seat and the villain position are
     * compatible. For example, a key with every part but stacksize set returns false.
     */
    public boolean isValid() {
        return spotFormat != null && stacksize != null && category != null && heroPosition != null && villainPosition != null;
    }

    public void setCategory(SpotCategory category) {
        this.category = category;
    }

    public void setHeroPosition(HeroSeatPosition heroPosition) {
        this.heroPosition = heroPosition;
    }

    public void setSegregatedSpotCategoryKey(String segregatedSpotCategoryKey) {
        this.segregatedSpotCategoryKey = segregatedSpotCategoryKey;
    }

    public void setSpotFormat(SpotFormat spotFormat) {
        this.spotFormat = spotFormat;
    }

    public void setStacksize(StackSize stacksize) {
        this.stacksize = stacksize;
    }

    public void setVillainPosition(Position villainPosition) {
        this.villainPosition = villainPosition;
    }
}
