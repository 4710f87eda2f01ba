/*
 * Uses GameType2.HEADS_UP as the game type for StartGtoLookupActivity; the heads-up card in
 * ChooseGtoSpotFormatActivity opens it.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.spots.GameType2;

public class StartGtoLookupCashHeadsUpActivity extends StartGtoLookupActivity {
    @Override
    public final GameType2 getGameType() {
        return GameType2.HEADS_UP;
    }
}
