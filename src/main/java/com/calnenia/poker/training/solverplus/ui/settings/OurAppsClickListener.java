package com.calnenia.poker.training.solverplus.ui.settings;

import android.view.View;

import com.calnenia.poker.training.solverplus.util.AppUrlOpener;

/*
 * About-screen click handler that shows the developer's other apps: the Play Store app's developer
 * page, or the same page on the web when no store app is installed.
 */
public class OurAppsClickListener implements View.OnClickListener {
    final AboutActivity activity;

    public OurAppsClickListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AppUrlOpener.open(activity, "market://search?q=pub:Calnenia",
                "https://play.google.com/store/search?q=pub:Calnenia");
    }
}
