/*
 * Builds range strings by encoding each piece through ReverseLookupTables, so no table character
 * is written into the tests by hand. codeOf searches a table's values for a given hand key, card
 * pair or frequency text and returns the character that maps to it. hand, combo and freq apply it
 * to one table each. The decoded results are then checked on ActionOutcome's range splits and
 * weighted map and on HandRangeParser's parse.
 */
package com.calnenia.poker.training.solverplus.lookup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.calnenia.poker.training.solverplus.spots.Card;
import com.calnenia.poker.training.solverplus.spots.ComboFrequency;
import com.calnenia.poker.training.solverplus.spots.HandFrequency;
import com.calnenia.poker.training.solverplus.spots.HoleCards;
import com.calnenia.poker.training.solverplus.spots.StartingHand;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

/**
 * Server range strings ("<hand><freq>:<combo><weight>..._...") decode through the bundled reverse_lookup_table into
 * hands, hand frequencies and per-combo weights.
 */
@RunWith(RobolectricTestRunner.class)
public class RangeStringDecodingTest {

    /**
     * Linear search returning the first key whose value equals the text. With no match it throws
     * AssertionError, so a table without that entry fails the test while the string is being
     * encoded.
     */
    private static char codeOf(Map<Character, String> table, String value) {
        for (Map.Entry<Character, String> entry : table.entrySet()) {
            if (entry.getValue().equals(value)) {
                return entry.getKey();
            }
        }
        throw new AssertionError("no code for " + value);
    }

    private static char hand(String key) {
        return codeOf(ReverseLookupTables.getInstance().getReverseNashHandCodeLookupTable(), key);
    }

    /** Code of the combo of two card short codes (CardCode: s2..sA = a..m, c = n..z, d = A..M, h = N..Z), either order. */
    private static char combo(String cardShortCodes) {
        // A pair may be stored with its cards in either order. The table is searched for the pair
        // as given and, when absent, for the reversed pair; if neither exists, codeOf fails. For
        // example, "ml" is found whether the table holds "ml" or "lm".
        Map<Character, String> table = ReverseLookupTables.getInstance().getReverseCardCodeLookupTable();
        String reversed = new StringBuilder(cardShortCodes).reverse().toString();
        return table.containsValue(cardShortCodes) ? codeOf(table, cardShortCodes) : codeOf(table, reversed);
    }

    private static char freq(String value) {
        return codeOf(ReverseLookupTables.getInstance().getReverseFrequencyCodeLookupTable(), value);
    }

    @Test
    public void tableCoversEveryHandEveryComboAndTheFrequencySteps() {
        ReverseLookupTables tables = ReverseLookupTables.getInstance();
        // 169 starting hands (13 pairs plus 78 suited plus 78 offsuit) and 1326 two-card combos
        // (52 * 51 / 2).
        assertEquals(169, tables.getReverseNashHandCodeLookupTable().size());
        assertEquals(1326, tables.getReverseCardCodeLookupTable().size());
        assertEquals(101, tables.getReverseFrequencyCodeLookupTable().size());
        assertEquals(1001, tables.getReverseHighPrecisionFrequencyCodeLookupTable().size());
        // hand throws when a key has no code, so the loop itself asserts that every StartingHand
        // is covered.
        for (StartingHand startingHand : StartingHand.values()) {
            hand(startingHand.getKey());
        }
    }

    @Test
    public void actionOutcomeRangeSplitsDecodeHandsAndComboWeights() {
        // AKs at 50%: AsKs fully, AhKh weighted 0.25; QQ (no frequency char = 100%): QdQc
        String splits = "" + hand("AKs") + freq("0.5") + ":" + combo("ml") + combo("ZY") + freq("0.25")
                + "_" + hand("QQ") + ":" + combo("xK") + "_bad";
        // Splits are separated by underscores. Each has a hand code with an optional frequency
        // code, then a colon and combo codes, each optionally followed by a weight code. The
        // trailing "_bad" split yields no hand, which is why the map holds exactly two.
        ActionOutcome outcome = new ActionOutcome();
        outcome.setRangeAndComboSplits(splits);

        Map<StartingHand, HandFrequency> byHand = outcome.getActionRangesByHand();
        assertEquals(2, byHand.size());
        HandFrequency aks = byHand.get(StartingHand.AKs);
        assertEquals(0.5f, aks.getFrequency(), 1e-6);
        List<ComboFrequency> combos = aks.getComboFrequencies();
        assertEquals(2, combos.size());
        assertEquals(new HoleCards(Card.parse("As"), Card.parse("Ks")), combos.get(0).getHoleCard());
        // A combo with no weight code after it gets weight 1, while the next combo takes the
        // weight code that follows it, 0.25.
        assertEquals(1f, combos.get(0).getFrequency(), 1e-6);
        assertEquals(new HoleCards(Card.parse("Kh"), Card.parse("Ah")), combos.get(1).getHoleCard());
        assertEquals(0.25f, combos.get(1).getFrequency(), 1e-6);
        // No frequency code follows the QQ hand code, so its frequency defaults to 1.
        assertEquals(1f, byHand.get(StartingHand.QQ).getFrequency(), 1e-6);

        // weighted frequencies ("comW"): hand codes each followed by an optional frequency code
        outcome.setComW("" + hand("AKs") + freq("0.3") + hand("QQ"));
        Map<StartingHand, HandFrequency> weighted = outcome.getWeightedFrequencyRangeSplitsByHand();
        assertEquals(0.3f, weighted.get(StartingHand.AKs).getFrequency(), 1e-6);
        assertEquals(1f, weighted.get(StartingHand.QQ).getFrequency(), 1e-6);
        // The expected two combos for AKs match the two given in the range splits above, since
        // comW itself carries none.
        assertEquals(2, weighted.get(StartingHand.AKs).getComboFrequencies().size());
    }

    @Test
    public void weightedRangeParsesHandFrequenciesAndHoleCardWeights() {
        // The hand frequency comes from the high-precision table and the combo weight from the
        // ordinary frequency table, so the parser is checked on both.
        char highPrecision = codeOf(ReverseLookupTables.getInstance().getReverseHighPrecisionFrequencyCodeLookupTable(), "0.125");
        String range = "" + hand("98s") + highPrecision + ":" + combo("gh") + combo("TU") + freq("0.75")
                + "_" + hand("22") + ":" + combo("an");
        HandRangeParser parsed = HandRangeParser.parseRange(range);

        assertEquals(0.125f, parsed.getNashHandWeightedFrequencies().get("98s"), 1e-6);
        assertEquals(1f, parsed.getNashHandWeightedFrequencies().get("22"), 1e-6);
        Map<HoleCards, Float> weights = parsed.getHoleCardWeightedFrequencies();
        assertEquals(1f, weights.get(new HoleCards(Card.parse("8s"), Card.parse("9s"))), 1e-6);
        assertEquals(0.75f, weights.get(new HoleCards(Card.parse("9h"), Card.parse("8h"))), 1e-6);
        assertEquals(1f, weights.get(new HoleCards(Card.parse("2s"), Card.parse("2c"))), 1e-6);
        // 98s lists only two combos; an unlisted one such as 8d 9d has no entry at all rather than
        // a zero weight.
        assertNull(weights.get(new HoleCards(Card.parse("8d"), Card.parse("9d"))));
        // An empty string parses to an empty map rather than failing.
        assertEquals(0, HandRangeParser.parseRange("").getHoleCardWeightedFrequencies().size());
    }
}
