/*
 * Uses GameType2.SPIN_AND_GO as the game type for StartGtoLookupActivity; the spin card in
 * ChooseGtoSpotFormatActivity opens it.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.spots.GameType2;

public class StartGtoLookupSpinActivity extends StartGtoLookupActivity {
    @Override
    public final GameType2 getGameType() {
        return GameType2.SPIN_AND_GO;
    }
}
