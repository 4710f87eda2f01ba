/*
 * Summarises one shared hand as listed by the getAll endpoint: who shared it and when, whether it
 * is marked deleted, and the spot it came from (format, category, positions, hole and board cards,
 * blinds, table size, stacks and pot). It is a plain mutable bean with one getter and one setter
 * per field, filled by JSON parsing and read field by field by whatever displays the list.
 */
package com.calnenia.poker.training.solverplus.sharehands;

import com.calnenia.poker.training.solverplus.spots.Card;
import com.calnenia.poker.training.solverplus.spots.HeroSeatPosition;
import com.calnenia.poker.training.solverplus.spots.GameType;
import com.calnenia.poker.training.solverplus.spots.SpotFormat;
import com.calnenia.poker.training.solverplus.spots.SpotCategory;
import com.calnenia.poker.training.solverplus.spots.Position;

public class SharedHandMetadata {

    /**
     * The sharing device, matching the deviceId query parameter that ShareHandService sends to
     * getAll and delete.
     */
    private String deviceId;
    private String shareHandId;
    private long createdOn;
    /**
     * Starts false, so a freshly built instance counts as not deleted until set.
     */
    private boolean deleted = false;

    private String guid;
    private SpotFormat format;
    private SpotCategory category;
    /**
     * Holds a GameType despite the field name; the getter and setter keep the same name.
     */
    private GameType actionType;
    /**
     * The hero's seat uses HeroSeatPosition while the villain uses Position, so the two are not
     * interchangeable.
     */
    private HeroSeatPosition hero;
    private Position villain;

    private Card heroCard1;
    private Card heroCard2;

    /**
     * The five board fields are read independently of each other; nothing here checks that the
     * flop, turn and river are filled in order.
     */
    private Card flopCard1;
    private Card flopCard2;
    private Card flopCard3;
    private Card turnCard;
    private Card riverCard;

    /**
     * Stored as a float, so values such as 0.1 are approximate and printed values can show
     * rounding.
     */
    private float heroEvLoss;

    private int bigBlind;
    /**
     * The ante is fractional while the big blind is a whole number.
     */
    private float ante;
    private int tablesize;

    /**
     * Each InHundredths field stores an amount times 100, so 12.5 is held as 1250 and an int
     * limits it to about 21.47 million.
     */
    private int preflopStartingStacksizeInHundredths;
    private int postflopStacksizeInHundredths;
    private int potInHundredths;

    public boolean isDeleted() {
        return deleted;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getShareHandId() {
        return shareHandId;
    }

    public void setShareHandId(String shareHandId) {
        this.shareHandId = shareHandId;
    }

    public long getCreatedOn() {
        return createdOn;
    }

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    public String getGuid() {
        return guid;
    }

    public void setGuid(String guid) {
        this.guid = guid;
    }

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

    public GameType getActionType() {
        return actionType;
    }

    public void setActionType(GameType actionType) {
        this.actionType = actionType;
    }

    public HeroSeatPosition getHero() {
        return hero;
    }

    public void setHero(HeroSeatPosition hero) {
        this.hero = hero;
    }

    public Position getVillain() {
        return villain;
    }

    public void setVillain(Position villain) {
        this.villain = villain;
    }

    public Card getHeroCard1() {
        return heroCard1;
    }

    public void setHeroCard1(Card heroCard1) {
        this.heroCard1 = heroCard1;
    }

    public Card getHeroCard2() {
        return heroCard2;
    }

    public void setHeroCard2(Card heroCard2) {
        this.heroCard2 = heroCard2;
    }

    public Card getFlopCard1() {
        return flopCard1;
    }

    public void setFlopCard1(Card flopCard1) {
        this.flopCard1 = flopCard1;
    }

    public Card getFlopCard2() {
        return flopCard2;
    }

    public void setFlopCard2(Card flopCard2) {
        this.flopCard2 = flopCard2;
    }

    public Card getFlopCard3() {
        return flopCard3;
    }

    public void setFlopCard3(Card flopCard3) {
        this.flopCard3 = flopCard3;
    }

    public Card getTurnCard() {
        return turnCard;
    }

    public void setTurnCard(Card turnCard) {
        this.turnCard = turnCard;
    }

    public Card getRiverCard() {
        return riverCard;
    }

    public void setRiverCard(Card riverCard) {
        this.riverCard = riverCard;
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

    /**
     * Returns the raw hundredths, so divide by 100f before display: 2500 shows as 25.0.
     */
    public int getPreflopStartingStacksizeInHundredths() {
        return preflopStartingStacksizeInHundredths;
    }

    public void setPreflopStartingStacksizeInHundredths(int preflopStartingStacksizeInHundredths) {
        this.preflopStartingStacksizeInHundredths = preflopStartingStacksizeInHundredths;
    }

    public int getPostflopStacksizeInHundredths() {
        return postflopStacksizeInHundredths;
    }

    /**
     * Expects the value already multiplied by 100; passing 25 means 0.25, not 25.
     */
    public void setPostflopStacksizeInHundredths(int postflopStacksizeInHundredths) {
        this.postflopStacksizeInHundredths = postflopStacksizeInHundredths;
    }

    public int getPotInHundredths() {
        return potInHundredths;
    }

    /**
     * A pot of 7.5 must be passed as 750.
     */
    public void setPotInHundredths(int potInHundredths) {
        this.potInHundredths = potInHundredths;
    }

    public float getHeroEvLoss() {
        return heroEvLoss;
    }

    public void setHeroEvLoss(float heroEvLoss) {
        this.heroEvLoss = heroEvLoss;
    }
}
