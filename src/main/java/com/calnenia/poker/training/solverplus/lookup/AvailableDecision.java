/*
 * Holds one option a player can take at a decision point, read from compact JSON keys, with its
 * solver numbers, the id and nested decision point it leads to, and two compressed strings.
 * getActionRangesCombined expands rangeAndComboSplits into one RangeSplitCell per hand code.
 * getWeightedFrequencyRangeSplits starts from zeroed copies of those cells and sets their
 * frequencies from comW. Both decode characters through the shared CodeLookupTable singleton and
 * parse again on every call, as do the by-hand map variants built on them.
 */
package com.calnenia.poker.training.solverplus.lookup;

import com.calnenia.poker.training.solverplus.spots.PlayerActionType;
import com.calnenia.poker.training.solverplus.spots.RangeHand;
import com.calnenia.poker.training.solverplus.spots.RangeSplitCell;
import com.calnenia.poker.training.solverplus.spots.Stacksize;
import com.fasterxml.jackson.annotation.JsonAlias;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Contains a possible decision at a decision point,
 * eg 'I decided to call' or 'I decided to bet 30bbs'
 */
public class AvailableDecision {
    /**
     * Each field is read from and written to the short JSON key in its annotation; the ignored
     * getters below keep the longer-named accessors out of serialization.
     */
    @JsonProperty("a")
    private PlayerActionType actionType;
    @JsonProperty("f")
    private float frequency;
    @JsonProperty("b")
    private float bet;
    @JsonProperty("ev")
    private float ev;
    @JsonProperty("d")
    private boolean displayed;//Whether this option should be shown to the user on screen
    @JsonProperty("nId")
    private String nodeId;//The node id of the next node when this availableDecision is chosen
    @JsonProperty("hf")
    private boolean handFinished;//Whether this decision will end the hand or not
    @JsonProperty("dt")
    private AvailableDecisionResultType decisionType;
    /**
     * Either key is accepted when reading JSON.
     */
    @JsonAlias(value = {"rangeAndComboSplits", "rNCSplits"})
    private String rangeAndComboSplits;
    @JsonProperty("next")
    private DecisionPoint next;
    /**
     * Boxed Float, so it stays null when the key is absent rather than reading as 0.
     */
    @JsonProperty("wARF")
    private Float wARF;
    @JsonProperty("wTCARF")
    private Float wTCARF;
    @JsonProperty("comW")
    private String comW;

    @JsonIgnore
    public Float getWeightedAverageRangeActionFrequency() {
        return wARF;
    }

    @JsonIgnore
    public Float getWeightedTotalCombosRangeActionFrequency() {
        return wTCARF;
    }

    public Float getwARF() {
        return wARF;
    }

    public void setwARF(Float wARF) {
        this.wARF = wARF;
    }

    public Float getwTCARF() {
        return wTCARF;
    }

    public void setwTCARF(Float wTCARF) {
        this.wTCARF = wTCARF;
    }

    public String getComW() {
        // A null or whitespace-only value is replaced by an empty string in the field itself, so
        // callers never get null and later calls skip the replacement.
        if (StringUtils.isBlank(comW)) {
            comW = StringUtils.EMPTY;
        }
        return comW;
    }

    public void setComW(String comW) {
        this.comW = comW;
    }

    public boolean isDisplayed() {
        return displayed;
    }

    public void setDisplayed(boolean displayed) {
        this.displayed = displayed;
    }

    @JsonIgnore
    public Map<RangeHand, RangeSplitCell> getWeightedFrequencyRangeSplitsByHand() {
        // Keyed by each cell's RangeHand; if two cells share one, the later cell in the list wins.
        final Map<RangeHand, RangeSplitCell> ret = new HashMap<>();
        for (RangeSplitCell rangeSplitCell : getWeightedFrequencyRangeSplits()) {
            ret.put(rangeSplitCell.getRangeHand(), rangeSplitCell);
        }
        return ret;
    }

    /**
     * Combines the action range from {@link #getActionRangesCombined()} with {@link #getComW()}
     * to get the final weighted frequencies
     */
    @JsonIgnore
    public List<RangeSplitCell> getWeightedFrequencyRangeSplits() {
        final List<RangeSplitCell> ret = new ArrayList<>();
        final List<RangeSplitCell> actionRangesCombined = getActionRangesCombined();
        // Maps each hand string to its zeroed copy, so comW can only set frequencies for hands
        // already present in rangeAndComboSplits; a repeated hand leaves its earlier copy in the
        // result at 0.
        final Map<String, RangeSplitCell> handsMap = new HashMap<>();
        for (RangeSplitCell rangeSplitCell : actionRangesCombined) {
            final RangeSplitCell copy = new RangeSplitCell(rangeSplitCell);
            // Every hand starts at 0, so a hand that comW never names comes back with frequency 0.
            copy.setFrequency(0f);
            handsMap.put(rangeSplitCell.getHand(), copy);
            ret.add(copy);
        }
        final CodeLookupTable codeLookupTable = CodeLookupTable.getInstance();
        final char[] comWChars = this.getComW().toCharArray();
        RangeSplitCell currentRangeSplitCell = null;
        // Each character either selects a hand or gives a frequency for the last selected hand: a
        // hand code followed by a frequency code whose table entry is "0.5" leaves that hand at
        // 0.5, while a hand code alone leaves it at 1.
        for (char comWChar : comWChars) {
            // Hand codes are tried first, so a character present in both tables always acts as a
            // hand code.
            final String nashHand = codeLookupTable.getReverseNashHandCodeLookupTable().get(comWChar);
            if (nashHand != null) {
                // A hand code absent from the action ranges sets the current cell to null, so the
                // frequency codes after it are skipped until a known hand is named.
                currentRangeSplitCell = handsMap.get(nashHand);
                if (currentRangeSplitCell != null) {
                    currentRangeSplitCell.setFrequency(1f);
                }
                continue;
            }
            // Frequency codes before the first matched hand have nothing to apply to.
            if (currentRangeSplitCell == null) {
                continue;
            }
            final String highPrecisionFrequency = codeLookupTable.getFrequencyStringForFrequencyCode(comWChar);
            if (highPrecisionFrequency != null) {
                // Float.valueOf throws NumberFormatException if the table entry is not a number.
                currentRangeSplitCell.setFrequency(Float.valueOf(highPrecisionFrequency));
            }
        }
        return ret;
    }

