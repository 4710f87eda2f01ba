/*
 * Models one preflop action a player can take at a decision point, read from compact JSON. Its
 * range is packed into two character codes, which getWeightedRange and getFullRange expand through
 * the ReverseLookupTables singleton. getCombinedRange and getActionRangesByHand merge both into
 * per-hand entries. The nested decision_point links to another PreflopDecisionPoint, whose
 * action_list holds more of these objects, so the data forms a tree.
 */
package com.calnenia.poker.training.solverplus.preflop;

import com.calnenia.poker.training.solverplus.lookup.ReverseLookupTables;
import com.calnenia.poker.training.solverplus.lookup.Frequency;
import com.calnenia.poker.training.solverplus.spots.StartingHand;
import com.calnenia.poker.training.solverplus.spots.StackSize;
import com.calnenia.poker.training.solverplus.util.AppLog;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Each field is written under a short JSON key; the aliases let both the short and the long key be
 * read.
 */
public class PreflopAvailableDecision {

    @JsonProperty("a")
    @JsonAlias({"action", "a"})
    private PreflopPlayerActionType action;

    /**
     * Kept next to betsizeInBigBlinds; getAsBet uses only the big-blind float, never this long.
     */
    @JsonProperty("bt")
    @JsonAlias({"betsize", "bt"})
    private long betsize;

    @JsonProperty("f")
    @JsonAlias({"frequency", "f"})
    private float frequency;

    @JsonProperty("bIBB")
    @JsonAlias({"betsizeInBigBlinds", "bIBB"})
    private float betsizeInBigBlinds;

    /**
     * Null while the hand goes on after this action; isHandFinished reads exactly that.
     */
    @JsonProperty("c")
    @JsonAlias({"completed", "c"})
    private PreflopCompletion completed;

    /**
     * Packed as pairs of characters, a hand code followed by a frequency code, decoded by
     * getWeightedRange.
     */
    @JsonProperty("wRSC")
    @JsonAlias({"weightedRangeShortenedCode", "wRSC"})
    private String weightedRangeShortenedCode;

    /**
     * One character per hand, each hand taken at full frequency (1.0) by getCombinedRange.
     */
    @JsonProperty("fRSC")
    @JsonAlias({"fullRangeShortenedCode", "fRSC"})
    private String fullRangeShortenedCode;

    @JsonProperty("dp")
    @JsonAlias({"decision_point", "dp"})
    private PreflopDecisionPoint decision_point;

    /**
     * JsonIgnore keeps these derived wrapper getters out of the serialized output.
     */
    @JsonIgnore
    public StackSize getAsBet() {
        return new StackSize(getBetsizeInBigBlinds());
    }

    @JsonIgnore
    public Frequency getAsFrequency() {
        return new Frequency(getFrequency());
    }

    public float getBetsizeInBigBlinds() {
        return betsizeInBigBlinds;
    }

    public void setBetsizeInBigBlinds(float betsizeInBigBlinds) {
        this.betsizeInBigBlinds = betsizeInBigBlinds;
    }

    public PreflopCompletion getCompleted() {
        return completed;
    }

    public void setCompleted(PreflopCompletion completed) {
        this.completed = completed;
    }

    public String getWeightedRangeShortenedCode() {
        return weightedRangeShortenedCode;
    }

    public void setWeightedRangeShortenedCode(String weightedRangeShortenedCode) {
        this.weightedRangeShortenedCode = weightedRangeShortenedCode;
    }

    public String getFullRangeShortenedCode() {
        return fullRangeShortenedCode;
    }

    public void setFullRangeShortenedCode(String fullRangeShortenedCode) {
        this.fullRangeShortenedCode = fullRangeShortenedCode;
    }

    /**
     * Weighted hands come first, then full-range hands at weight 1. The full range is decoded to a
     * comma-joined string and split again here. A hand present in both codes appears twice in the
     * list.
     */
    public List<WeightedRangeNashHand> getCombinedRange() {
        List<WeightedRangeNashHand> combined = new ArrayList<>(getWeightedRange());

        String fullRangeStr = getFullRange();
        if (StringUtils.isNotBlank(fullRangeStr)) {
            String[] splitRange = fullRangeStr.split(",");
            for (String splitHandName : splitRange) {
                combined.add(new WeightedRangeNashHand(StartingHand.fromKey(splitHandName)));
            }
        }

        return combined;
    }

