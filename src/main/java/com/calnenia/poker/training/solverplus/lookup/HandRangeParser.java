/*
 * Decodes a compressed range string into two weight maps, one keyed by hand name and one keyed by
 * HoleCards. The static block builds a table from each CardCode's short code to its constant.
 * parseRange splits the input on "_" into entries of the form "<hand part>:<card part>", resolves
 * each character through ReverseLookupTables and writes the results into a new instance through
 * its getters. Empty or null input yields an instance with both maps empty.
 */
package com.calnenia.poker.training.solverplus.lookup;

import com.calnenia.poker.training.solverplus.spots.Card;
import com.calnenia.poker.training.solverplus.spots.CardCode;
import com.calnenia.poker.training.solverplus.spots.HoleCards;
import com.calnenia.poker.training.solverplus.util.AppLog;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class HandRangeParser {

    /**
     * Built once from CardCode.values(); if two constants shared a short code, the later one in
     * values() order would win.
     */
    private static final Map<String, CardCode> SHORT_CODE_TO_DECK_CARD_LOOKUP = Collections.synchronizedMap(new HashMap<String, CardCode>());

    static {
        CardCode[] deckCards = CardCode.values();

        for (CardCode deckCard : deckCards) {
            SHORT_CODE_TO_DECK_CARD_LOOKUP.put(deckCard.getShortCode(), deckCard);
        }
    }

    private final Map<String, Float> nashHandWeightedFrequencies;

    private final Map<HoleCards, Float> holeCardWeightedFrequencies;

    public HandRangeParser() {
        nashHandWeightedFrequencies = new HashMap<>();
        holeCardWeightedFrequencies = new HashMap<>();
    }

    /**
     * An entry that does not split on ":" into exactly two parts is skipped; String.split drops
     * trailing empty strings, so "A:" gives one part and is skipped.
     */
    public static HandRangeParser parseRange(String rangeToParse) {

        HandRangeParser handRangeInformation = new HandRangeParser();

        if (StringUtils.isEmpty(rangeToParse)) {
            return handRangeInformation;
        }

        ReverseLookupTables reverseLookupTables = ReverseLookupTables.getInstance();

        String[] holeCardsAndFrequency = rangeToParse.split("_");

        for (String frequencyAndHoleCard : holeCardsAndFrequency) {
            String[] splitFrequencyAndHoleCards = frequencyAndHoleCard.split(":");

            if (splitFrequencyAndHoleCards.length != 2) {
                continue;
            }

            String nashCompressedString = splitFrequencyAndHoleCards[0];
            if (StringUtils.isEmpty(nashCompressedString)) {

                continue;
            }
            Map<Character, String> reverseNashHandCodeLookupTable = reverseLookupTables.getReverseNashHandCodeLookupTable();
            // Only the first character names the hand; if it has no table entry, nashHand is null
            // and HashMap stores the weight under a null key.
            char nashHandCode = nashCompressedString.charAt(0);
            String nashHand = reverseNashHandCodeLookupTable.get(nashHandCode);
            // A second character is a frequency code; characters after the second are ignored, and
            // a code that resolves to nothing leaves the hand out of the map.
            if (nashCompressedString.length() > 1) {
                char nashFrequencyChar = nashCompressedString.charAt(1);
                String nashFrequency = reverseLookupTables.lookupFrequency(nashFrequencyChar);
                if (StringUtils.isNotEmpty(nashFrequency)) {
                    // A lookup result that is not a number makes Float.valueOf throw
                    // NumberFormatException, which leaves parseRange uncaught.
                    Float nashFrequencyValue = Float.valueOf(nashFrequency);
                    handRangeInformation.getNashHandWeightedFrequencies().put(nashHand, nashFrequencyValue);
                }
            } else {
                // A hand given with no frequency character gets full weight 1.
                handRangeInformation.getNashHandWeightedFrequencies().put(nashHand, 1f);
            }

            String holeCardFrequencySection = splitFrequencyAndHoleCards[1];
            char[] individualCompressedCharacters = holeCardFrequencySection.toCharArray();
            // Holds the last pair built in this entry, so a frequency character that follows can
            // replace that pair's default weight.
            HoleCards holeCards = null;
            for (char individualCompressedCharacter : individualCompressedCharacters) {
                Map<Character, String> reverseCardCodeLookupTable = reverseLookupTables.getReverseCardCodeLookupTable();
                // A card character resolves to a two-character string whose first and second
                // characters are looked up separately as the two cards' short codes.
                String holeCardString = reverseCardCodeLookupTable.get(individualCompressedCharacter);

                if (null != holeCardString) {
                    String character1 = String.valueOf(holeCardString.charAt(0));
                    String character2 = String.valueOf(holeCardString.charAt(1));
                    CardCode card1 = SHORT_CODE_TO_DECK_CARD_LOOKUP.get(character1);
                    CardCode card2 = SHORT_CODE_TO_DECK_CARD_LOOKUP.get(character2);

                    if (null == card1) {
                        AppLog.warn("card1 is null. for code [" + character1 + "]. compressed string is [" + holeCardFrequencySection + "]");
                        continue;
                    }

                    if (null == card2) {
                        AppLog.warn("card2 is null. for code [" + character2 + "]. compressed string is [" + holeCardFrequencySection + "]");
                        continue;
                    }

                    holeCards = new HoleCards(new Card(card1), new Card(card2));
                    // Stored at weight 1 first; a following frequency character overwrites it
                    // through the holeCards variable.
                    handRangeInformation.getHoleCardWeightedFrequencies().put(holeCards, 1f);
                } else {
                    // a non-card character is the weight of the hole cards read just before it
                    String weightString = reverseLookupTables.lookupFrequency(individualCompressedCharacter);
                    // Characters that are neither a card code nor a frequency code are ignored.
                    if (null != weightString) {
                        Float weight = Float.valueOf(weightString);
                        handRangeInformation.getHoleCardWeightedFrequencies().put(holeCards, weight);
                    }
                }
            }
        }

        return handRangeInformation;
    }

    /**
     * Returns the live map, which parseRange fills directly.
     */
    public Map<HoleCards, Float> getHoleCardWeightedFrequencies() {
        return holeCardWeightedFrequencies;
    }

    public Map<String, Float> getNashHandWeightedFrequencies() {
        return nashHandWeightedFrequencies;
    }

}
