/*
 * Single-method callback that receives the hand state once a lookup finishes.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.lookup.HandState;

public interface LookupResultCallback {

    void onLookupResult(HandState trainingHand);

}
