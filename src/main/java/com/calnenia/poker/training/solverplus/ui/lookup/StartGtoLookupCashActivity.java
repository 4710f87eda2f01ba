/*
 * Uses SpotFormat.CASH as the game type for StartGtoLookupActivity; the cash card in
 * ChooseGtoSpotFormatActivity opens it.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.spots.SpotFormat;

public class StartGtoLookupCashActivity extends StartGtoLookupActivity {
    @Override
    public final SpotFormat getGameType() {
        return SpotFormat.CASH;
    }
}
