package com.calnenia.poker.training.solverplus.ui.billing;

import android.app.Activity;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

/**
 * The upgrade (paywall) screen. Started here by helper "home" with only its starter so the drawer, the home cards and
 * the notifications can open it; helper "upgrade" writes the screen itself into this file.
 */
public class UpgradePropositionActivity extends AppCompatActivity {

    public static final String EXTRA_SOURCE = "UpgradePropositionActivity.SOURCE";

    /** Opens the upgrade screen; source names the screen or button it came from (for analytics). */
    public static void launch(Activity activity, String source) {
        Intent intent = new Intent(activity, UpgradePropositionActivity.class);
        intent.putExtra(EXTRA_SOURCE, source);
        activity.startActivity(intent);
    }
}
