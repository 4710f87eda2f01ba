/*
 * Uses SpotFormat.HEADS_UP as the game type for StartGtoLookupActivity; the heads-up card in
 * ChooseGtoSpotFormatActivity opens it.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.spots.SpotFormat;

public class StartGtoLookupCashHeadsUpActivity extends StartGtoLookupActivity {
    @Override
    public final SpotFormat getGameType() {
        return SpotFormat.HEADS_UP;
    }
}
