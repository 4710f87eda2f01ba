/*
 * Serializable settings of one training spot. They cover an identifier, format, ante, big blind,
 * table size and starting stack, plus the hero's seat, a category, and the scenario holding ranges
 * and preflop actions. The class only stores these values; nothing is checked or converted here.
 */
package com.calnenia.poker.training.solverplus.spots;

import java.io.Serializable;

public class SpotDefinition implements Serializable {

    private String guid;
    private SpotFormat format;
    /**
     * The ante is a float while the big blind is an int, so a fractional ante is kept without
     * rounding.
     */
    private float ante;
    private int bigBlind;
    /**
     * Points to the SpotScenario that holds this spot's villain position, out-of-position role,
     * preflop actions and both players' range charts.
     */
    private SpotScenario villainSpotSelection;
    private HeroSeatPosition hero;
    private SpotCategory category;
    private int tablesize;
    /**
     * Stack size is kept as an integer, in hundredths as the name states. This class does no
     * conversion.
     */
    private int preflopStartingStacksizeInHundredths;


    public float getAnte() {
        return ante;
    }

    public int getBigBlind() {
        return bigBlind;
    }

    public SpotCategory getCategory() {
        return category;
    }

    public SpotFormat getFormat() {
        return format;
    }

    public String getGuid() {
        return guid;
    }

    public HeroSeatPosition getHero() {
        return hero;
    }

    public int getPreflopStartingStacksizeInHundredths() {
        return preflopStartingStacksizeInHundredths;
    }

    public int getTablesize() {
        return tablesize;
    }

    public SpotScenario getVillainSpotSelection() {
        return villainSpotSelection;
    }

    public void setAnte(float ante) {
        this.ante = ante;
    }

    public void setBigBlind(int bigBlind) {
        this.bigBlind = bigBlind;
    }

    public void setCategory(SpotCategory category) {
        this.category = category;
    }

    public void setFormat(SpotFormat format) {
        this.format = format;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public void setHero(HeroSeatPosition hero) {
        this.hero = hero;
    }

    public void setPreflopStartingStacksizeInHundredths(int preflopStartingStacksizeInHundredths) {
        this.preflopStartingStacksizeInHundredths = preflopStartingStacksizeInHundredths;
    }

    public void setTablesize(int tablesize) {
        this.tablesize = tablesize;
    }

    public void setVillainSpotSelection(SpotScenario villainSpotSelection) {
        this.villainSpotSelection = villainSpotSelection;
    }
}