    @JsonIgnore
    public Map<RangeHand, RangeSplitCell> getActionRangesByHand() {
        final Map<RangeHand, RangeSplitCell> ret = new HashMap<>();
        // Parses rangeAndComboSplits again on each call; duplicate RangeHands keep the last cell.
        for (RangeSplitCell rangeSplitCell : getActionRangesCombined()) {
            ret.put(rangeSplitCell.getRangeHand(), rangeSplitCell);
        }
        return ret;
    }

    /**
     * Reads the compressed string and expands it out into the corresponding range split
     */
    private List<RangeSplitCell> getActionRangesCombined() {
        final CodeLookupTable codeLookupTable = CodeLookupTable.getInstance();
        final List<RangeSplitCell> ret = new ArrayList<>();
        // Null or blank input yields an empty list.
        if (StringUtils.isNotBlank(rangeAndComboSplits)) {
            // Segments are separated by '_' and each is a hand code, an optional frequency code,
            // ':' and the compressed combo frequencies, so a segment "HF:xyz" gives the hand for
            // H, the frequency for F and combos "xyz".
            String[] split = rangeAndComboSplits.split("_");
            for (String splitElement : split) {
                String[] splitInHalf = splitElement.split(":");
                // String.split drops trailing empty strings, so both a segment with nothing after
                // ':' and one with more than one ':' are skipped.
                if (splitInHalf.length != 2) {
                    continue;
                }
                final String handAndFrequencyString = splitInHalf[0];
                if (StringUtils.isBlank(handAndFrequencyString)) {
                    continue;
                }
                // Only the first two characters are read; any further ones before ':' are ignored.
                final char handChar = handAndFrequencyString.charAt(0);
                final RangeSplitCell rangeSplitCell = new RangeSplitCell();
                // An unknown hand code gives a null hand string, which is still stored on the
                // cell.
                final String handString = codeLookupTable.getReverseNashHandCodeLookupTable().get(handChar);
                rangeSplitCell.setHand(handString);
                if (handAndFrequencyString.length() > 1) {
                    final char frequencyChar = handAndFrequencyString.charAt(1);
                    final String frequencyString = codeLookupTable.getFrequencyStringForFrequencyCode(frequencyChar);
                    // If the frequency code is unknown, the cell keeps whatever frequency
                    // RangeSplitCell starts with.
                    if (StringUtils.isNotBlank(frequencyString)) {
                        rangeSplitCell.setFrequency(Float.valueOf(frequencyString));
                    }
                } else {
                    //When the frequency is omitted, it means the hand is played 100% of the time
                    rangeSplitCell.setFrequency(1f);
                }
                rangeSplitCell.setCompressedComboFrequencies(splitInHalf[1]);
                ret.add(rangeSplitCell);
            }
        }
        return ret;
    }

    public String getRangeAndComboSplits() {
        return rangeAndComboSplits;
    }

    public void setRangeAndComboSplits(String rangeAndComboSplits) {
        this.rangeAndComboSplits = rangeAndComboSplits;
    }

    public AvailableDecisionResultType getDecisionType() {
        return decisionType;
    }

    public void setDecisionType(AvailableDecisionResultType decisionType) {
        this.decisionType = decisionType;
    }

    public boolean isHandFinished() {
        return handFinished;
    }

    public void setHandFinished(boolean handFinished) {
        this.handFinished = handFinished;
    }


    @JsonIgnore
    public Ev getAsEv() {
        return new Ev(getEv());
    }

    @JsonIgnore
    public Frequency getAsFrequency() {
        return new Frequency(getFrequency());
    }

    @JsonIgnore
    public Stacksize getAsBet() {
        return Stacksize.fromBbs(getBet());
    }

    public String getNodeId() {
        return nodeId;
    }

    public void setNodeId(String nodeId) {
        this.nodeId = nodeId;
    }

    public float getFrequency() {
        return frequency;
    }

    public void setFrequency(float frequency) {
        this.frequency = frequency;
    }

    public float getEv() {
        return ev;
    }

    public void setEv(float ev) {
        this.ev = ev;
    }

    public float getBet() {
        return bet;
    }

    public void setBet(float bet) {
        this.bet = bet;
    }

    public PlayerActionType getActionType() {
        return actionType;
    }

    public void setActionType(PlayerActionType actionType) {
        this.actionType = actionType;
    }

    public DecisionPoint getNext() {
        return next;
    }

    public void setNext(DecisionPoint next) {
        this.next = next;
    }
}
