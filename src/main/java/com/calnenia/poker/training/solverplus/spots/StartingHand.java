/*
 * Enumerates the 169 starting hands as a 13-by-13 grid in declaration order, with pairs on the
 * diagonal, suited hands to the right of it and offsuit hands below it. Names that would start
 * with a digit carry an "_a" prefix, which getKey strips to give keys such as "99" or "98s". Rank,
 * suitedness and the combo list are all derived from that key: getDigitAt parses its characters,
 * and getAllCombos expands it into concrete HoleCards.
 */
package com.calnenia.poker.training.solverplus.spots;

import org.apache.commons.lang3.StringUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public enum StartingHand {
    AA, AKs, AQs, AJs, ATs, A9s, A8s, A7s, A6s, A5s, A4s, A3s, A2s,
    AKo, KK, KQs, KJs, KTs, K9s, K8s, K7s, K6s, K5s, K4s, K3s, K2s,
    AQo, KQo, QQ, QJs, QTs, Q9s, Q8s, Q7s, Q6s, Q5s, Q4s, Q3s, Q2s,
    AJo, KJo, QJo, JJ, JTs, J9s, J8s, J7s, J6s, J5s, J4s, J3s, J2s,
    ATo, KTo, QTo, JTo, TT, T9s, T8s, T7s, T6s, T5s, T4s, T3s, T2s,
    A9o, K9o, Q9o, J9o, T9o, _a99, _a98s, _a97s, _a96s, _a95s, _a94s, _a93s, _a92s,
    A8o, K8o, Q8o, J8o, T8o, _a98o, _a88, _a87s, _a86s, _a85s, _a84s, _a83s, _a82s,
    A7o, K7o, Q7o, J7o, T7o, _a97o, _a87o, _a77, _a76s, _a75s, _a74s, _a73s, _a72s,
    A6o, K6o, Q6o, J6o, T6o, _a96o, _a86o, _a76o, _a66, _a65s, _a64s, _a63s, _a62s,
    A5o, K5o, Q5o, J5o, T5o, _a95o, _a85o, _a75o, _a65o, _a55, _a54s, _a53s, _a52s,
    A4o, K4o, Q4o, J4o, T4o, _a94o, _a84o, _a74o, _a64o, _a54o, _a44, _a43s, _a42s,
    A3o, K3o, Q3o, J3o, T3o, _a93o, _a83o, _a73o, _a63o, _a53o, _a43o, _a33, _a32s,
    A2o, K2o, Q2o, J2o, T2o, _a92o, _a82o, _a72o, _a62o, _a52o, _a42o, _a32o, _a22;

    /**
     * isPocketPair relies on membership in this set, not on key length; the set holds the 13
     * diagonal constants.
     */
    private static final Set<StartingHand> POCKET_PAIRS = new HashSet<StartingHand>(Arrays.asList(
            AA, KK, QQ, JJ, TT, _a99, _a88, _a77, _a66, _a55, _a44, _a33, _a22
    ));

    /**
     * Sorts the two ranks high first with CardRankComparator, so the key does not depend on which
     * card of the combo comes first.
     */
    public static StartingHand fromCombo(HoleCards combo) {
        Card c1 = combo.getCard1();
        Card c2 = combo.getCard2();
        List<Rank> rankList = Arrays.asList(c1.getDigit(), c2.getDigit());
        List<Rank> ranks = new ArrayList<>(rankList);
        Collections.sort(ranks, new CardRankComparator());
        String key = ranks.get(0).getEvaluatableStringRepresentation() + ranks.get(1).getEvaluatableStringRepresentation();
        // Equal ranks get no suffix, since pair keys have two characters; otherwise matching suits
        // add "s" and differing suits add "o".
        if (c1.getDigit() != c2.getDigit()) {
            if (c1.getSuit() == c2.getSuit()) {
                key += "s";
            } else {
                key +="o";
            }
        }
        return fromKey(key);
    }

    /**
     * Returns the first constant, in declaration order, whose lowercased name contains the
     * lowercased key, or null for a blank or unmatched key. Because it is a substring test, "99"
     * matches _a99, and a key matching several names resolves to the earliest, e.g. "AK" returns
     * AKs because AKs precedes AKo.
     */
    public static StartingHand fromKey(String key) {
        if (StringUtils.isBlank(key)) {
            return null;
        }
        for (StartingHand hand : StartingHand.values()) {
            if (hand.name().toLowerCase().contains(key.toLowerCase())) {
                return hand;
            }
        }
        return null;
    }

    /**
     * Parses the key character at index i into a Rank, matching letters case-insensitively; index
     * 2 of a suited or offsuit key holds "s" or "o" and throws IllegalArgumentException.
     */
    public final Rank getDigitAt(int i) {
        String key = getKey();
        String digitString = String.valueOf(key.charAt(i));
        if ("2".equals(digitString)) {
            return Rank.DEUCE;
        } else if ("3".equals(digitString)) {
            return Rank.THREE;
        } else if ("4".equals(digitString)) {
            return Rank.FOUR;
        } else if ("5".equals(digitString)) {
                return Rank.FIVE;
        } else if ("6".equals(digitString)) {
            return Rank.SIX;
        } else if ("7".equals(digitString)) {
            return Rank.SEVEN;
        } else if ("8".equals(digitString)) {
            return Rank.EIGHT;
        } else if ("9".equals(digitString)) {
            return Rank.NINE;
        } else if ("T".equalsIgnoreCase(digitString)) {
            return Rank.TEN;
        } else if ("J".equalsIgnoreCase(digitString)) {
            return Rank.JACK;
        } else if ("Q".equalsIgnoreCase(digitString)) {
            return Rank.QUEEN;
        } else if ("K".equalsIgnoreCase(digitString)) {
            return Rank.KING;
        } else if ("A".equalsIgnoreCase(digitString)) {
            return Rank.ACE;
        } else {
            throw new IllegalArgumentException("Failed to generate a CardDigit instance for digitString [" + digitString + "]");
        }
    }

    public List<HoleCards> getAllCombos() {
        List<HoleCards> out = new ArrayList<HoleCards>();
        String key = getKey();
        int length = key.length();
        // usedSuits skips any s2 already used as s1, so each unordered suit pair appears once;
        // with four suits that gives 6 combos.
        if (length == 2 && getDigit1().equals(getDigit2())) {
            Rank digit = getDigit1();
            Set<Suit> usedSuits = new HashSet<Suit>();
            for (Suit s1 : Suit.values()) {
                for (Suit s2 : Suit.values()) {
                    if (s1.equals(s2) || usedSuits.contains(s2)) {
                        continue;
                    }
                    Card c1 = new Card(digit, s1);
                    Card c2 = new Card(digit, s2);
                    out.add(new HoleCards(c1, c2));
                }
                usedSuits.add(s1);
            }
        } else if (isSuited()) {
            Rank d1 = getDigit1();
            Rank d2 = getDigit2();
            // One combo per suit, with both cards sharing it, which gives 4 combos with four
            // suits.
            for (Suit suit : Suit.values()) {
                Card c1 = new Card(d1, suit);
                Card c2 = new Card(d2, suit);
                out.add(new HoleCards(c1,c2));
            }
        } else {
            Rank d1 = getDigit1();
            Rank d2 = getDigit2();
            // Every ordered pair of different suits is kept, since the two ranks differ and card
            // order matters; with four suits that is 4 × 3 = 12.
            for (Suit s1 : Suit.values()) {
                for (Suit s2 : Suit.values()) {
                    if (s1 == s2) {
                        continue;
                    }
                    Card c1 = new Card(d1, s1);
                    Card c2 = new Card(d2, s2);
                    out.add(new HoleCards(c1,c2));
                }
            }
        }
        return out;
    }

    public int getComboCount() {
        // Pairs must be checked first because isOffsuit also returns true for any two-character
        // key, which would report 12 for a pair.
        if (isPocketPair()) {
            return 6;
        } else if (isOffsuit()) {
            return 12;
        } else if (isSuited()) {
            return 4;
        } else {
            return 12;
        }
    }

    public Rank getDigit1() {
        return getDigitAt(0);
    }

    public Rank getDigit2() {
        return getDigitAt(1);
    }

    public String getKey() {
        String name = name();
        // Strips the "_a" prefix, turning _a98s into "98s"; other names are already their key.
        if (name.startsWith("_a")) {
            return name.replace("_a", "");
        }
        return name;
    }

    public String getLabel() {
        return getKey();
    }

    public boolean isOffsuit() {
        String key = getKey();
        // Keys shorter than three characters fall back to "o", so pairs count as offsuit here.
        return "o".equalsIgnoreCase(key.length() > 2 ? String.valueOf(key.charAt(2)) : "o");
    }


    public boolean isPocketPair() {
        return POCKET_PAIRS.contains(this);
    }

    public boolean isSuited() {
        String key = getKey();
        // Pair keys have no suffix character, so they are never suited.
        if (key.length() < 3) {
            return false;
        }
        return "s".equalsIgnoreCase(String.valueOf(key.charAt(2)));
    }
}
