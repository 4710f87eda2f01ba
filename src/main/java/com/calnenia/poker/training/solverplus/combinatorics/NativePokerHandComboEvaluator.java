/*
 * Declares native methods that take two to seven int arguments and return an int; their bodies
 * live in a native library loaded once, when the class initializes.
 */
package com.calnenia.poker.training.solverplus.combinatorics;

public class NativePokerHandComboEvaluator {

    static {
        // If the library cannot be found or loaded, class initialization fails, and no method here
        // can be called.
        System.loadLibrary("omp");
    }

    public native int nativeEvaluateHand2(int i1, int i2);

    public native int nativeEvaluateHand3(int i1, int i2, int i3);

    public native int nativeEvaluateHand4(int i1, int i2, int i3, int i4);

    public native int nativeEvaluateHand5(int i1, int i2, int i3, int i4, int i5);

    public native int nativeEvaluateHand6(int i1, int i2, int i3, int i4, int i5, int i6);

    public native int nativeEvaluateHand7(int i1, int i2, int i3, int i4, int i5, int i6, int i7);
}
