/*
 * Holds one action a player can take at a decision point, as deserialized from JSON with short
 * property keys: type, bet, EV, frequency, grade, a link to the next decision point and two
 * compact encoded strings. Both strings are decoded through the shared ReverseLookupTables
 * singleton. parseRangeSplits turns rangeAndComboSplits into HandFrequency rows.
 * getWeightedFrequencyRangeSplits reuses those rows but takes each hand's frequency from the comW
 * string instead. The decoded lists and maps are rebuilt on every call and never cached.
 */
package com.calnenia.poker.training.solverplus.lookup;

import com.calnenia.poker.training.solverplus.spots.ActionType;
import com.calnenia.poker.training.solverplus.spots.HandFrequency;
import com.calnenia.poker.training.solverplus.spots.StackSize;
import com.calnenia.poker.training.solverplus.spots.StartingHand;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ActionOutcome {
    @JsonProperty("a")
    private ActionType actionType;

    @JsonProperty("b")
    private float bet;

    @JsonProperty("comW")
    private String comW;

    @JsonProperty("dt")
    private ActionEvaluation decisionType;

    @JsonProperty("d")
    private boolean displayed;

    /**
     * Only aliases are declared, so both "rangeAndComboSplits" and "rNCSplits" are accepted as
     * input keys.
     */
    @JsonAlias({"rangeAndComboSplits", "rNCSplits"})
    private String rangeAndComboSplits;

    @JsonProperty("ev")
    private float ev;

    @JsonProperty("hf")
    private boolean handFinished;

    @JsonProperty("next")
    private DecisionPoint next;

    @JsonProperty("nId")
    private String nodeId;

    @JsonProperty("f")
    private float frequency;

    /**
     * Unlike the primitive fields, wARF and wTCARF are boxed Floats, so they stay null when the
     * JSON omits them.
     */
    @JsonProperty("wARF") // Weighted average range action frequency
    private Float wARF;

    @JsonProperty("wTCARF") // Weighted total combos range action frequency
    private Float wTCARF;

    public ActionOutcome() {
    }

    /**
     * Splits on "_" into segments of the form handPart:comboCodes; segments without exactly one
     * colon, or with a blank handPart, are skipped. For example "Xy:abc" gives hand code 'X',
     * frequency code 'y' and compressed combos "abc". Any characters in handPart after the second
     * are ignored. If the frequency code decodes to nothing, setFrequency is not called. Returns
     * an empty list when the string is null or blank.
     */
    public final ArrayList parseRangeSplits() {
        ReverseLookupTables reverseLookupTables = ReverseLookupTables.getInstance();
        ArrayList<HandFrequency> arrayList = new ArrayList<HandFrequency>();
        if (StringUtils.isNotBlank(this.rangeAndComboSplits)) {
            String[] html_code = this.rangeAndComboSplits.split("_");
            for (String rangeComboSplit : html_code) {
                String[] rangeComboSplitComponents = rangeComboSplit.split(":");
                if (rangeComboSplitComponents.length != 2) {
                    continue;
                }
                String handFrequencyString = rangeComboSplitComponents[0];
                if (StringUtils.isBlank(handFrequencyString)) {
                    continue;
                }
                String handCodeString = handFrequencyString;

                char handCode = handCodeString.charAt(0);

                HandFrequency action_frequency = new HandFrequency();
                action_frequency.setHand(reverseLookupTables.getReverseNashHandCodeLookupTable().get(handCode));

                if (handCodeString.length() > 1) {
                    char frequencyCode = handCodeString.charAt(1);
                    String frequencyString = reverseLookupTables.lookupFrequency(frequencyCode);
                    if (StringUtils.isNotBlank(frequencyString)) {
                        action_frequency.setFrequency(Float.valueOf(frequencyString));
                    }
                } else {
                    // No frequency code; assume 1.0
                    action_frequency.setFrequency(1.0f);
                }

                String comboFrequencyCodes = rangeComboSplitComponents[1];
                action_frequency.setCompressedComboFrequencies(comboFrequencyCodes);

                arrayList.add(action_frequency);
            }
        }
        return arrayList;
    }

    /**
     * Keys by getRangeHand(); if two segments resolve to the same hand, the later one replaces the
     * earlier.
     */
    @JsonIgnore
    public Map<StartingHand, HandFrequency> getActionRangesByHand() {
        ArrayList rangeSplits = this.parseRangeSplits();
        HashMap<StartingHand, HandFrequency> outcomeMap = new HashMap<StartingHand, HandFrequency>();
        for (HandFrequency handFrequency : (ArrayList<HandFrequency>) rangeSplits) {
            outcomeMap.put(handFrequency.getRangeHand(), handFrequency);
        }
        return outcomeMap;
    }

    public ActionType getActionType() {
        return this.actionType;
    }

    @JsonIgnore
    public StackSize getAsBet() {
        return new StackSize(this.getBet());
    }

    @JsonIgnore
    public ExpectedValue getAsEv() {
        return new ExpectedValue(this.getEv());
    }

    @JsonIgnore
    public Percentage getAsFrequency() {
        return new Percentage(this.getFrequency());
    }

    public float getBet() {
        return this.bet;
    }

    /**
     * Normalizes a null or blank value to "" and stores it, so callers can call toCharArray
     * without a null check.
     */
    public String getComW() {
        if (StringUtils.isBlank(this.comW)) {
            this.comW = "";
        }
        return this.comW;
    }

    public ActionEvaluation getDecisionType() {
        return this.decisionType;
    }

    public float getEv() {
        return this.ev;
    }

    public float getFrequency() {
        return this.frequency;
    }

    public DecisionPoint getNext() {
        return this.next;
    }

    public String getNodeId() {
        return this.nodeId;
    }

    public String getRangeAndComboSplits() {
        return this.rangeAndComboSplits;
    }

    @JsonIgnore
    public Float getWeightedAverageRangeActionFrequency() {
        return this.wARF;
    }

    /**
     * Starts from the parsed splits, copies each one and resets its frequency to 0, then walks
     * comW one character at a time. A character that is a hand code selects that hand's copy and
     * sets it to 1.0. A following character that is a frequency code overwrites the selected
     * hand's frequency. So "Xy" gives hand X the frequency decoded from 'y', while "XZ" leaves
     * both X and Z at 1.0. Hands never named in comW keep 0. Characters before the first hand
     * code, or after a hand code with no parsed split, are ignored.
     */
    @JsonIgnore
    public List<HandFrequency> getWeightedFrequencyRangeSplits() {

        ArrayList<HandFrequency> handFrequencyArrayList = new ArrayList<HandFrequency>();
        ArrayList rangeSplits = this.parseRangeSplits();
        // Raw map keyed by getHand(), the same value type the Nash hand-code table returns, so the
        // lookups inside the loop below can match.
        HashMap outcomeMap = new HashMap();
        for (HandFrequency handFrequency : (ArrayList<HandFrequency>) rangeSplits) {
            HandFrequency handFrequencyCopy = new HandFrequency(handFrequency);
            handFrequencyCopy.setFrequency(0.0f);
            outcomeMap.put(handFrequency.getHand(), handFrequencyCopy);
            handFrequencyArrayList.add(handFrequencyCopy);
        }

        ReverseLookupTables reverseLookupTables = ReverseLookupTables.getInstance();

        char[] weighted_combo_ranges = getComW().toCharArray();
        HandFrequency handFrequency = null;
        for (char weighted_range_code : weighted_combo_ranges) {
            String handAbbr = reverseLookupTables.getReverseNashHandCodeLookupTable().get(weighted_range_code);
            // Hand codes are checked first, so a character found in both tables always counts as a
            // hand code.
            if (handAbbr != null) {
                // This is a new starting hand code.  Grab the row of the details
                handFrequency = (HandFrequency) outcomeMap.get(handAbbr);
                if (handFrequency != null) {
                    handFrequency.setFrequency(1.0f); // weighted frequencies assume 1.0
                }
            } else if (handFrequency != null) {
                String frequencyAbbr = reverseLookupTables.lookupFrequency(weighted_range_code);
                if (frequencyAbbr != null) {
                    // This is a frequency code
                    handFrequency.setFrequency(Float.valueOf(frequencyAbbr));
                }
            }
        }
        return handFrequencyArrayList;
    }

    /**
     * Same rows as getWeightedFrequencyRangeSplits, keyed by getRangeHand(); a later duplicate
     * wins.
     */
    @JsonIgnore
    public Map<StartingHand, HandFrequency> getWeightedFrequencyRangeSplitsByHand() {
        HashMap<StartingHand, HandFrequency> mapByHand = new HashMap<StartingHand, HandFrequency>();
        for (HandFrequency handFrequency : this.getWeightedFrequencyRangeSplits()) {
            mapByHand.put(handFrequency.getRangeHand(), handFrequency);
        }
        return mapByHand;
    }

    @JsonIgnore
    public Float getWeightedTotalCombosRangeActionFrequency() {
        return this.wTCARF;
    }

    public Float getwARF() {
        return this.wARF;
    }

    public Float getwTCARF() {
        return this.wTCARF;
    }

    public boolean isDisplayed() {
        return this.displayed;
    }

    public boolean isHandFinished() {
        return this.handFinished;
    }

    public void setActionType(ActionType actionType) {
        this.actionType = actionType;
    }

    public void setBet(float bet) {
        this.bet = bet;
    }

    public void setComW(String string) {
        this.comW = string;
    }

    public void setDecisionType(ActionEvaluation actionEvaluation) {
        this.decisionType = actionEvaluation;
    }

    public void setDisplayed(boolean bl) {
        this.displayed = bl;
    }

    public void setEv(float ev) {
        this.ev = ev;
    }

    public void setFrequency(float frequency) {
        this.frequency = frequency;
    }

    public void setHandFinished(boolean bl) {
        this.handFinished = bl;
    }

    public void setNext(DecisionPoint decisionPoint) {
        this.next = decisionPoint;
    }

    public void setNodeId(String string) {
        this.nodeId = string;
    }

    public void setRangeAndComboSplits(String string) {
        this.rangeAndComboSplits = string;
    }

    public void setwARF(Float f) {
        this.wARF = f;
    }

    public void setwTCARF(Float f) {
        this.wTCARF = f;
    }
}
