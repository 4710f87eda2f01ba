/*
 * Holds hand-strength tallies for a range, overall and broken down by action, along with the hole
 * cards in each category. Overall counts are float fields written only through setters; per-action
 * counts sit in one HashMap per category keyed by ActionKey; hole cards go in one HashSet per
 * category. Getters hand out the live maps and sets so callers fill them directly, while the For
 * lookups read a per-action count and create a zero entry when none exists.
 */
package poker.combo;

import com.calnenia.poker.training.solverplus.spots.HoleCards;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class ActionStats {

    // Missing keys are stored with 0 and that value is returned.
    public static Float getOrPutDefault(ActionKey actionKey, Map map) {
        // The raw Map is cast on read, so a stored value that is not a Float throws
        // ClassCastException; a key mapped to null is treated as missing.
        Float value = (Float) map.get(actionKey);
        if (value != null) {
            return value;
        }
        // Writing the zero back means later lookups and any iteration of the map see this key, so
        // merely reading a category grows its map.
        Float defaultValue = 0f;
        map.put(actionKey, defaultValue);
        return defaultValue;
    }

    /**
     * Totals start at 0 and change only through the setters below; nothing here ties the category
     * totals to totalHands or to the per-action maps.
     */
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
     * Because ActionKey equality ignores the colour resource, keys that differ only in colour land
     * on the same entry in each of these maps.
     */
    private final Map<ActionKey, Float> highCardsByActionType = new HashMap<>();
    private final Map<ActionKey, Float> onePairsByActionType = new HashMap<>();
    private final Map<ActionKey, Float> twoPairsByActionType = new HashMap<>();
    private final Map<ActionKey, Float> setsByActionType = new HashMap<>();
    private final Map<ActionKey, Float> straightsByActionType = new HashMap<>();
    private final Map<ActionKey, Float> flushesByActionType = new HashMap<>();
    private final Map<ActionKey, Float> fullHousesByActionType = new HashMap<>();
    private final Map<ActionKey, Float> quadsByActionType = new HashMap<>();
    private final Map<ActionKey, Float> straightFlushesByActionType = new HashMap<>();
    private final Map<ActionKey, Float> flushDrawsByActionType = new HashMap<>();
    private final Map<ActionKey, Float> oesdsByActionType = new HashMap<>();
    private final Map<ActionKey, Float> gutshotsByActionType = new HashMap<>();

    /**
     * HashSets keep each HoleCards once by its equals and hashCode, so adding the same hand twice
     * leaves a single entry.
     */
    private final Set<HoleCards> straightHoleCards = new HashSet<>();
    private final Set<HoleCards> flushHoleCards = new HashSet<>();
    private final Set<HoleCards> fullHouseHoleCards = new HashSet<>();
    private final Set<HoleCards> quadHoleCards = new HashSet<>();
    private final Set<HoleCards> straightFlushHoleCards = new HashSet<>();
    private final Set<HoleCards> highCardsHoleCards = new HashSet<>();
    private final Set<HoleCards> onePairsHoleCards = new HashSet<>();
    private final Set<HoleCards> twoPairsHoleCards = new HashSet<>();
    private final Set<HoleCards> setsHoleCards = new HashSet<>();
    private final Set<HoleCards> gutshotHoleCards = new HashSet<>();
    private final Set<HoleCards> oesdHoleCards = new HashSet<>();
    private final Set<HoleCards> flushDrawHoleCards = new HashSet<>();

    /**
     * These getters return the fields themselves, not copies, so changes a caller makes appear in
     * later reads.
     */
    public Set<HoleCards> getFlushDrawHoleCards() {
        return flushDrawHoleCards;
    }

    public float getFlushDraws() {
        return flushDraws;
    }

    public Map<ActionKey, Float> getFlushDrawsByActionType() {
        return flushDrawsByActionType;
    }

    public Set<HoleCards> getFlushHoleCards() {
        return flushHoleCards;
    }

    public float getFlushes() {
        return flushes;
    }

    public Map<ActionKey, Float> getFlushesByActionType() {
        return flushesByActionType;
    }

    public Set<HoleCards> getFullHouseHoleCards() {
        return fullHouseHoleCards;
    }

    public float getFullHouses() {
        return fullHouses;
    }

    public Map<ActionKey, Float> getFullHousesByActionType() {
        return fullHousesByActionType;
    }

    public float getGutShots() {
        return gutShots;
    }

    public Set<HoleCards> getGutshotHoleCards() {
        return gutshotHoleCards;
    }

    public Map<ActionKey, Float> getGutshotsByActionType() {
        return gutshotsByActionType;
    }

    public float getHighCards() {
        return highCards;
    }

    public Map<ActionKey, Float> getHighCardsByActionType() {
        return highCardsByActionType;
    }

    public Set<HoleCards> getHighCardsHoleCards() {
        return highCardsHoleCards;
    }

    public Set<HoleCards> getOesdHoleCards() {
        return oesdHoleCards;
    }

    public float getOesds() {
        return oesds;
    }

    public Map<ActionKey, Float> getOesdsByActionType() {
        return oesdsByActionType;
    }

    public float getOnePairs() {
        return onePairs;
    }

    public Map<ActionKey, Float> getOnePairsByActionType() {
        return onePairsByActionType;
    }

    public Set<HoleCards> getOnePairsHoleCards() {
        return onePairsHoleCards;
    }

    public Set<HoleCards> getQuadHoleCards() {
        return quadHoleCards;
    }

    public float getQuads() {
        return quads;
    }

    public Map<ActionKey, Float> getQuadsByActionType() {
        return quadsByActionType;
    }

    public float getSets() {
        return sets;
    }

    public Map<ActionKey, Float> getSetsByActionType() {
        return setsByActionType;
    }

    public Set<HoleCards> getSetsHoleCards() {
        return setsHoleCards;
    }

    public Set<HoleCards> getStraightFlushHoleCards() {
        return straightFlushHoleCards;
    }

    public float getStraightFlushes() {
        return straightFlushes;
    }

    public Map<ActionKey, Float> getStraightFlushesByActionType() {
        return straightFlushesByActionType;
    }

    public Set<HoleCards> getStraightHoleCards() {
        return straightHoleCards;
    }

    public float getStraights() {
        return straights;
    }

    public Map<ActionKey, Float> getStraightsByActionType() {
        return straightsByActionType;
    }

    /**
     * Returns the value last passed to setTotalHands, or 0 if it was never called.
     */
    public float getTotalHands() {
        return totalHands;
    }

    public float getTwoPairs() {
        return twoPairs;
    }

    public Map<ActionKey, Float> getTwoPairsByActionType() {
        return twoPairsByActionType;
    }

    public Set<HoleCards> getTwoPairsHoleCards() {
        return twoPairsHoleCards;
    }

    /**
     * Each For method delegates to getOrPutDefault on its own category's map; calling getQuadsFor
     * on a fresh instance returns 0 and leaves quadsByActionType holding one entry.
     */
    public final Float getFlushDrawsFor(ActionKey actionKey) {
        return getOrPutDefault(actionKey, flushDrawsByActionType);
    }

    public final Float getFlushesFor(ActionKey actionKey) {
        return getOrPutDefault(actionKey, flushesByActionType);
    }

    public final Float getFullHousesFor(ActionKey actionKey) {
        return getOrPutDefault(actionKey, fullHousesByActionType);
    }

    public final Float getGutshotsFor(ActionKey actionKey) {
        return getOrPutDefault(actionKey, gutshotsByActionType);
    }

    public final Float getHighCardsFor(ActionKey actionKey) {
        return getOrPutDefault(actionKey, highCardsByActionType);
    }

    public final Float getOesdsFor(ActionKey actionKey) {
        return getOrPutDefault(actionKey, oesdsByActionType);
    }

    public final Float getOnePairsFor(ActionKey actionKey) {
        return getOrPutDefault(actionKey, onePairsByActionType);
    }

    public final Float getQuadsFor(ActionKey actionKey) {
        return getOrPutDefault(actionKey, quadsByActionType);
    }

    public final Float getSetsFor(ActionKey actionKey) {
        return getOrPutDefault(actionKey, setsByActionType);
    }

    public final Float getStraightFlushesFor(ActionKey actionKey) {
        return getOrPutDefault(actionKey, straightFlushesByActionType);
    }

    public final Float getStraightsFor(ActionKey actionKey) {
        return getOrPutDefault(actionKey, straightsByActionType);
    }

    /**
     * Like every For method this is not a pure read: on a miss it writes into a HashMap, which
     * matters if other code is iterating that map at the same time.
     */
    public final Float getTwoPairsFor(ActionKey actionKey) {
        return getOrPutDefault(actionKey, twoPairsByActionType);
    }

    /**
     * Setters replace the stored value rather than adding to it, so a caller counting hands must
     * read, add and set back, as in setFlushes(getFlushes() + 1).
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
     * totalHands is set apart from the category counts, so any ratio a caller forms from them
     * depends on the caller keeping both in step.
     */
    public void setTotalHands(float totalHands2) {
        totalHands = totalHands2;
    }

    /**
     * Like the other setters this accepts any float, including negatives or NaN, without checking.
     */
    public void setTwoPairs(float twoPairs2) {
        twoPairs = twoPairs2;
    }
}
