/*
 * Accumulates hand-category results across many combinations. It holds a float total for each
 * category, a float for each category per action and amount, and the hole cards seen in each
 * category. The per-action values live in twelve maps keyed by ActionTypeWithAmount, whose
 * equality ignores color. The get...For methods seed a missing key with zero, and the
 * get...ByActionType methods return the live maps, so a caller can read a value and put back an
 * updated one. Hole cards are gathered in sets, so a card added several times is kept once.
 */
package com.calnenia.poker.training.solverplus.combinatorics;

import com.calnenia.poker.training.solverplus.spots.HoleCard;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class TotalCombinatoricsCombination {
    /**
     * The overall counts are independent of the maps. Setting highCards does not touch
     * highCardsByActionType, and changing a map does not update the total.
     */
    private float totalHands = 0;
    private float highCards = 0;
    private float onePairs = 0;
    private float twoPairs = 0;

    private float sets = 0;
    private float straights = 0;
    private float flushes = 0;
    private float fullHouses = 0;
    private float quads = 0;
    private float straightFlushes = 0;
    private float flushDraws = 0;
    private float oesds = 0;
    private float gutShots = 0;

    /**
     * Keys compare by action type and amount only, so entries for the same action and amount but
     * different colors share one value.
     */
    private final Map<ActionTypeWithAmount, Float> highCardsByActionType = new HashMap<>();
    private final Map<ActionTypeWithAmount, Float> onePairsByActionType = new HashMap<>();
    private final Map<ActionTypeWithAmount, Float> twoPairsByActionType = new HashMap<>();
    private final Map<ActionTypeWithAmount, Float> setsByActionType = new HashMap<>();
    private final Map<ActionTypeWithAmount, Float> straightsByActionType = new HashMap<>();
    private final Map<ActionTypeWithAmount, Float> flushesByActionType = new HashMap<>();
    private final Map<ActionTypeWithAmount, Float> fullHousesByActionType = new HashMap<>();
    private final Map<ActionTypeWithAmount, Float> quadsByActionType = new HashMap<>();
    private final Map<ActionTypeWithAmount, Float> straightFlushesByActionType = new HashMap<>();
    private final Map<ActionTypeWithAmount, Float> flushDrawsByActionType = new HashMap<>();
    private final Map<ActionTypeWithAmount, Float> oesdsByActionType = new HashMap<>();
    private final Map<ActionTypeWithAmount, Float> gutshotsByActionType = new HashMap<>();

    /**
     * Unlike CombinatoricsCombination, every category here uses a set, so repeated hole cards are
     * dropped according to HoleCard's equals and hashCode.
     */
    private final Set<HoleCard> straightHoleCards = new HashSet<>();
    private final Set<HoleCard> flushHoleCards = new HashSet<>();
    private final Set<HoleCard> fullHouseHoleCards = new HashSet<>();
    private final Set<HoleCard> quadHoleCards = new HashSet<>();
    private final Set<HoleCard> straightFlushHoleCards = new HashSet<>();
    private final Set<HoleCard> highCardsHoleCards = new HashSet<>();
    private final Set<HoleCard> onePairsHoleCards = new HashSet<>();
    private final Set<HoleCard> twoPairsHoleCards = new HashSet<>();
    private final Set<HoleCard> setsHoleCards = new HashSet<>();

    private final Set<HoleCard> gutshotHoleCards = new HashSet<>();
    private final Set<HoleCard> oesdHoleCards = new HashSet<>();
    private final Set<HoleCard> flushDrawHoleCards = new HashSet<>();

    public TotalCombinatoricsCombination() {
    }

    /**
     * These getters return the live sets, so callers add to them directly.
     */
    public Set<HoleCard> getGutshotHoleCards() {
        return gutshotHoleCards;
    }
    public Set<HoleCard> getOesdHoleCards() {
        return oesdHoleCards;
    }
    public Set<HoleCard> getFlushDrawHoleCards() {
        return flushDrawHoleCards;
    }

    public Set<HoleCard> getStraightHoleCards() {
        return straightHoleCards;
    }

    public Set<HoleCard> getFlushHoleCards() {
        return flushHoleCards;
    }

    public Set<HoleCard> getFullHouseHoleCards() {
        return fullHouseHoleCards;
    }

    public Set<HoleCard> getQuadHoleCards() {
        return quadHoleCards;
    }

    public Set<HoleCard> getStraightFlushHoleCards() {
        return straightFlushHoleCards;
    }

    public Set<HoleCard> getHighCardsHoleCards() {
        return highCardsHoleCards;
    }

    public Set<HoleCard> getOnePairsHoleCards() {
        return onePairsHoleCards;
    }

    public Set<HoleCard> getTwoPairsHoleCards() {
        return twoPairsHoleCards;
    }

    public Set<HoleCard> getSetsHoleCards() {
        return setsHoleCards;
    }

    /**
     * Returns the live map. It includes zero entries for keys that were only ever queried through
     * getHighCardsByActionTypeFor.
     */
    public Map<ActionTypeWithAmount, Float> getHighCardsByActionType() {
        return highCardsByActionType;
    }

    /**
     * Reads one key's value and inserts zero for an unseen key. The other get...For methods work
     * the same way on their own maps.
     */
    public Float getHighCardsByActionTypeFor(final ActionTypeWithAmount key) {
        return getSafelyFor(key, highCardsByActionType);
    }

    public Float getOnePairsByActionTypeFor(final ActionTypeWithAmount key) {
        return getSafelyFor(key, onePairsByActionType);
    }

    public Float getTwoPairsByActionTypeFor(final ActionTypeWithAmount key) {
        return getSafelyFor(key, twoPairsByActionType);
    }

    public Float getSetsByActionTypeFor(final ActionTypeWithAmount key) {
        return getSafelyFor(key, setsByActionType);
    }

    public Float getStraightsByActionTypeFor(final ActionTypeWithAmount key) {
        return getSafelyFor(key, straightsByActionType);
    }

    public Float getFlushesByActionTypeFor(final ActionTypeWithAmount key) {
        return getSafelyFor(key, flushesByActionType);
    }

    public Float getFullHousesByActionTypeFor(final ActionTypeWithAmount key) {
        return getSafelyFor(key, fullHousesByActionType);
    }

    public Float getQuadsByActionTypeFor(final ActionTypeWithAmount key) {
        return getSafelyFor(key, quadsByActionType);
    }

    public Float getStraightFlushesByActionTypeFor(final ActionTypeWithAmount key) {
        return getSafelyFor(key, straightFlushesByActionType);
    }

    public Float getOesdsByActionTypeFor(final ActionTypeWithAmount key) {
        return getSafelyFor(key, oesdsByActionType);
    }

    public Float getGutshotsByActionTypeFor(final ActionTypeWithAmount key) {
        return getSafelyFor(key, gutshotsByActionType);
    }

    public Float getFlushDrawsByActionTypeFor(final ActionTypeWithAmount key) {
        return getSafelyFor(key, flushDrawsByActionType);
    }

    /**
     * Looks the key up. If the map holds no value for it, whether the key is absent or mapped to
     * null, it stores 0f under the key and returns 0f. A lookup therefore never returns null, but
     * it does add an entry. Example: on an empty map, querying key K returns 0.0 and the map
     * becomes {K=0.0}. That entry then shows up to any code that iterates the map or checks its
     * size.
     */
    private Float getSafelyFor(final ActionTypeWithAmount key, final Map<ActionTypeWithAmount, Float> source) {
        Float value = source.get(key);
        if (value == null) {
            // A null key is stored too, since HashMap permits one null key.
            source.put(key, 0f);
            value = 0f;
        }
        return value;
    }

    /**
     * These getters return the maps themselves, not copies. A put through them is what changes the
     * per-action values read later.
     */
    public Map<ActionTypeWithAmount, Float> getOnePairsByActionType() {
        return onePairsByActionType;
    }

    public Map<ActionTypeWithAmount, Float> getTwoPairsByActionType() {
        return twoPairsByActionType;
    }

    public Map<ActionTypeWithAmount, Float> getSetsByActionType() {
        return setsByActionType;
    }

    public Map<ActionTypeWithAmount, Float> getStraightsByActionType() {
        return straightsByActionType;
    }

    public Map<ActionTypeWithAmount, Float> getFlushesByActionType() {
        return flushesByActionType;
    }

    public Map<ActionTypeWithAmount, Float> getFullHousesByActionType() {
        return fullHousesByActionType;
    }

    public Map<ActionTypeWithAmount, Float> getQuadsByActionType() {
        return quadsByActionType;
    }

    public Map<ActionTypeWithAmount, Float> getStraightFlushesByActionType() {
        return straightFlushesByActionType;
    }

    public Map<ActionTypeWithAmount, Float> getFlushDrawsByActionType() {
        return flushDrawsByActionType;
    }

    public Map<ActionTypeWithAmount, Float> getOesdsByActionType() {
        return oesdsByActionType;
    }

    public Map<ActionTypeWithAmount, Float> getGutshotsByActionType() {
        return gutshotsByActionType;
    }

    /**
     * Setters overwrite the stored total rather than adding to it.
     */
    public void setTotalHands(float totalHands) { this.totalHands = totalHands; }
    public void setHighCards(float highCards) {
        this.highCards = highCards;
    }

    public void setOnePairs(float onePairs) {
        this.onePairs = onePairs;
    }

    public void setTwoPairs(float twoPairs) {
        this.twoPairs = twoPairs;
    }

    public void setSets(float sets) { this.sets = sets; }

    public void setStraights(float straights) {
        this.straights = straights;
    }

    public void setFlushes(float flushes) {
        this.flushes = flushes;
    }

    public void setFullHouses(float fullHouses) {
        this.fullHouses = fullHouses;
    }

    public void setQuads(float quads) {
        this.quads = quads;
    }

    public void setStraightFlushes(float straightFlushes) {
        this.straightFlushes = straightFlushes;
    }

    public void setFlushDraws(float flushDraws) {
        this.flushDraws = flushDraws;
    }

    public void setOesds(float oesds) {
        this.oesds = oesds;
    }

    public void setGutShots(float gutShots) {
        this.gutShots = gutShots;
    }

    /**
     * Totals read 0 until they are set.
     */
    public float getTotalHands() {
        return totalHands;
    }
    public float getHighCards() {
        return highCards;
    }

    public float getOnePairs() {
        return onePairs;
    }

    public float getTwoPairs() {
        return twoPairs;
    }

    public float getSets() { return sets; }

    public float getStraights() {
        return straights;
    }

    public float getFlushes() {
        return flushes;
    }

    public float getFullHouses() {
        return fullHouses;
    }

    public float getQuads() {
        return quads;
    }

    public float getStraightFlushes() {
        return straightFlushes;
    }

    public float getFlushDraws() {
        return flushDraws;
    }

    public float getOesds() {
        return oesds;
    }

    public float getGutShots() {
        return gutShots;
    }
}
