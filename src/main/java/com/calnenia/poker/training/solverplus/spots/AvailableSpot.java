/*
 * Describes one trainable poker spot: its guid, table size, blinds and ante, the hero seat,
 * villain selections, format, category and a segregated category key. AvailableSpots keeps a list
 * of these and looks them up by guid. Every value is a plain field behind a getter and setter;
 * nothing is checked or derived.
 */
package com.calnenia.poker.training.solverplus.spots;

import java.util.List;

public class AvailableSpot {
    private String guid;
    /**
     * Stack size stored as an integer scaled by 100, so 2500 means 25.00 in the unit the data
     * uses.
     */
    private int preflopStartingStacksizeInHundredths;
    private int tablesize;
    /**
     * A float, unlike bigBlind, which is an int, so the ante can hold fractional values.
     */
    private float ante;
    private int bigBlind;
    private HeroSeatPosition hero;
    private List<VillainSpotSelection> villainSpotSelections;
    private SpotFormat format;
    private SpotCategory category;

    /**
     * The guid is the key AvailableSpots uses in its lookup map.
     */
    private String segregatedCategoryKey;

    public String getSegregatedCategoryKey() {
        return segregatedCategoryKey;
    }

    public void setSegregatedCategoryKey(String segregatedCategoryKey) {
        this.segregatedCategoryKey = segregatedCategoryKey;
    }

    public int getTablesize() {
        return tablesize;
    }

    public void setTablesize(int tablesize) {
        this.tablesize = tablesize;
    }

    public int getPreflopStartingStacksizeInHundredths() {
        return preflopStartingStacksizeInHundredths;
    }

    public void setPreflopStartingStacksizeInHundredths(int preflopStartingStacksizeInHundredths) {
        this.preflopStartingStacksizeInHundredths = preflopStartingStacksizeInHundredths;
    }

    public SpotFormat getFormat() {
        return format;
    }

    public void setFormat(SpotFormat format) {
        this.format = format;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public float getAnte() {
        return ante;
    }

    public void setAnte(float ante) {
        this.ante = ante;
    }

    public int getBigBlind() {
        return bigBlind;
    }

    public void setBigBlind(int bigBlind) {
        this.bigBlind = bigBlind;
    }

    public SpotCategory getCategory() {
        return category;
    }

    public void setCategory(SpotCategory category) {
        this.category = category;
    }

    public HeroSeatPosition getHero() {
        return hero;
    }

    public void setHero(HeroSeatPosition hero) {
        this.hero = hero;
    }
}
