/*
 * Callback that receives the new hole card source whenever it changes.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.ui.views.keyboard.HoleCardSource;

public interface RunoutStateListener {
    void onHoleCardSourceChanged(HoleCardSource holeCardSource);
}
