/*
 * Click listener set on the drawer header view in BaseNavigationActivity.onCreate. A tap starts
 * ProfileActivity from that activity.
 */
package com.calnenia.poker.training.solverplus.ui;

import android.content.Intent;
import android.view.View;

import com.calnenia.poker.training.solverplus.ui.settings.ProfileActivity;

public class OpenProfileClickListener implements View.OnClickListener {

    final BaseNavigationActivity activity;

    public OpenProfileClickListener(BaseNavigationActivity baseNavigationActivity) {
        this.activity = baseNavigationActivity;
    }

    @Override
    public final void onClick(View v) {
        activity.startActivity(new Intent(activity, ProfileActivity.class));
    }

}
