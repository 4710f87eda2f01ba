/*
 * Holds overall hand-strength counts for a range and the hole cards in each category, without any
 * per-action breakdown. Counts are float fields changed only through setters; made-hand categories
 * keep hole cards in ArrayLists, while the three draw categories use HashSets.
 * getStraightPlusHoleCards merges the straight-or-better lists into one set on each call.
 */
package poker.combo;

import com.calnenia.poker.training.solverplus.spots.HoleCards;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class HandCategoryStats {

    private float totalHands = 0f;
    private float highCards = 0f;
    private float onePairs = 0f;
    private float twoPairs = 0f;
    private float sets = 0f;
    private float straights = 0f;
    private float flushes = 0f;
    private float fullHouses = 0f;
    private float quads = 0f;
    private float straightFlushes = 0f;
    private float flushDraws = 0f;
    private float oesds = 0f;
    private float gutShots = 0f;

    /**
     * The ArrayLists keep insertion order and duplicates, so the same hole cards added twice
     * appear twice and a list's size can exceed its distinct hands.
     */
    private final List<HoleCards> straightHoleCards = new ArrayList<>();
    private final List<HoleCards> flushHoleCards = new ArrayList<>();
    private final List<HoleCards> fullHouseHoleCards = new ArrayList<>();
    private final List<HoleCards> quadHoleCards = new ArrayList<>();
    private final List<HoleCards> straightFlushHoleCards = new ArrayList<>();
    private final List<HoleCards> highCardsHoleCards = new ArrayList<>();
    private final List<HoleCards> onePairsHoleCards = new ArrayList<>();
    private final List<HoleCards> twoPairsHoleCards = new ArrayList<>();
    private final List<HoleCards> setsHoleCards = new ArrayList<>();
    /**
     * The draw collections are HashSets instead, so repeated adds of equal HoleCards leave one
     * entry and no order is kept.
     */
    private final Set<HoleCards> gutshotHoleCards = new HashSet<>();
    private final Set<HoleCards> oesdHoleCards = new HashSet<>();
    private final Set<HoleCards> flushDrawHoleCards = new HashSet<>();

    /**
     * Getters return the live collections, not copies; callers add hole cards through them.
     */
    public Set<HoleCards> getFlushDrawHoleCards() {
        return flushDrawHoleCards;
    }

    public float getFlushDraws() {
        return flushDraws;
    }

    public List<HoleCards> getFlushHoleCards() {
        return flushHoleCards;
    }

    public float getFlushes() {
        return flushes;
    }

    public List<HoleCards> getFullHouseHoleCards() {
        return fullHouseHoleCards;
    }

    public float getFullHouses() {
        return fullHouses;
    }

    public float getGutShots() {
        return gutShots;
    }

    public Set<HoleCards> getGutshotHoleCards() {
        return gutshotHoleCards;
    }

    public float getHighCards() {
        return highCards;
    }

    public List<HoleCards> getHighCardsHoleCards() {
        return highCardsHoleCards;
    }

    public Set<HoleCards> getOesdHoleCards() {
        return oesdHoleCards;
    }

    public float getOesds() {
        return oesds;
    }

    public float getOnePairs() {
        return onePairs;
    }

    public List<HoleCards> getOnePairsHoleCards() {
        return onePairsHoleCards;
    }

    public List<HoleCards> getQuadHoleCards() {
        return quadHoleCards;
    }

    public float getQuads() {
        return quads;
    }

    public float getSets() {
        return sets;
    }

    public List<HoleCards> getSetsHoleCards() {
        return setsHoleCards;
    }

    public List<HoleCards> getStraightFlushHoleCards() {
        return straightFlushHoleCards;
    }

    public float getStraightFlushes() {
        return straightFlushes;
    }

    public List<HoleCards> getStraightHoleCards() {
        return straightHoleCards;
    }

    public Set<HoleCards> getStraightPlusHoleCards() {
        // Builds a new set on every call, so changing the result leaves the five lists untouched,
        // and the cost grows with their combined size.
        HashSet<HoleCards> straightPlusHoleCards = new HashSet<>();
        // Unions the straight, flush, full house, quad and straight flush lists; duplicates
        // collapse, so hole cards listed both as a straight and as a flush appear once.
        straightPlusHoleCards.addAll(getStraightHoleCards());
        straightPlusHoleCards.addAll(getFlushHoleCards());
        straightPlusHoleCards.addAll(getFullHouseHoleCards());
        straightPlusHoleCards.addAll(getQuadHoleCards());
        straightPlusHoleCards.addAll(getStraightFlushHoleCards());
        // With all five lists empty the result is an empty set, never null.
        return straightPlusHoleCards;
    }

    public float getStraights() {
        return straights;
    }

    public float getTotalHands() {
        return totalHands;
    }

    public float getTwoPairs() {
        return twoPairs;
    }

    public List<HoleCards> getTwoPairsHoleCards() {
        return twoPairsHoleCards;
    }

    /**
     * Setters overwrite their count; callers add to the current value themselves, as in
     * setOesds(getOesds() + 1).
     */
    public void setFlushDraws(float flushDraws2) {
        flushDraws = flushDraws2;
    }

    public void setFlushes(float flushes2) {
        flushes = flushes2;
    }

    public void setFullHouses(float fullHouses2) {
        fullHouses = fullHouses2;
    }

    public void setGutShots(float gutShots2) {
        gutShots = gutShots2;
    }

    public void setHighCards(float highCards2) {
        highCards = highCards2;
    }

    public void setOesds(float oesds2) {
        oesds = oesds2;
    }

    public void setOnePairs(float onePairs2) {
        onePairs = onePairs2;
    }

    public void setQuads(float quads2) {
        quads = quads2;
    }

    public void setSets(float sets2) {
        sets = sets2;
    }

    public void setStraightFlushes(float straightFlushes2) {
        straightFlushes = straightFlushes2;
    }

    public void setStraights(float straights2) {
        straights = straights2;
    }

    /**
     * totalHands is independent of the category counts and of the list sizes; nothing here keeps
     * them consistent.
     */
    public void setTotalHands(float totalHands2) {
        totalHands = totalHands2;
    }

    public void setTwoPairs(float twoPairs2) {
        twoPairs = twoPairs2;
    }
}
