/*
 * Holds one saved hand's summary: its row id and guid, the spot settings, the seven cards, the
 * stack and pot sizes, the hero's EV loss, and a deleted flag. It is filled in two ways. SavedHand
 * uses the no-argument constructor plus setters when building it from a session, and
 * getAllMetadata uses the full constructor when rebuilding it from a saved_hands row.
 * InsertSavedHandTask reads it back through the getters to write that row.
 */
package com.calnenia.poker.training.solverplus.savedhands;

import com.calnenia.poker.training.solverplus.spots.Card;
import com.calnenia.poker.training.solverplus.spots.GameType;
import com.calnenia.poker.training.solverplus.spots.SpotFormat;
import com.calnenia.poker.training.solverplus.spots.HeroSeatPosition;
import com.calnenia.poker.training.solverplus.spots.Position;
import com.calnenia.poker.training.solverplus.spots.SpotCategory;

public class SavedHandMetadata {
    /**
     * SQLite row id; the no-argument constructor leaves it at 0, so it holds a real id only on
     * instances rebuilt by getAllMetadata or given one through setId.
     */
    private long id;
    /**
     * Epoch milliseconds; getAllMetadata fills it from the created_on column that is written at
     * insert time.
     */
    private long createdOn;

    private String guid;
    private SpotFormat format;
    private SpotCategory category;
    /**
     * Set from the preflop action's getActionType and stored by enum name, so renaming a GameType
     * constant stops older rows from loading.
     */
    private GameType actionType;
    /**
     * Hero and villain use different enum types, HeroSeatPosition and Position, and each is
     * restored with its own valueOf.
     */
    private HeroSeatPosition hero;
    private Position villain;

    /**
     * Cards are stored as toShortString text and rebuilt with Card.parse, so these two must stay
     * inverses for a load to reproduce the same values.
     */
    private Card heroCard1;
    private Card heroCard2;
    private Card flopCard1;
    private Card flopCard2;
    private Card flopCard3;
    private Card turnCard;
    private Card riverCard;
    private int bigBlind;
    private float ante;
    private int tablesize;
    /**
     * Stack and pot sizes are ints copied unchanged through insert and load; the preflop stack
     * comes from the spot definition, and the postflop stack and pot come from the preflop action.
     */
    private int preflopStartingStacksizeInHundredths;
    private int postflopStacksizeInHundredths;
    private int potInHundredths;
    /**
     * Hero's EV loss from the session's decision summary, narrowed to float.
     */
    private float heroEvLoss;

    /**
     * Used by getAllMetadata to rebuild a row. The argument order must match the call there, and
     * since several arguments are ints or Cards of the same type, swapping two of them still
     * compiles.
     */
    public SavedHandMetadata(long id, long createdOn, String guid, SpotFormat format, SpotCategory category,
                             GameType actionType, HeroSeatPosition hero, Position villain, Card heroCard1,
                             Card heroCard2, Card flopCard1, Card flopCard2, Card flopCard3, Card turnCard,
                             Card riverCard, int bigBlind, float ante, int tablesize,
                             int preflopStartingStacksizeInHundredths, int postflopStacksizeInHundredths,
                             int potInHundredths, float heroEvLoss) {
        this.id = id;
        this.createdOn = createdOn;
        this.guid = guid;
        this.format = format;
        this.category = category;
        this.actionType = actionType;
        this.hero = hero;
        this.villain = villain;
        this.heroCard1 = heroCard1;
        this.heroCard2 = heroCard2;
        this.flopCard1 = flopCard1;
        this.flopCard2 = flopCard2;
        this.flopCard3 = flopCard3;
        this.turnCard = turnCard;
        this.riverCard = riverCard;
        this.bigBlind = bigBlind;
        this.ante = ante;
        this.tablesize = tablesize;
        this.preflopStartingStacksizeInHundredths = preflopStartingStacksizeInHundredths;
        this.postflopStacksizeInHundredths = postflopStacksizeInHundredths;
        this.potInHundredths = potInHundredths;
        this.heroEvLoss = heroEvLoss;
    }

