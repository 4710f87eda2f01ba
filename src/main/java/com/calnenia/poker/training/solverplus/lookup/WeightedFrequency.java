/*
 * Decodes a compressed string of weighted frequencies into two maps: one keyed by readable hand
 * code and one keyed by HoleCard. parse walks the string entry by entry and resolves characters
 * through CodeLookupTable's reverse tables and frequency codes. It turns card codes into DeckCard
 * values through a static short-code map that is built once when the class loads. Results go into
 * a fresh instance, whose maps parse fills through its getters.
 */
package com.calnenia.poker.training.solverplus.lookup;

import com.calnenia.poker.training.solverplus.spots.Card;
import com.calnenia.poker.training.solverplus.spots.DeckCard;
import com.calnenia.poker.training.solverplus.spots.HoleCard;
import com.calnenia.poker.training.solverplus.util.SolverPlusLogger;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

public class WeightedFrequency {

    /**
     * Keyed by each DeckCard's short code. parse looks up single characters, so only one-character
     * short codes can ever match. If two DeckCards shared a code, the later one would stay in the
     * map.
     */
    private static final Map<String, DeckCard> SHORT_CODE_TO_DECK_CARD_LOOKUP = Collections.synchronizedMap(new HashMap<String, DeckCard>());

    static {
        for (DeckCard deckCard : DeckCard.values()) {
            SHORT_CODE_TO_DECK_CARD_LOOKUP.put(deckCard.getShortCode(), deckCard);
        }
    }

    private final Map<String, Float> nashHandWeightedFrequencies;
    private final Map<HoleCard, Float> holeCardWeightedFrequencies;

    /**
     * Entries are separated by underscores, and each must split on a colon into a hand part and a
     * hole-card part. Blank or null input returns an instance with both maps empty, never null.
     */
    public static WeightedFrequency parse(String compressedDomainString) {

        WeightedFrequency result = new WeightedFrequency();

        if (StringUtils.isBlank(compressedDomainString)) {
            return result;
        }

        CodeLookupTable codeLookupTable = CodeLookupTable.getInstance();
        String[] split = compressedDomainString.split("_");

        for (String frequencyString : split) {

            String[] frequencyStringSplit = frequencyString.split(":");

            // Entries with no colon, several colons, or an empty hole-card part are skipped
            // silently; split drops a trailing empty string, so a hand part followed by a lone
            // colon gives length 1.
            if (frequencyStringSplit.length != 2) {
                continue;
            }

            String nashHandString = frequencyStringSplit[0];

            if (!StringUtils.isBlank(nashHandString)) {

                char nashHandChar = nashHandString.charAt(0);
                String readableNashCode = codeLookupTable.getReverseNashHandCodeLookupTable().get(nashHandChar);

                if (nashHandString.length() > 1) {

                    char frequencyCodeString = nashHandString.charAt(1);
                    // If the frequency code resolves to a blank string, the hand is not added at
                    // all. A non-numeric string makes Float.valueOf throw NumberFormatException,
                    // which ends the whole parse.
                    String floatFrequencyString = codeLookupTable.getFrequencyStringForFrequencyCode(frequencyCodeString);

                    if (StringUtils.isNotBlank(floatFrequencyString)) {
                        Float frequencyForFrequencyCode = Float.valueOf(floatFrequencyString);
                        result.getNashHandWeightedFrequencies().put(readableNashCode, frequencyForFrequencyCode);
                    }

                } else {

                    result.getNashHandWeightedFrequencies().put(readableNashCode, 1f);

                }

                String holeCardsString = frequencyStringSplit[1];
                char[] singleCharCodes = holeCardsString.toCharArray();
                // Holds the last hole card built, so frequency codes that follow can overwrite its
                // default weight of 1. A card code whose cards fail to resolve leaves this at the
                // previous hole card.
                HoleCard holeCard = null;

                for (char charCode : singleCharCodes) {

                    // A character found in the reverse card table is a hole card; any other
                    // character is tried as a frequency code, and one matching neither is ignored.
                    String codeString = codeLookupTable.getReverseCardCodeLookupTable().get(charCode);

                    if (codeString != null) {

                        // Each of the code's first two characters is one card's short code, so a
                        // code shorter than two characters would throw
                        // StringIndexOutOfBoundsException.
                        String firstCharOfCard1 = String.valueOf(codeString.charAt(0));
                        String secondCharOfCard2 = String.valueOf(codeString.charAt(1));

                        DeckCard deckCard1 = SHORT_CODE_TO_DECK_CARD_LOOKUP.get(firstCharOfCard1);
                        DeckCard deckCard2 = SHORT_CODE_TO_DECK_CARD_LOOKUP.get(secondCharOfCard2);

                        if (deckCard1 == null) {
                            SolverPlusLogger.w("card1 is null. for code [" + firstCharOfCard1 + "]. compressed string is [" + holeCardsString + "]");
                            continue;
                        } else if (deckCard2 == null) {
                            SolverPlusLogger.w("card2 is null. for code [" + secondCharOfCard2 + "]. compressed string is [" + holeCardsString + "]");
                            continue;
                        }

                        holeCard = new HoleCard(new Card(deckCard1), new Card(deckCard2));
                        result.getHoleCardWeightedFrequencies().put(holeCard, 1f);

                    } else {

                        // a frequency code applies to the hole card read just before it
                        String holeCardFrequencyString = codeLookupTable.getFrequencyStringForFrequencyCode(charCode);
                        if (holeCardFrequencyString != null) {
                            Float frequency = Float.valueOf(holeCardFrequencyString);
                            result.getHoleCardWeightedFrequencies().put(holeCard, frequency);
                        }

                    }

                }

            }

        }

        return result;
    }

    public WeightedFrequency() {
        this.nashHandWeightedFrequencies = new HashMap<>();
        this.holeCardWeightedFrequencies = new HashMap<>();
    }

    public Map<String, Float> getNashHandWeightedFrequencies() {
        return nashHandWeightedFrequencies;
    }

    public Map<HoleCard, Float> getHoleCardWeightedFrequencies() {
        return holeCardWeightedFrequencies;
    }
}
