package com.calnenia.poker.training.solverplus.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/*
 * Opens a link in the app that handles it (for example fb:// in the Facebook app) and falls back to
 * the web address when no installed app takes the first one.
 */
public final class AppUrlOpener {

    private AppUrlOpener() {
    }

    public static void open(Activity activity, String appUrl, String webUrl) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(appUrl)));
        } catch (ActivityNotFoundException e) {
            AppLog.info("No app for [" + appUrl + "] ... opening [" + webUrl + "]");
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(webUrl)));
        }
    }
}
