package com.calnenia.poker.training.solverplus.ui.settings;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/*
 * Settings-screen click handler that opens the Play Store page where the user manages the
 * subscriptions of this app.
 */
public class ManageSubscriptionsClickListener implements View.OnClickListener {
    final SettingsActivity activity;

    public ManageSubscriptionsClickListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(
                "https://play.google.com/store/account/subscriptions?package=" + activity.getPackageName())));
    }
}
