/*
 * Holds the result of sorting hands into poker categories: a float count for each category plus
 * the hole cards that fell into it. Callers fill it through the setters and by adding directly
 * into the lists and sets the getters return. Nothing here keeps a count in step with its
 * collection. Made hands are kept in lists, which accept duplicates, while the three draw kinds
 * are kept in sets. getStraightPlusHoleCards merges the five lists from straight upward on demand.
 */
package com.calnenia.poker.training.solverplus.combinatorics;

import com.calnenia.poker.training.solverplus.spots.HoleCard;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class CombinatoricsCombination {
    /**
     * Counts start at zero and change only through the setters, which overwrite rather than add.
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
     * The getters hand out these lists themselves, not copies, so adding to a returned list
     * changes this object.
     */
    private final List<HoleCard> straightHoleCards = new ArrayList<>();
    private final List<HoleCard> flushHoleCards = new ArrayList<>();
    private final List<HoleCard> fullHouseHoleCards = new ArrayList<>();
    private final List<HoleCard> quadHoleCards = new ArrayList<>();
    private final List<HoleCard> straightFlushHoleCards = new ArrayList<>();
    private final List<HoleCard> highCardsHoleCards = new ArrayList<>();
    private final List<HoleCard> onePairsHoleCards = new ArrayList<>();
    private final List<HoleCard> twoPairsHoleCards = new ArrayList<>();
    private final List<HoleCard> setsHoleCards = new ArrayList<>();

    /**
     * Draw categories use sets, so adding the same hole card twice leaves one entry. HoleCard's
     * equals and hashCode decide what counts as the same card.
     */
    private final Set<HoleCard> gutshotHoleCards = new HashSet<>();
    private final Set<HoleCard> oesdHoleCards = new HashSet<>();
    private final Set<HoleCard> flushDrawHoleCards = new HashSet<>();

    public CombinatoricsCombination() {
    }

    public Set<HoleCard> getGutshotHoleCards() {
        return gutshotHoleCards;
    }
    public Set<HoleCard> getOesdHoleCards() {
        return oesdHoleCards;
    }
    public Set<HoleCard> getFlushDrawHoleCards() {
        return flushDrawHoleCards;
    }

    public List<HoleCard> getHighCardsHoleCards() {
        return highCardsHoleCards;
    }

    public List<HoleCard> getOnePairsHoleCards() {
        return onePairsHoleCards;
    }

    public List<HoleCard> getTwoPairsHoleCards() {
        return twoPairsHoleCards;
    }

    public List<HoleCard> getSetsHoleCards() {
        return setsHoleCards;
    }

    /**
     * Builds a new set on every call from the straight, flush, full house, quad and straight flush
     * lists. A hole card that appears in both the straight and flush lists shows up once. Changes
     * to the returned set do not reach the lists.
     */
    public Set<HoleCard> getStraightPlusHoleCards() {
        HashSet<HoleCard> straightPlusHoleCards = new HashSet<>();
        straightPlusHoleCards.addAll(getStraightHoleCards());
        straightPlusHoleCards.addAll(getFlushHoleCards());
        straightPlusHoleCards.addAll(getFullHouseHoleCards());
        straightPlusHoleCards.addAll(getQuadHoleCards());
        straightPlusHoleCards.addAll(getStraightFlushHoleCards());
        return straightPlusHoleCards;
    }


    public List<HoleCard> getFlushHoleCards() {
        return flushHoleCards;
    }

    public List<HoleCard> getFullHouseHoleCards() {
        return fullHouseHoleCards;
    }

    public List<HoleCard> getQuadHoleCards() {
        return quadHoleCards;
    }

    public List<HoleCard> getStraightFlushHoleCards() {
        return straightFlushHoleCards;
    }

    public List<HoleCard> getStraightHoleCards() {
        return straightHoleCards;
    }

    /**
     * Each setter replaces the stored count. To accumulate, read the getter first and set the sum.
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
     * Getters return 0 for any category that was never set.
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
