/*
 * Uses GameType2.CASH as the game type for StartGtoLookupActivity; the cash card in
 * ChooseGtoSpotFormatActivity opens it.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.spots.GameType2;

public class StartGtoLookupCashActivity extends StartGtoLookupActivity {
    @Override
    public final GameType2 getGameType() {
        return GameType2.CASH;
    }
}
