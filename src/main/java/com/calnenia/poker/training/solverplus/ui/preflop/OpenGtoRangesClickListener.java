/*
 * Click handler for the cross-promotion button on each home page; it asks the activity's
 * AppLauncher to open GTO Ranges Plus.
 */
package com.calnenia.poker.training.solverplus.ui.preflop;

import android.view.View;

public class OpenGtoRangesClickListener implements View.OnClickListener {

    final PreflopMultiwayHomeActivity activity;

    public OpenGtoRangesClickListener(PreflopMultiwayHomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {

        PreflopMultiwayHomeActivity.getCrossPromotionService(activity).openGtoRangesPlus();

    }

}
