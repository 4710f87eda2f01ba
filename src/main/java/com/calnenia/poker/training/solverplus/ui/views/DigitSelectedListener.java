/*
 * Callback that receives the Rank the user picked.
 */
package com.calnenia.poker.training.solverplus.ui.views;

import com.calnenia.poker.training.solverplus.spots.Rank;

public interface DigitSelectedListener {
    void onDigitSelected(final Rank rank);
}
