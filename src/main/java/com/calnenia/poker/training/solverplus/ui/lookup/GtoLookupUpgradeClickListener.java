/*
 * Click handler that opens the upgrade offer screen. It tags the launch with a source string made
 * of a fixed prefix plus the name() of the activity's current game type.
 */
package com.calnenia.poker.training.solverplus.ui.lookup;

import android.view.View;

import com.calnenia.poker.training.solverplus.ui.billing.UpgradePropositionActivity;

public class GtoLookupUpgradeClickListener implements View.OnClickListener {

    private final StartGtoLookupActivity activity;

    public GtoLookupUpgradeClickListener(StartGtoLookupActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        UpgradePropositionActivity.launch(activity, "STRT_GTO_LKP_" + activity.getGameType().name());
    }
}
