/*
 * Click handler that closes the upgrade success screen by finishing its activity.
 */
package com.calnenia.poker.training.solverplus.ui.billing;

import android.view.View;

public class UpgradeSuccessfulCloseListener implements View.OnClickListener {

    protected final UpgradeSuccessfulActivity activity;

    public UpgradeSuccessfulCloseListener(UpgradeSuccessfulActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
