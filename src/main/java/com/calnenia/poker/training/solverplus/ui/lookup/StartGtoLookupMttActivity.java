/*
 * Uses SpotFormat.MTT as the game type for StartGtoLookupActivity; the MTT card in
 * ChooseGtoSpotFormatActivity opens it.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.spots.SpotFormat;

public class StartGtoLookupMttActivity extends StartGtoLookupActivity {

    @Override
    public final SpotFormat getGameType() {
        return SpotFormat.MTT;
    }
}
