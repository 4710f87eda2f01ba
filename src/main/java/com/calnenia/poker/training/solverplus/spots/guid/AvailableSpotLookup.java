/*
 * Flat record of one available spot that Jackson reads from and writes to JSON. It carries the
 * format, category, seats, big blind and ante, table size, stack and pot amounts, the solver id,
 * the preflop action type and one range per player. Each field is written under a short key such
 * as "f", and through @JsonAlias it is read back from either that short key or the long name. It
 * holds no logic, and a key absent from the input leaves numbers at zero and references at null.
 */
package com.calnenia.poker.training.solverplus.spots.guid;

import com.calnenia.poker.training.solverplus.spots.ActionRange;
import com.calnenia.poker.training.solverplus.spots.HeroSeatPosition;
import com.calnenia.poker.training.solverplus.spots.PlayerLabel;
import com.calnenia.poker.training.solverplus.spots.PreflopActionType;
import com.calnenia.poker.training.solverplus.spots.SpotCategory;
import com.calnenia.poker.training.solverplus.spots.SpotFormat;
import com.calnenia.poker.training.solverplus.spots.VillainSeatPosition;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonProperty;

public class AvailableSpotLookup {

    @JsonProperty("f")
    @JsonAlias({ "format", "f" })
    private SpotFormat format;
    @JsonProperty("c")
    @JsonAlias({ "category", "c" })
    private SpotCategory category;
    @JsonProperty("h")
    @JsonAlias({ "hero", "h" })
    private HeroSeatPosition hero;
    @JsonProperty( "bB")
    @JsonAlias({ "bigBlind", "bB" })
    private int bigBlind;
    @JsonProperty( "ae")
    @JsonAlias({ "ante", "ae" })
    private float ante;
    @JsonProperty("t")
    @JsonAlias({ "tablesize", "t" })
    private int tablesize;
    /**
     * Stored as an int whose name gives the hundredths scale, but this class does no conversion,
     * so any scaling is left to the code that reads it; at that scale a value of 2500 reads as
     * 25.00.
     */
    @JsonProperty( "pS")
    @JsonAlias({ "preflopStartingStacksizeInHundredths", "pS" })
    private int preflopStartingStacksizeInHundredths;
    @JsonProperty( "sId")
    @JsonAlias({ "solverId", "sId" })
    private String solverId;
    @JsonProperty( "v")
    @JsonAlias({ "villain", "v" })
    private VillainSeatPosition villain;
    /**
     * Decoded from key "o" or "oop", and null when neither appears, which any caller comparing it
     * with a PlayerLabel has to allow for.
     */
    @JsonProperty( "o")
    @JsonAlias({ "oop", "o" })
    private PlayerLabel oop; // Out Of Position player

    @JsonProperty( "aT")
    @JsonAlias({ "actionType", "aT" })
    private PreflopActionType actionType;
    /**
     * A lookup carries a single range per player, unlike VillainSpotSelection, which keeps lists
     * of ranges.
     */
    @JsonProperty( "hR")
    @JsonAlias({ "heroRange", "hR" })
    private ActionRange heroRange;
    @JsonProperty( "vR")
    @JsonAlias({ "villainRange", "vR" })
    private ActionRange villainRange;

    /**
     * Uses the same hundredths convention as the preflop starting stack, and the pot below follows
     * it too, so 1050 in potInHundredths reads as 10.50.
     */
    @JsonProperty( "pSIH")
    @JsonAlias({ "postflopStacksizeInHundredths", "pSIH" })
    private int postflopStacksizeInHundredths;
    @JsonProperty( "pIH")
    @JsonAlias({ "potInHundredths", "pIH" })
    private int potInHundredths;

    public SpotFormat getFormat() {
        return format;
    }

    public void setFormat(SpotFormat format) {
        this.format = format;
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

    public int getBigBlind() {
        return bigBlind;
    }

    public void setBigBlind(int bigBlind) {
        this.bigBlind = bigBlind;
    }

    public float getAnte() {
        return ante;
    }

    public void setAnte(float ante) {
        this.ante = ante;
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

    public String getSolverId() {
        return solverId;
    }

    public void setSolverId(String solverId) {
        this.solverId = solverId;
    }

    public VillainSeatPosition getVillain() {
        return villain;
    }

    public void setVillain(VillainSeatPosition villain) {
        this.villain = villain;
    }

    public PlayerLabel getOop() {
        return oop;
    }

    public void setOop(PlayerLabel oop) {
        this.oop = oop;
    }

    public PreflopActionType getActionType() {
        return actionType;
    }

    public void setActionType(PreflopActionType actionType) {
        this.actionType = actionType;
    }

    public ActionRange getHeroRange() {
        return heroRange;
    }

    public void setHeroRange(ActionRange heroRange) {
        this.heroRange = heroRange;
    }

    public ActionRange getVillainRange() {
        return villainRange;
    }

    public void setVillainRange(ActionRange villainRange) {
        this.villainRange = villainRange;
    }

    public int getPostflopStacksizeInHundredths() {
        return postflopStacksizeInHundredths;
    }

    public void setPostflopStacksizeInHundredths(int postflopStacksizeInHundredths) {
        this.postflopStacksizeInHundredths = postflopStacksizeInHundredths;
    }

    public int getPotInHundredths() {
        return potInHundredths;
    }

    public void setPotInHundredths(int potInHundredths) {
        this.potInHundredths = potInHundredths;
    }
}
