/*
 * Holds one hand's overall frequency together with its per-combo frequencies. The combos arrive
 * either as a ready list or as a compact character string that is decoded on first read. Jackson
 * maps the frequency and the hand to the JSON keys "f" and "h", while the other two fields carry
 * @JsonIgnore. getComboFrequencies turns each card-code character into a new combo at frequency
 * 1.0 and lets a following frequency character overwrite that value. It caches the list so later
 * calls skip decoding.
 */
package com.calnenia.poker.training.solverplus.spots;

import com.calnenia.poker.training.solverplus.lookup.ReverseLookupTables;
import com.calnenia.poker.training.solverplus.util.AppLog;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HandFrequency {

    /**
     * Built once in the static block from every CardCode, keyed by short code, so decoding can
     * turn each one-character card code back into a CardCode.
     */
    private static final Map<String, CardCode> SHORT_CODE_TO_DECK_CARD_LOOKUP = Collections.synchronizedMap(new HashMap<>());

    static {
        for (CardCode deckCard : CardCode.values()) {
            SHORT_CODE_TO_DECK_CARD_LOOKUP.put(deckCard.getShortCode(), deckCard);
        }
    }

    @JsonIgnore
    private String compressedComboFrequencies;
    @JsonProperty("f")
    private float frequency;
    @JsonProperty("h")
    private String hand;
    @JsonIgnore
    private List<ComboFrequency> comboFrequencies;

    public HandFrequency() {
    }

    /**
     * Copies the combo list into a new ArrayList, so adding or removing entries leaves the source
     * alone; the ComboFrequency objects themselves stay shared.
     */
    public HandFrequency(HandFrequency source) {
        this.hand = source.hand;
        this.frequency = source.frequency;
        this.compressedComboFrequencies = source.compressedComboFrequencies;
        this.comboFrequencies = source.comboFrequencies == null ? null : new ArrayList<>(source.comboFrequencies);
    }

    public HandFrequency(String hand, float frequency, List<ComboFrequency> comboFrequencies) {
        this.hand = hand;
        this.frequency = frequency;
        this.comboFrequencies = comboFrequencies;
    }

    public List<ComboFrequency> getComboFrequencies() {
        // An empty list is treated like null, so decoding reruns until it yields at least one
        // combo. Setting a new compressed string after a non-empty list exists does not cause a
        // re-decode.
        if (comboFrequencies == null || comboFrequencies.isEmpty()) {
            comboFrequencies = new ArrayList<>();
            if (StringUtils.isNotBlank(compressedComboFrequencies)) {
                // Tracks the latest combo so frequency characters attach to it; frequency
                // characters before the first combo, or ones missing from the frequency table, are
                // skipped.
                ComboFrequency comboFrequency = null;
                for (char c : compressedComboFrequencies.toCharArray()) {
                    String comboString = ReverseLookupTables.getInstance().getReverseCardCodeLookupTable().get(c);
                    if (comboString != null) {
                        comboFrequency = new ComboFrequency();
                        comboFrequency.setFrequency(1.0f);
                        comboFrequencies.add(comboFrequency);
                        // Each combo string is read as two short codes, one per card; an unknown
                        // code is logged and stored as a null card rather than stopping the
                        // decode.
                        String card1Code = String.valueOf(comboString.charAt(0));
                        String card2Code = String.valueOf(comboString.charAt(1));

                        CardCode card1 = SHORT_CODE_TO_DECK_CARD_LOOKUP.get(card1Code);
                        CardCode card2 = SHORT_CODE_TO_DECK_CARD_LOOKUP.get(card2Code);
                        if (card1 == null) {
                            AppLog.warn("card1 is null. for code [" + card1Code + "]. compressed string is [" + compressedComboFrequencies + "]");
                        }
                        if (card2 == null) {
                            AppLog.warn("card2 is null. for code [" + card2Code + "]. compressed string is [" + compressedComboFrequencies + "]");
                        }
                        comboFrequency.setCard1(card1);
                        comboFrequency.setCard2(card2);
                    } else if (comboFrequency != null) {
                        String frequency = ReverseLookupTables.getInstance().lookupFrequency(c);
                        if (frequency != null) {
                            // Overwrites the current combo's default 1.0; a second frequency
                            // character in a row overwrites it again.
                            comboFrequency.setFrequency(Float.valueOf(frequency));
                        }
                    }
                }
            }
        }
        return comboFrequencies;
    }

    public String getCompressedComboFrequencies() {
        return compressedComboFrequencies;
    }

    public float getFrequency() {
        return frequency;
    }

    public String getHand() {
        return hand;
    }

    @JsonIgnore
    public StartingHand getRangeHand() {
        // Resolves the hand string through StartingHand.fromKey, so a blank or unmatched hand
        // yields null.
        return StartingHand.fromKey(hand);
    }

    public void setComboFrequencies(List<ComboFrequency> comboFrequencies) {
        this.comboFrequencies = comboFrequencies;
    }

    public void setCompressedComboFrequencies(String compressedComboFrequencies) {
        this.compressedComboFrequencies = compressedComboFrequencies;
    }

    public void setFrequency(float frequency) {
        this.frequency = frequency;
    }

    public void setHand(String hand) {
        this.hand = hand;
    }
}