    /**
     * Leaves every field at its default (null, 0, 0f) for SavedHand to fill through setters.
     */
    public SavedHandMetadata() {
    }

    /**
     * Starts false. InsertSavedHandTask does not write it and getAllMetadata does not read it, so
     * it is not carried from one load to the next.
     */
    private boolean deleted = false;

    public GameType getActionType() {
        return this.actionType;
    }

    public float getAnte() {
        return this.ante;
    }

    public int getBigBlind() {
        return this.bigBlind;
    }

    public SpotCategory getCategory() {
        return this.category;
    }

    public long getCreatedOn() {
        return this.createdOn;
    }

    public Card getFlopCard1() {
        return this.flopCard1;
    }

    public Card getFlopCard2() {
        return this.flopCard2;
    }

    public Card getFlopCard3() {
        return this.flopCard3;
    }

    public SpotFormat getFormat() {
        return this.format;
    }

    public String getGuid() {
        return this.guid;
    }

    public HeroSeatPosition getHero() {
        return this.hero;
    }

    public Card getHeroCard1() {
        return this.heroCard1;
    }

    public Card getHeroCard2() {
        return this.heroCard2;
    }

    public float getHeroEvLoss() {
        return this.heroEvLoss;
    }

    public long getId() {
        return this.id;
    }

    public int getPostflopStacksizeInHundredths() {
        return this.postflopStacksizeInHundredths;
    }

    public int getPotInHundredths() {
        return this.potInHundredths;
    }

    public int getPreflopStartingStacksizeInHundredths() {
        return this.preflopStartingStacksizeInHundredths;
    }

    public Card getRiverCard() {
        return this.riverCard;
    }

    public int getTablesize() {
        return this.tablesize;
    }

    public Card getTurnCard() {
        return this.turnCard;
    }

    public Position getVillain() {
        return this.villain;
    }

    public boolean isDeleted() {
        return this.deleted;
    }

    public void setActionType(GameType actionType) {
        this.actionType = actionType;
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

    public void setCreatedOn(long createdOn) {
        this.createdOn = createdOn;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setFlopCard1(Card flopCard1) {
        this.flopCard1 = flopCard1;
    }

    public void setFlopCard2(Card flopCard2) {
        this.flopCard2 = flopCard2;
    }

    public void setFlopCard3(Card flopCard3) {
        this.flopCard3 = flopCard3;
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

    public void setHeroCard1(Card heroCard1) {
        this.heroCard1 = heroCard1;
    }

    public void setHeroCard2(Card heroCard2) {
        this.heroCard2 = heroCard2;
    }

    public void setHeroEvLoss(float heroEvLoss) {
        this.heroEvLoss = heroEvLoss;
    }

    /**
     * saveHand gets the new row id from the executor and does not set it here, so metadata built
     * from a session keeps id 0.
     */
    public void setId(long id) {
        this.id = id;
    }

    public void setPostflopStacksizeInHundredths(int postflopStacksizeInHundredths) {
        this.postflopStacksizeInHundredths = postflopStacksizeInHundredths;
    }

    public void setPotInHundredths(int potInHundredths) {
        this.potInHundredths = potInHundredths;
    }

    public void setPreflopStartingStacksizeInHundredths(int preflopStartingStacksizeInHundredths) {
        this.preflopStartingStacksizeInHundredths = preflopStartingStacksizeInHundredths;
    }

    public void setRiverCard(Card riverCard) {
        this.riverCard = riverCard;
    }

    public void setTablesize(int tablesize) {
        this.tablesize = tablesize;
    }

    public void setTurnCard(Card turnCard) {
        this.turnCard = turnCard;
    }

    public void setVillain(Position villain) {
        this.villain = villain;
    }
}
