/*
 * STAND-IN (stubs/, not part of the app): small poker helpers for the stand-in server: card codes as the app
 * writes them ("As", "Td"), the app's JSON card shape {"d": RANK, "s": SUIT}, starting-hand strength, hand combos,
 * and deterministic pseudo-random strategy frequencies (same request -> same answer).
 */
package stubs.server;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Poker {

    static final String RANKS = "23456789TJQKA";
    static final String SUITS = "scdh";
    static final String[] RANK_NAMES = {"DEUCE", "THREE", "FOUR", "FIVE", "SIX", "SEVEN", "EIGHT", "NINE", "TEN", "JACK", "QUEEN", "KING", "ACE"};
    static final String[] SUIT_NAMES = {"SPADE", "CLUB", "DIAMOND", "HEART"};
    /** Short codes of the app's CardCode order s2..sA, c2..cA, d2..dA, h2..hA. */
    static final String SHORT = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";

    private Poker() {
    }

    static boolean isCard(String code) {
        return code != null && code.length() == 2 && RANKS.indexOf(Character.toUpperCase(code.charAt(0))) >= 0
                && SUITS.indexOf(Character.toLowerCase(code.charAt(1))) >= 0;
    }

    static int rank(String card) {
        return RANKS.indexOf(Character.toUpperCase(card.charAt(0)));
    }

    static int suit(String card) {
        return SUITS.indexOf(Character.toLowerCase(card.charAt(1)));
    }

    static String normalize(String card) {
        return "" + RANKS.charAt(rank(card)) + SUITS.charAt(suit(card));
    }

    /** "AsKd..." -> ["As", "Kd", ...]; skips anything that is not a card. */
    static List<String> cards(String joined) {
        List<String> out = new ArrayList<>();
        if (joined == null) {
            return out;
        }
        for (int i = 0; i + 1 < joined.length(); i += 2) {
            String c = joined.substring(i, i + 2);
            if (isCard(c)) {
                out.add(normalize(c));
            }
        }
        return out;
    }

    static Map<String, Object> cardJson(String card) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("d", RANK_NAMES[rank(card)]);
        m.put("s", SUIT_NAMES[suit(card)]);
        return m;
    }

    static char shortCode(String card) {
        return SHORT.charAt(suit(card) * 13 + rank(card));
    }

    /** StartingHand enum name of a hand key: "99" -> "_a99", "98s" -> "_a98s", "AKs" -> "AKs". */
    static String enumName(String hand) {
        return Character.isDigit(hand.charAt(0)) ? "_a" + hand : hand;
    }

    /** All combos of a hand key ("AKs", "QQ", "T9o") not using a dead card. */
    static List<String[]> combos(String hand, Set<String> dead) {
        List<String[]> out = new ArrayList<>();
        char r1 = hand.charAt(0);
        char r2 = hand.charAt(1);
        for (int s1 = 0; s1 < 4; s1++) {
            for (int s2 = 0; s2 < 4; s2++) {
                boolean pair = r1 == r2;
                if (pair && s2 <= s1) {
                    continue;
                }
                if (!pair && hand.endsWith("s") != (s1 == s2)) {
                    continue;
                }
                String c1 = "" + r1 + SUITS.charAt(s1);
                String c2 = "" + r2 + SUITS.charAt(s2);
                if (!dead.contains(c1) && !dead.contains(c2)) {
                    out.add(new String[] {c1, c2});
                }
            }
        }
        return out;
    }

    /** Hand key of two cards: "As","Kd" -> "AKo". */
    static String handOf(String c1, String c2) {
        int r1 = rank(c1);
        int r2 = rank(c2);
        String hi = "" + RANKS.charAt(Math.max(r1, r2));
        String lo = "" + RANKS.charAt(Math.min(r1, r2));
        if (r1 == r2) {
            return hi + lo;
        }
        return hi + lo + (suit(c1) == suit(c2) ? "s" : "o");
    }

    /** Rough preflop strength 0..1 of a hand key (pairs, high cards, suitedness, connectedness). */
    static double strength(String hand) {
        int hi = RANKS.indexOf(hand.charAt(0));
        int lo = RANKS.indexOf(hand.charAt(1));
        if (hi < lo) {
            int t = hi;
            hi = lo;
            lo = t;
        }
        double s;
        if (hi == lo) {
            s = 0.55 + hi * 0.035;
        } else {
            s = (hi * 2 + lo) / 36.0 * 0.8 + (hand.endsWith("s") ? 0.06 : 0) - Math.min(4, hi - lo - 1) * 0.025;
        }
        return Math.max(0, Math.min(1, s));
    }

    /** Strength 0..1 of a hand on a board: pairs and better with the board, plus preflop strength. */
    static double strengthOnBoard(String c1, String c2, List<String> board) {
        int matches = 0;
        int flush = 0;
        for (String b : board) {
            if (rank(b) == rank(c1) || rank(b) == rank(c2)) {
                matches++;
            }
            if (suit(b) == suit(c1) && suit(c1) == suit(c2)) {
                flush++;
            }
        }
        double s = strength(handOf(c1, c2)) * 0.5 + matches * 0.22 + (rank(c1) == rank(c2) ? 0.1 : 0) + (flush >= 3 ? 0.3 : flush * 0.04);
        return Math.max(0, Math.min(1, s));
    }

    /** Deterministic split of 1.0 into n parts from a text seed (a solver answer stand-in). */
    static double[] split(String seed, int n, double bias) {
        java.util.Random random = new java.util.Random(seed.hashCode() * 31L + n);
        double[] parts = new double[n];
        double sum = 0;
        for (int i = 0; i < n; i++) {
            double w = random.nextDouble();
            if (i == 0) {
                w = w * (1 - bias) + bias * 1.5;
            }
            w = w < 0.15 ? 0 : w;
            parts[i] = w;
            sum += w;
        }
        if (sum == 0) {
            parts[0] = sum = 1;
        }
        double left = 1;
        for (int i = 0; i < n; i++) {
            parts[i] = i == n - 1 ? Math.max(0, left) : Math.round(parts[i] / sum * 100) / 100.0;
            left -= parts[i];
        }
        return parts;
    }
}
