/*
 * Uses GameType2.MTT as the game type for StartGtoLookupActivity; the MTT card in
 * ChooseGtoSpotFormatActivity opens it.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.spots.GameType2;

public class StartGtoLookupMttActivity extends StartGtoLookupActivity {

    @Override
    public final GameType2 getGameType() {
        return GameType2.MTT;
    }
}
