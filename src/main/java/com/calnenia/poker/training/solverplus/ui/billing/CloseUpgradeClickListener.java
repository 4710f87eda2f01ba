/*
 * Closes the upgrade screen on a tap, first starting the home screen when no current purchase is
 * recorded.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import android.content.Intent;
import android.view.View;

import com.calnenia.poker.training.solverplus.ui.HomeActivity;

public class CloseUpgradeClickListener implements View.OnClickListener {

    final UpgradePropositionActivity activity;

    public CloseUpgradeClickListener(UpgradePropositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        // The finish below runs in both cases; only the home start depends on the purchase.
        if (UpgradePropositionActivity.getCurrentPurchase(activity) == null) {
            activity.startActivity(new Intent(activity, HomeActivity.class));
        }
        activity.finish();
    }
}
