package com.calnenia.poker.training.solverplus.combinatorics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The hand evaluator behind the combinatorics (native library "omp", stand-in in stubs/omp): value / 4096 is the
 * hand category the combinatorics count, and higher values are better hands.
 */
@RunWith(RobolectricTestRunner.class)
public class NativePokerHandComboEvaluatorTest {

    private final NativePokerHandComboEvaluator evaluator = new NativePokerHandComboEvaluator();

    /** Index the app uses (ComboCalculator's ordered deck): 4 * rank + suit, suits s h c d. */
    private static int card(String code) {
        return 4 * "23456789TJQKA".indexOf(code.charAt(0)) + "shcd".indexOf(code.charAt(1));
    }

    private int seven(String cards) {
        String[] c = cards.split(" ");
        return evaluator.nativeEvaluateHand7(card(c[0]), card(c[1]), card(c[2]), card(c[3]), card(c[4]), card(c[5]), card(c[6]));
    }

    @Test
    public void sevenCardHandsRankInPokerOrder() {
        String[] bestFirst = {
                "As Ks Qs Js Ts 2h 3d", // royal flush
                "5d 4d 3d 2d Ad Kc Kh", // steel wheel
                "9h 9d 9s 9c Ah 3d 4c", // quads, ace kicker
                "9h 9d 9s 9c Kh 3d 4c", // quads, king kicker
                "Kh Kd Ks 2c 2h 3d 4c", // full house
                "Qh Qd Qs Ac Ah 3d 4c",
                "2h 7h 9h Jh Kh 3d 4c", // flush
                "Th Jd Qs Kc Ah 2d 2c", // broadway
                "Ah 2d 3s 4c 5h 9d Kc", // wheel
                "Qh Qd Qs 2c 7h 3d 4c", // trips
                "Jh Jd 4s 4c 7h 3d 2c", // two pair
                "Jh Jd 3s 3c 7h 2d 2c", // three pairs play the top two
                "Ah Ad 4s 5c 7h 3d 9c", // one pair
                "Ah Kd Js 9c 7h 3d 2c", // high card
                "Ah Kd Js 9c 6h 3d 2c"};
        int[] expectedCategory = {9, 9, 8, 8, 7, 7, 6, 5, 5, 4, 3, 3, 2, 1, 1};
        for (int i = 0; i < bestFirst.length; i++) {
            assertEquals(bestFirst[i], expectedCategory[i], seven(bestFirst[i]) / 4096);
            if (i > 0) {
                assertTrue(bestFirst[i - 1] + " > " + bestFirst[i], seven(bestFirst[i - 1]) > seven(bestFirst[i]));
            }
        }
        assertEquals(seven("Jh Jd 4s 4c 7h 3d 2c"), seven("Js Jc 4h 4d 7c 3h 2s"));
    }

    @Test
    public void fewerCardsGiveTheCategoriesTheyCanMake() {
        assertEquals(2, evaluator.nativeEvaluateHand2(card("Ah"), card("Ad")) / 4096);
        assertEquals(1, evaluator.nativeEvaluateHand2(card("Ah"), card("Kd")) / 4096);
        assertEquals(4, evaluator.nativeEvaluateHand3(card("7h"), card("7d"), card("7c")) / 4096);
        assertEquals(3, evaluator.nativeEvaluateHand4(card("7h"), card("7d"), card("2c"), card("2s")) / 4096);
        assertEquals(5, evaluator.nativeEvaluateHand5(card("6h"), card("7d"), card("8c"), card("9s"), card("Tc")) / 4096);
        assertEquals(6, evaluator.nativeEvaluateHand6(card("2c"), card("7c"), card("8c"), card("9c"), card("Jc"), card("Ad")) / 4096);
    }
}