    /**
     * Because put overwrites, the later full-range entry wins for a hand listed in both. If a hand
     * is weighted at 0.5 and also in the full range, the map holds it at 1.0.
     */
    @JsonIgnore
    public Map<StartingHand, WeightedRangeNashHand> getActionRangesByHand() {
        Map<StartingHand, WeightedRangeNashHand> actionRanges = new HashMap<>();

        List<WeightedRangeNashHand> combined = getCombinedRange();
        for (WeightedRangeNashHand hand : combined) {
            actionRanges.put(hand.getNashHand(), hand);
        }

        return actionRanges;
    }

    public PreflopDecisionPoint getDecision_point() {
        return decision_point;
    }

    public void setDecision_point(PreflopDecisionPoint decision_point) {
        this.decision_point = decision_point;
    }

    /**
     * Returns an empty list when the code is blank. A hand the lookup cannot resolve is logged and
     * dropped, not added.
     */
    public List<WeightedRangeNashHand> getWeightedRange() {
        ReverseLookupTables lookupTables = ReverseLookupTables.getInstance();
        List<WeightedRangeNashHand> weightedRange = new ArrayList<>();

        String shortenedCode = getWeightedRangeShortenedCode();
        if (StringUtils.isBlank(shortenedCode)) {
            return new ArrayList<>();
        }

        char[] shortenedCodeChars = shortenedCode.toCharArray();
        List<Character> codesList = new ArrayList<>();
        for (char codeChar : shortenedCodeChars) {
            codesList.add(codeChar);
        }

        // Codes come in pairs: hand code followed by frequency code
        while (codesList.size() >= 2) {
            Character handCode = codesList.remove(0);
            Character frequencyCode = codesList.remove(0);

            String handCodeString = lookupTables.getReverseNashHandCodeLookupTable().get(handCode);
            String frequency = lookupTables.lookupFrequency(frequencyCode);

            StartingHand nashHand = StartingHand.fromKey(handCodeString);
            // The lookup gives the frequency as text, and it is parsed to a float here.
            Float frequencyFloat = Float.valueOf(frequency);

            WeightedRangeNashHand weightedNashHand = new WeightedRangeNashHand(nashHand, frequencyFloat);
            if (nashHand == null) {
                AppLog.warn("Could not find range split hand for: [" + handCode + "/" + handCodeString + "]");
            } else {
                weightedRange.add(weightedNashHand);
            }
        }

        return weightedRange;
    }

    /**
     * Maps each character through the same hand lookup table used for weighted codes, then joins
     * the names with commas; a three-character code gives three comma-separated names. Blank input
     * gives "".
     */
    private String getFullRange() {
        ReverseLookupTables lookupTables = ReverseLookupTables.getInstance();
        List<String> fullRange = new ArrayList<>();

        String fullRangeCode = getFullRangeShortenedCode();
        if (StringUtils.isBlank(fullRangeCode)) {
            return "";
        }

        // Split characters
        char[] hands = fullRangeCode.toCharArray();
        for (char handCode : hands) {
            String handCodeString = lookupTables.getReverseNashHandCodeLookupTable().get(handCode);
            fullRange.add(handCodeString);
        }

        if (fullRange.size() > 0) {
            return StringUtils.join(fullRange, ",");
        }

        return "";
    }

    public PreflopPlayerActionType getAction() {
        return action;
    }

    public void setAction(PreflopPlayerActionType action) {
        this.action = action;
    }

    public long getBetsize() {
        return betsize;
    }

    public void setBetsize(long betsize) {
        this.betsize = betsize;
    }

    public float getFrequency() {
        return frequency;
    }

    public void setFrequency(float frequency) {
        this.frequency = frequency;
    }

    /**
     * True once the action carries a completion record, whatever its reason.
     */
    public boolean isHandFinished() {
        return getCompleted() != null;
    }

}
