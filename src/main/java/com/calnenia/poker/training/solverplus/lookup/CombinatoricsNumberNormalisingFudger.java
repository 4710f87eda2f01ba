/*
 * Rescales nine hand-category counts so that their sum approaches a baseline total built up
 * through addToBaselineTotal. A caller sets the raw counts and the baseline, calls
 * calculateFudges, then reads the adjusted getters, which hold zeros until that call.
 * calculateFudges steps through a fixed list of falling thresholds. At each threshold it hands the
 * gap between the baseline and the current sum to the counts above that threshold, in proportion
 * to their size. Counts of 1 or less are therefore never changed.
 */
package com.calnenia.poker.training.solverplus.lookup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Adjusts the hand category counts so that they sum up to the baseline total,
 * spreading the difference over the values above successively lower thresholds
 */
public class CombinatoricsNumberNormalisingFudger {
    private float highCards = 0;
    private float onePairs = 0;
    private float twoPairs = 0;
    private float sets = 0;
    private float straights = 0;
    private float flushes = 0;
    private float fullHouses = 0;
    private float quads = 0;
    private float straightFlushes = 0;
    private float adjustedHighCards = 0;
    private float adjustedOnePairs = 0;
    private float adjustedTwoPairs = 0;
    private float adjustedSets = 0;
    private float adjustedStraights = 0;
    private float adjustedFlushes = 0;
    private float adjustedFullHouses = 0;
    private float adjustedQuads = 0;
    private float adjustedStraightFlushes = 0;
    /**
     * Only grows through addToBaselineTotal and is never reset, so additions accumulate across
     * calls to calculateFudges.
     */
    private float baselineTotal = 0;

    public float getAdjustedHighCards() {
        return adjustedHighCards;
    }

    public float getAdjustedOnePairs() {
        return adjustedOnePairs;
    }

    public float getAdjustedTwoPairs() {
        return adjustedTwoPairs;
    }

    public float getAdjustedSets() {
        return adjustedSets;
    }

    public float getAdjustedStraights() {
        return adjustedStraights;
    }

    public float getAdjustedFlushes() {
        return adjustedFlushes;
    }

    public float getAdjustedFullHouses() {
        return adjustedFullHouses;
    }

    public float getAdjustedQuads() {
        return adjustedQuads;
    }

    public float getAdjustedStraightFlushes() {
        return adjustedStraightFlushes;
    }

    public void calculateFudges() {
        // Adjustment always restarts from the raw counts, so calling this again recomputes rather
        // than compounds.
        this.adjustedHighCards = highCards;
        this.adjustedOnePairs = onePairs;
        this.adjustedTwoPairs = twoPairs;
        this.adjustedSets = sets;
        this.adjustedStraights = straights;
        this.adjustedFlushes = flushes;
        this.adjustedFullHouses = fullHouses;
        this.adjustedQuads = quads;
        this.adjustedStraightFlushes = straightFlushes;
        // One threshold is used per pass, largest first, so there are at most seven passes.
        List<Integer> maxValues = new ArrayList<>(Arrays.asList(20, 10, 6, 4, 3, 2, 1));
        final float totalThatNeedsAdjusting = getTotalThatNeedsAdjusting();
        // A zero raw sum leaves the adjusted values equal to the raw ones.
        if (totalThatNeedsAdjusting == 0f) {
            return;
        }
        // Stops once the sum is within a tenth of the baseline or the thresholds run out, so the
        // result can still miss the baseline by more than that.
        while (needsFurtherAdjustment() && !maxValues.isEmpty()) {
            List<Float> values = new ArrayList<>(Arrays.asList(adjustedHighCards,
                    adjustedOnePairs,
                    adjustedTwoPairs,
                    adjustedSets,
                    adjustedStraights,
                    adjustedFlushes,
                    adjustedFullHouses,
                    adjustedQuads,
                    adjustedStraightFlushes));
            final Integer maxVal = maxValues.remove(0);
            // Summed from the values before this pass changes any of them, so the shares of the
            // counts above the threshold add up to 1.
            float totalAboveMax = 0f;
            for (float value : values) {
                if (value > maxVal) {
                    totalAboveMax += value;
                }
            }
            // Order matters: each adjustValue call recomputes the remaining gap, so earlier
            // categories take their share of the full gap and later ones a share of what is left.
            // With baseline 100, highCards 90 and onePairs 5, the pass at 20 sees only highCards
            // above it, with ratio 1 and gap 5, so highCards becomes 95 and the loop ends.
            adjustedHighCards = adjustValue(totalAboveMax, adjustedHighCards, maxVal);
            adjustedOnePairs = adjustValue(totalAboveMax, adjustedOnePairs, maxVal);
            adjustedTwoPairs = adjustValue(totalAboveMax, adjustedTwoPairs, maxVal);
            adjustedSets = adjustValue(totalAboveMax, adjustedSets, maxVal);
            adjustedStraights = adjustValue(totalAboveMax, adjustedStraights, maxVal);
            adjustedFlushes = adjustValue(totalAboveMax, adjustedFlushes, maxVal);
            adjustedFullHouses = adjustValue(totalAboveMax, adjustedFullHouses, maxVal);
            adjustedQuads = adjustValue(totalAboveMax, adjustedQuads, maxVal);
            adjustedStraightFlushes = adjustValue(totalAboveMax, adjustedStraightFlushes, maxVal);
        }
    }

