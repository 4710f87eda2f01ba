/*
 * Checks that Card.parse reads two-character rank-and-suit codes in either case and prints them
 * back. It also checks that empty, null, one-character or unknown-suit codes give empty or
 * incomplete cards rather than failing, and that every StartingHand is found again from its key
 * and from each of its combos.
 */
package com.calnenia.poker.training.solverplus.spots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/** Card codes ("As", "Td") and the 169 starting-hand keys the range strings and charts are built on. */
public class CardAndStartingHandTest {

    @Test
    public void cardCodesParseToRankAndSuitAndBack() {
        Card tenOfDiamonds = Card.parse("Td");
        assertEquals(Rank.TEN, tenOfDiamonds.getDigit());
        assertEquals(Suit.DIAMOND, tenOfDiamonds.getSuit());
        assertEquals("Td", tenOfDiamonds.toShortString());
        assertEquals(Card.parse("as"), Card.parse("AS"));
        assertEquals(new Card(CardCode.hA), Card.parse("Ah"));
    }

    @Test
    public void emptyOrShortCodesGiveAnEmptyCard() {
        assertTrue(Card.parse("").isEmpty());
        assertTrue(Card.parse(null).isEmpty());
        assertTrue(Card.parse("A").isEmpty());
        // 'x' is no suit letter, so the card counts as incomplete.
        assertTrue(Card.parse("Ax").isNotComplete());
    }

    @Test
    public void everyStartingHandIsFoundByItsOwnKey() {
        for (StartingHand hand : StartingHand.values()) {
            assertEquals(hand.getKey(), hand, StartingHand.fromKey(hand.getKey()));
        }
        // Keys that start with a digit live in constants prefixed "_a", as Java names cannot start
        // with a digit.
        assertEquals(StartingHand._a99, StartingHand.fromKey("99"));
        assertEquals(StartingHand._a98s, StartingHand.fromKey("98s"));
        assertEquals("T9o", StartingHand.T9o.getKey());
        assertNull(StartingHand.fromKey(" "));
    }

    @Test
    public void combosOfEachKindOfHandAreCompleteAndMapBackToTheHand() {
        int total = 0;
        Set<HoleCards> all = new HashSet<>();
        for (StartingHand hand : StartingHand.values()) {
            List<HoleCards> combos = hand.getAllCombos();
            // Pairs have 6 combos, suited hands 4 and offsuit hands 12.
            assertEquals(hand.getKey(), hand.getComboCount(), combos.size());
            for (HoleCards combo : combos) {
                assertEquals(hand, StartingHand.fromCombo(combo));
            }
            all.addAll(combos);
            total += combos.size();
        }
        // 13 pairs × 6 + 78 suited × 4 + 78 offsuit × 12 = 78 + 312 + 936 = 1326, every two-card
        // set from 52 cards; the set having the same size shows no combo belongs to two hands.
        assertEquals(1326, total);
        assertEquals(1326, all.size());
        assertTrue(StartingHand._a22.isPocketPair());
        assertTrue(StartingHand.AKs.isSuited());
        assertFalse(StartingHand.AKs.isOffsuit());
        // The cards are given low card first and still map to AKo, so their order does not matter.
        assertEquals(StartingHand.AKo, StartingHand.fromCombo(new HoleCards(Card.parse("Kd"), Card.parse("Ac"))));
    }
}
