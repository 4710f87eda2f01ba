/*
 * A tap sends an upgrade question through a new ContactService built for the activity; no purchase
 * or billing call is made here.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import android.view.View;

import com.calnenia.poker.training.solverplus.settings.ContactService;

public class StartPurchaseClickListener implements View.OnClickListener {
    final UpgradePropositionActivity activity;

    public StartPurchaseClickListener(UpgradePropositionActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        new ContactService(activity).sendUpgradeQuestion();
    }
}
