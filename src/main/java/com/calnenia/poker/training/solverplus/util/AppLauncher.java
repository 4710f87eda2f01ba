package com.calnenia.poker.training.solverplus.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import analytics.AnalyticsReporter;

public class AppLauncher {

    private final AnalyticsReporter analyticsReporter;
    private final Activity activity;
    private final OtherAppInfoUtil otherAppInfoUtil;

    /**
     * The activity is both the context for the helpers and the starter of the intents, so it must
     * still be alive when an open method runs.
     */
    public AppLauncher(Activity activity) {
        this.activity = activity;
        this.otherAppInfoUtil = new OtherAppInfoUtil(activity);
        this.analyticsReporter = new AnalyticsReporter(activity);
    }

    public final void openGtoRangesPlus() {
        if (isGtoRangesPlusInstalled()) {
            AppLog.info("Opening GtoRanges+ App.");

            // ACTION_MAIN with an explicit component and the launcher category starts the other
            // app as if from the home screen; unflattenFromString takes the form "package/class".
            Intent myIntent = new Intent(Intent.ACTION_MAIN);
            myIntent.setComponent(ComponentName.unflattenFromString("com.calnenia.pokerrangesplus/com.calnenia.pokerrangesplus.BootstrapActivity"));
            myIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            activity.startActivity(myIntent);
        } else {
            AppLog.info("Opening Play store to the GtoRanges+ page to allow user to download.");

            Intent i = new Intent(Intent.ACTION_VIEW);
            final String packageName = "com.calnenia.pokerrangesplus";
            AppLog.info("Attempting to open packageName [" + packageName + "]");
            i.setData(Uri.parse("market://details?id=" + packageName));
            activity.startActivity(i);
        }
    }

    /**
     * Installation checks are delegated to OtherAppInfoUtil and are also public so callers can
     * query them directly.
     */
    public boolean isGtoRangesPlusInstalled() {
        return otherAppInfoUtil.isGtoRangesPlusInstalled();
    }

    public boolean isPostflopPlusInstalled() {
        return otherAppInfoUtil.isPostflopPlusInstalled();
    }

    public boolean isPreflopPlusInstalled() {
        return otherAppInfoUtil.isPreflopPlusInstalled();
    }

    public final void openPostflopPlus() {
        if (isPostflopPlusInstalled()) {
            AppLog.info("Opening Postflop+ App.");
            // Reported separately from the install path in the else branch, so opens and installs
            // are counted apart.
            analyticsReporter.reportPostflopPlusOpenFromMenu();

            Intent myIntent = new Intent(Intent.ACTION_MAIN);
            myIntent.setComponent(ComponentName.unflattenFromString("com.calnenia.postflopplus/com.calnenia.postflopplus.BootstrapActivity"));
            myIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            activity.startActivity(myIntent);
        } else {
            AppLog.info("Opening Play store to the Solver+ page to allow user to download.");
            analyticsReporter.reportPostflopPlusInstallFromMenu();

            Intent i = new Intent(Intent.ACTION_VIEW);
            final String packageName = "com.calnenia.postflopplus";
            AppLog.info("Attempting to open packageName [" + packageName + "]");
            i.setData(Uri.parse("market://details?id=" + packageName));
            activity.startActivity(i);
        }
    }

    public final void openPreflopPlus() {
        if (isPreflopPlusInstalled()) {
            AppLog.info("Opening Preflop+ App.");
            analyticsReporter.reportPreflopPlusOpenFromMenu();

            Intent myIntent = new Intent(Intent.ACTION_MAIN);
            myIntent.setComponent(ComponentName.unflattenFromString("com.calnenia.preflopplus/com.calnenia.preflopplus.BootstrapActivity"));
            myIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            activity.startActivity(myIntent);
        } else {
            AppLog.info("Opening Play store to the Preflop+ page to allow user to download.");
            analyticsReporter.reportPreflopPlusInstallFromMenu();

            Intent i = new Intent(Intent.ACTION_VIEW);
            final String packageName = "com.calnenia.preflopplus";
            AppLog.info("Attempting to open packageName [" + packageName + "]");
            i.setData(Uri.parse("market://details?id=" + packageName));
            activity.startActivity(i);
        }
    }

}