    //True while the adjusted totals still differ from the baseline by at least a tenth
    private boolean needsFurtherAdjustment() {
        final float difference = baselineTotal - getAdjustedTotals();
        // The cast truncates toward zero: a gap of 0.09 gives 0 and stops, while -0.15 gives -1
        // and continues.
        final int scaledDifference = (int) (difference * 10f);
        return scaledDifference != 0;
    }

    private float getAdjustedTotals() {
        return adjustedHighCards +
                adjustedOnePairs +
                adjustedTwoPairs +
                adjustedSets +
                adjustedStraights +
                adjustedFlushes +
                adjustedFullHouses +
                adjustedQuads +
                adjustedStraightFlushes;
    }

    private float adjustValue(float totalAboveMax, float adjustedVal, int maxVal) {
        final float currentTotalAdjustedValue = getAdjustedTotals();
        //A value above the max takes its share of the remaining difference to the baseline
        final float amountTotalNeedsToBeAdjustedBy = baselineTotal - currentTotalAdjustedValue;
        // A value above maxVal is part of totalAboveMax, which therefore exceeds maxVal of at
        // least 1, so the division never divides by zero; a negative gap shrinks the value instead
        // of growing it.
        if (adjustedVal > maxVal) {
            final float ratioOfThisValueThatIsOutsideTheMax = adjustedVal / totalAboveMax;
            final float adjustedByAmount = amountTotalNeedsToBeAdjustedBy * ratioOfThisValueThatIsOutsideTheMax;
            return adjustedVal + adjustedByAmount;
        }
        return adjustedVal;
    }

    private float getTotalThatNeedsAdjusting() {
        return highCards +
                onePairs +
                twoPairs +
                sets +
                straights +
                flushes +
                fullHouses +
                quads +
                straightFlushes;
    }

    public void setHighCards(float highCards) {
        this.highCards = highCards;
    }

    public void setOnePairs(float onePairs) {
        this.onePairs = onePairs;
    }

    public void setTwoPairs(float twoPairs) {
        this.twoPairs = twoPairs;
    }

    public void setSets(float sets) {
        this.sets = sets;
    }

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


    public void addToBaselineTotal(float baselineTotalAddition) {
        // Adds to rather than sets the baseline, so it can be built from several parts.
        this.baselineTotal = this.baselineTotal + baselineTotalAddition;
    }

    public float getBaselineTotal() {
        return baselineTotal;
    }
}
