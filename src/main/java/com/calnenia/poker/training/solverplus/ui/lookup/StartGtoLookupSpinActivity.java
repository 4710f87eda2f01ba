/*
 * Uses SpotFormat.SPIN_AND_GO as the game type for StartGtoLookupActivity; the spin card in
 * ChooseGtoSpotFormatActivity opens it.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import com.calnenia.poker.training.solverplus.spots.SpotFormat;

public class StartGtoLookupSpinActivity extends StartGtoLookupActivity {
    @Override
    public final SpotFormat getGameType() {
        return SpotFormat.SPIN_AND_GO;
    }
}
