/*
 * Accumulates per-category hand counts (high card through straight flush) together with a separate
 * baseline total. applyAdjustments then produces adjusted counts whose sum is pushed toward that
 * baseline. Callers set the raw counts and feed addBaseline first, then call applyAdjustments,
 * then read the adjusted getters. Until applyAdjustments runs, every adjusted value stays 0.
 */
package com.calnenia.poker.training.solverplus.lookup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class HandCategoryTotals {
    private float highCards;
    private float onePairs;
    private float twoPairs;
    private float sets;
    private float straights;
    private float flushes;
    private float fullHouses;
    private float quads;
    private float straightFlushes;
    private float adjustedHighCards;
    private float adjustedOnePairs;
    private float adjustedTwoPairs;
    private float adjustedSets;
    private float adjustedStraights;
    private float adjustedFlushes;
    private float adjustedFullHouses;
    private float adjustedQuads;
    private float adjustedStraightFlushes;

    /**
     * Target sum for the adjusted counts, built up only through addBaseline calls and independent
     * of the raw category setters.
     */
    private float baselineTotal;

    public HandCategoryTotals() {
        this.highCards = 0.0f;
        this.onePairs = 0.0f;
        this.twoPairs = 0.0f;
        this.sets = 0.0f;
        this.straights = 0.0f;
        this.flushes = 0.0f;
        this.fullHouses = 0.0f;
        this.quads = 0.0f;
        this.straightFlushes = 0.0f;
        this.adjustedHighCards = 0.0f;
        this.adjustedOnePairs = 0.0f;
        this.adjustedTwoPairs = 0.0f;
        this.adjustedSets = 0.0f;
        this.adjustedStraights = 0.0f;
        this.adjustedFlushes = 0.0f;
        this.adjustedFullHouses = 0.0f;
        this.adjustedQuads = 0.0f;
        this.adjustedStraightFlushes = 0.0f;

        baselineTotal = 0.0f;
    }

    public final void addBaseline(float f) {
        this.baselineTotal += f;
    }

    /**
     * Computes the current gap (baseline minus the adjusted sum) and applies it to one value. Any
     * value above threshold receives value/excessSum of that gap, and any other value is returned
     * unchanged.
     */
    public final float redistributeValue(int threshold, float excessSum, float value) {
        float adjustedTotal = getAdjustedTotal();
        float balance = baselineTotal - adjustedTotal;
        return redistributeValue(threshold, excessSum, value, balance);
    }

    /**
     * The gap can be negative, in which case values above the threshold shrink.
     */
    private float redistributeValue(int threshold, float excessSum, float value, float balance) {
        if (value > threshold) {
            float percentToGive = value / excessSum;
            return value + (percentToGive * balance);
        }
        return value;
    }

    /**
     * Copies the raw counts into the adjusted fields, then tries thresholds 20, 10, 6, 4, 3, 2 and
     * 1 in turn until the gap is under 0.1 in magnitude. At each threshold, every category above
     * it gets a share of the gap proportional to its own value. Example: baseline 100, high cards
     * 50, one pairs 30, all others 0, so the gap is 20. At step 20 the excess is 80, so high cards
     * gets 50/80*20 = 12.5, giving 62.5, one pairs gets 7.5, giving 37.5, and the total reaches
     * 100. Because the shares add up to the whole gap, a smaller step only matters when no
     * category exceeded the larger steps. The loop stops after step 1 whatever gap remains.
     */
    public final void applyAdjustments() {
        adjustedHighCards = highCards;
        adjustedOnePairs = onePairs;
        adjustedTwoPairs = twoPairs;
        adjustedSets = sets;
        adjustedStraights = straights;
        adjustedFlushes = flushes;
        adjustedFullHouses = fullHouses;
        adjustedQuads = quads;
        adjustedStraightFlushes = straightFlushes;

        Integer[] steps = {20, 10, 6, 4, 3, 2, 1};
        ArrayList<Integer> adjustmentSteps = new ArrayList<>(Arrays.asList(steps));

        float totalBaseline = highCards + onePairs + twoPairs + sets + straights + flushes + fullHouses + quads + straightFlushes;

        // With no raw counts there is nothing to scale, so the adjusted values stay as copied and
        // no step is tried.
        if (totalBaseline == 0) {
            return;
        }

        // Casting to int truncates toward zero, so any gap between -0.1 and 0.1 counts as closed.
        while ((int) ((baselineTotal - getAdjustedTotal()) * 10) != 0) {

            // Get a shallow copy (list) of hand category adjusted values
            Float[] floatArray = {
                    adjustedHighCards, adjustedOnePairs, adjustedTwoPairs, adjustedSets,
                    adjustedStraights, adjustedFlushes, adjustedFullHouses, adjustedQuads,
                    adjustedStraightFlushes
            };
            List<Float> floatList = Arrays.asList(floatArray);
            ArrayList<Float> shallowCopy = new ArrayList<>(floatList);

            // Redistribute over step
            int nextStep = adjustmentSteps.remove(0);
            // Only values strictly above the step contribute; if none do, totalExcess stays 0 and
            // every redistributeValue call returns its input unchanged, so no division by zero
            // happens.
            float totalExcess = 0f;
            for (float arrayValue : shallowCopy) {
                if (arrayValue > nextStep) {
                    totalExcess += arrayValue;
                }
            }
            // The gap is fixed before the nine updates, so each category's share is taken from the
            // same balance.
            float balance = baselineTotal - getAdjustedTotal();
            adjustedHighCards = redistributeValue(nextStep, totalExcess, adjustedHighCards, balance);
            adjustedOnePairs = redistributeValue(nextStep, totalExcess, adjustedOnePairs, balance);
            adjustedTwoPairs = redistributeValue(nextStep, totalExcess, adjustedTwoPairs, balance);
            adjustedSets = redistributeValue(nextStep, totalExcess, adjustedSets, balance);
            adjustedStraights = redistributeValue(nextStep, totalExcess, adjustedStraights, balance);
            adjustedFlushes = redistributeValue(nextStep, totalExcess, adjustedFlushes, balance);
            adjustedFullHouses = redistributeValue(nextStep, totalExcess, adjustedFullHouses, balance);
            adjustedQuads = redistributeValue(nextStep, totalExcess, adjustedQuads, balance);
            adjustedStraightFlushes = redistributeValue(nextStep, totalExcess, adjustedStraightFlushes, balance);

            if (adjustmentSteps.isEmpty()) {
                break;
            }
        }
    }

    public final float getAdjustedTotal() {
        return this.adjustedHighCards + this.adjustedOnePairs + this.adjustedTwoPairs + this.adjustedSets + this.adjustedStraights + this.adjustedFlushes + this.adjustedFullHouses + this.adjustedQuads + this.adjustedStraightFlushes;
    }

    public float getAdjustedFlushes() {
        return this.adjustedFlushes;
    }

    public float getAdjustedFullHouses() {
        return this.adjustedFullHouses;
    }

    public float getAdjustedHighCards() {
        return this.adjustedHighCards;
    }

    public float getAdjustedOnePairs() {
        return this.adjustedOnePairs;
    }

    public float getAdjustedQuads() {
        return this.adjustedQuads;
    }

    public float getAdjustedSets() {
        return this.adjustedSets;
    }

    public float getAdjustedStraightFlushes() {
        return this.adjustedStraightFlushes;
    }

    public float getAdjustedStraights() {
        return this.adjustedStraights;
    }

    public float getAdjustedTwoPairs() {
        return this.adjustedTwoPairs;
    }

    public float getBaselineTotal() {
        return this.baselineTotal;
    }

    public void setFlushes(float flushes) {
        this.flushes = flushes;
    }

    public void setFullHouses(float f) {
        this.fullHouses = f;
    }

    public void setHighCards(float highCards) {
        this.highCards = highCards;
    }

    public void setOnePairs(float f) {
        this.onePairs = f;
    }

    public void setQuads(float f) {
        this.quads = f;
    }

    public void setSets(float f) {
        this.sets = f;
    }

    public void setStraightFlushes(float f) {
        this.straightFlushes = f;
    }

    public void setStraights(float f) {
        this.straights = f;
    }

    public void setTwoPairs(float f) {
        this.twoPairs = f;
    }
}
