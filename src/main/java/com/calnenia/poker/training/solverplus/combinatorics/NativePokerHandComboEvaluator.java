package com.calnenia.poker.training.solverplus.combinatorics;

public class NativePokerHandComboEvaluator {

    static {
        System.loadLibrary("omp");
    }

    public native String nativeEvaluateHand2(int i1, int i2);

    public native String nativeEvaluateHand3(int i1, int i2, int i3);

    public native String nativeEvaluateHand4(int i1, int i2, int i3, int i4);

    public native String nativeEvaluateHand5(int i1, int i2, int i3, int i4, int i5);

    public native String nativeEvaluateHand6(int i1, int i2, int i3, int i4, int i5, int i6);

    public native String nativeEvaluateHand7(int i1, int i2, int i3, int i4, int i5, int i6, int i7);
}
