/*
 * Turns range cells written as hand strings into concrete two-card combinations. The first two
 * characters are parsed as ranks. For unequal ranks, a third character selects suited ("s") or
 * offsuit ("o") expansion. Results are gathered in a HashSet, so equal HoleCard values appear once
 * and the returned list has no guaranteed order.
 */
package com.calnenia.poker.training.solverplus.range;

import com.calnenia.poker.training.solverplus.spots.AvailableSpotRangeCell;
import com.calnenia.poker.training.solverplus.spots.Card;
import com.calnenia.poker.training.solverplus.spots.CardDigit;
import com.calnenia.poker.training.solverplus.spots.CardSuit;
import com.calnenia.poker.training.solverplus.spots.HoleCard;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class RangeToCardExpander {

    /**
     * Each hand string must have at least two characters, or indexing throws. A non-pair without a
     * recognised third character, such as "AK", contributes nothing.
     */
    public List<HoleCard> expand(List<AvailableSpotRangeCell> availableSpotRangeCells) {
        // Set rather than list, so overlapping cells such as "AKs" given twice do not duplicate
        // combos.
        Set<HoleCard> cards = new HashSet<>();
        for (AvailableSpotRangeCell cell : availableSpotRangeCells) {
            char[] holeHandChar = cell.getHand().toCharArray();
            CardDigit left = CardDigit.fromEvaluatableStringRepresentationChar(holeHandChar[0]);
            CardDigit right = CardDigit.fromEvaluatableStringRepresentationChar(holeHandChar[1]);
            // Pairs ignore any suitedness character and emit one HoleCard per ordered pair of
            // distinct suits. With N suits that is N·(N−1) constructions, before the set merges
            // any that HoleCard treats as equal.
            if (left == right) {
                for(CardSuit leftSuit : CardSuit.values()) {
                    for (CardSuit rightSuit  : CardSuit.values()) {
                        if (!leftSuit.equals(rightSuit)) {
                            Card leftCard = new Card(left, leftSuit);
                            Card rightCard = new Card(right, rightSuit);
                            cards.add(new HoleCard(leftCard, rightCard));
                        }
                    }
                }
            } else {
                // Null when absent, which matches neither "s" nor "o" below.
                String suitedNessString = null;
                if (holeHandChar.length > 2) {
                    suitedNessString = String.valueOf(holeHandChar[2]);
                }
                // Matching is case-insensitive, so "AKS" and "AKs" expand the same way. Suited
                // hands give one combo per suit, both cards sharing it.
                if ("s".equalsIgnoreCase(suitedNessString)) {
                    for (CardSuit cardSuit : CardSuit.values()) {
                        Card leftCard = new Card(left, cardSuit);
                        Card rightCard = new Card(right, cardSuit);
                        cards.add(new HoleCard(leftCard, rightCard));
                    }
                } else if ("o".equalsIgnoreCase(suitedNessString)) {
                    for(CardSuit leftSuit : CardSuit.values()) {
                        for (CardSuit rightSuit  : CardSuit.values()) {
                            if (!leftSuit.equals(rightSuit)) {
                                Card leftCard = new Card(left, leftSuit);
                                Card rightCard = new Card(right, rightSuit);
                                cards.add(new HoleCard(leftCard, rightCard));
                            }
                        }
                    }
                }
            }
        }
        return new ArrayList<>(cards);
    }

}
