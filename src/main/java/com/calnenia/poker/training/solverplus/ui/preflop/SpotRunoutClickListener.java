/*
 * Click handler for one stack-size card; it opens the runout screen for the spot it was built
 * with.
 */
package com.calnenia.poker.training.solverplus.ui.preflop;

import android.content.Intent;
import android.view.View;

import com.calnenia.poker.training.solverplus.preflop.meta.AvailablePreflopSpot;

public class SpotRunoutClickListener implements View.OnClickListener {
    final PreflopMultiwayHomeActivity activity;
    final AvailablePreflopSpot spot;

    public SpotRunoutClickListener(PreflopMultiwayHomeActivity activity, AvailablePreflopSpot spot) {
        this.activity = activity;
        this.spot = spot;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, PreflopMultiwayRunoutActivity.class);
        // The id is what RunoutSpotSupplier later passes to the lookup service.
        intent.putExtra(PreflopMultiwayRunoutActivity.BUNDLE_PREFLOP_SPOT_ID, spot.getAvailablePreflopSpotId());
        // Read back with getInt, so getPreflopStartingStacksize must produce an int extra for the
        // value to be found.
        intent.putExtra(PreflopMultiwayRunoutActivity.BUNDLE_PREFLOP_STACKSIZE, spot.getPreflopStartingStacksize());
        intent.putExtra(PreflopMultiwayRunoutActivity.BUNDLE_PREFLOP_STACKSIZE, spot.getPreflopStartingStacksize());
        // The enum name is stored so the runout screen can restore the format with
        // SpotFormat.valueOf.
        intent.putExtra(PreflopMultiwayRunoutActivity.BUNDLE_PREFLOP_FORMAT, spot.getFormat().name());
        activity.startActivity(intent);
    }
}
