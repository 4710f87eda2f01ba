/*
 * Stand-in for the native library "omp": the app's hand evaluator, bound by JNI to
 * com.calnenia.poker.training.solverplus.combinatorics.NativePokerHandComboEvaluator.nativeEvaluateHand2..7.
 * Cards are 0..51 = 4 * rank + suit (rank 0 = deuce .. 12 = ace). The result follows the OMPEval convention the
 * app reads: value / 4096 is the hand category (1 high card, 2 pair, 3 two pair, 4 trips, 5 straight, 6 flush,
 * 7 full house, 8 quads, 9 straight flush) and value % 4096 orders hands within a category (higher is better).
 * Hands of 2..7 cards are ranked by their best five cards (fewer cards: the categories they can make).
 */
#include <jni.h>

static int choose(int n, int k) {
    int r = 1, i;
    if (k < 0 || k > n) return 0;
    for (i = 1; i <= k; i++) r = r * (n - k + i) / i;
    return r;
}

/* order-preserving index of up to 5 distinct ranks taken from the highest bits of mask (combinatorial number system) */
static int kickers(unsigned mask, int count) {
    int value = 0, k = count, r;
    for (r = 12; r >= 0 && k > 0; r--) {
        if (mask & (1u << r)) {
            value += choose(r, k);
            k--;
        }
    }
    return value;
}

/* highest rank of a five-card straight in mask, or -1; the wheel A-2-3-4-5 counts with the five as high card */
static int straight_high(unsigned mask) {
    int r;
    for (r = 12; r >= 4; r--) {
        unsigned need = 0x1Fu << (r - 4);
        if ((mask & need) == need) return r;
    }
    if ((mask & 0x100Fu) == 0x100Fu) return 3;
    return -1;
}

static int evaluate(const int *cards, int n) {
    int rankCount[13] = {0}, suitCount[4] = {0};
    unsigned suitMask[4] = {0}, all = 0;
    int i, r, s, quad = -1, trips[2] = {-1, -1}, nt = 0, pairs[3] = {-1, -1, -1}, np = 0;
    for (i = 0; i < n; i++) {
        r = cards[i] / 4;
        s = cards[i] % 4;
        rankCount[r]++;
        suitCount[s]++;
        suitMask[s] |= 1u << r;
        all |= 1u << r;
    }
    for (s = 0; s < 4; s++) {
        if (suitCount[s] >= 5) {
            int h = straight_high(suitMask[s]);
            if (h >= 0) return 9 * 4096 + h;
        }
    }
    for (r = 12; r >= 0; r--) {
        if (rankCount[r] == 4 && quad < 0) quad = r;
        else if (rankCount[r] == 3 && nt < 2) trips[nt++] = r;
        else if (rankCount[r] == 2 && np < 3) pairs[np++] = r;
    }
    if (quad >= 0) {
        unsigned rest = all & ~(1u << quad);
        int k = -1;
        for (r = 12; r >= 0; r--) if (rest & (1u << r)) { k = r; break; }
        return 8 * 4096 + quad * 13 + (k < 0 ? 0 : k);
    }
    if (nt >= 1 && (nt >= 2 || np >= 1)) {
        int p = pairs[0];
        if (nt >= 2 && trips[1] > p) p = trips[1];
        return 7 * 4096 + trips[0] * 13 + p;
    }
    for (s = 0; s < 4; s++) {
        if (suitCount[s] >= 5) return 6 * 4096 + kickers(suitMask[s], 5);
    }
    r = straight_high(all);
    if (r >= 0 && n >= 5) return 5 * 4096 + r;
    if (nt == 1) {
        unsigned rest = all & ~(1u << trips[0]);
        int k = n - 3 < 2 ? n - 3 : 2;
        return 4 * 4096 + trips[0] * 169 + kickers(rest, k);
    }
    if (np >= 2) {
        unsigned rest = all & ~(1u << pairs[0]) & ~(1u << pairs[1]);
        int k = -1;
        for (r = 12; r >= 0; r--) if (rest & (1u << r)) { k = r; break; }
        return 3 * 4096 + pairs[0] * 169 + pairs[1] * 13 + (k < 0 ? 0 : k);
    }
    if (np == 1) {
        unsigned rest = all & ~(1u << pairs[0]);
        int k = n - 2 < 3 ? n - 2 : 3;
        return 2 * 4096 + pairs[0] * 286 + kickers(rest, k);
    }
    return 1 * 4096 + kickers(all, n < 5 ? n : 5);
}

#define FN(name) Java_com_calnenia_poker_training_solverplus_combinatorics_NativePokerHandComboEvaluator_##name

JNIEXPORT jint JNICALL FN(nativeEvaluateHand2)(JNIEnv *e, jobject o, jint a, jint b) {
    int c[] = {a, b}; return evaluate(c, 2);
}
JNIEXPORT jint JNICALL FN(nativeEvaluateHand3)(JNIEnv *e, jobject o, jint a, jint b, jint d) {
    int c[] = {a, b, d}; return evaluate(c, 3);
}
JNIEXPORT jint JNICALL FN(nativeEvaluateHand4)(JNIEnv *e, jobject o, jint a, jint b, jint d, jint f) {
    int c[] = {a, b, d, f}; return evaluate(c, 4);
}
JNIEXPORT jint JNICALL FN(nativeEvaluateHand5)(JNIEnv *e, jobject o, jint a, jint b, jint d, jint f, jint g) {
    int c[] = {a, b, d, f, g}; return evaluate(c, 5);
}
JNIEXPORT jint JNICALL FN(nativeEvaluateHand6)(JNIEnv *e, jobject o, jint a, jint b, jint d, jint f, jint g, jint h) {
    int c[] = {a, b, d, f, g, h}; return evaluate(c, 6);
}
JNIEXPORT jint JNICALL FN(nativeEvaluateHand7)(JNIEnv *e, jobject o, jint a, jint b, jint d, jint f, jint g, jint h, jint i) {
    int c[] = {a, b, d, f, g, h, i}; return evaluate(c, 7);
}
