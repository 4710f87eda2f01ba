package com.calnenia.poker.training.solverplus.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;

import com.calnenia.poker.training.solverplus.util.analytics.SolverPlusFirebaseAnalyticsReporter;

public class CrossPromotionService {

    private final Activity activity;
    private final OtherAppInfoUtil otherAppInfoUtil;
    private final SolverPlusFirebaseAnalyticsReporter analyticsReporter;

    public CrossPromotionService(Activity activity) {
        this.activity = activity;
        this.otherAppInfoUtil = new OtherAppInfoUtil(activity);
        this.analyticsReporter = new SolverPlusFirebaseAnalyticsReporter(activity);
    }

    /**
     * Installation is checked once, so the analytics event and the intent sent always come from
     * the same branch.
     */
    public void openPreflopPlus() {
        if (isPreflopPlusInstalled()) {
            SolverPlusLogger.i("Opening Preflop+ App.");
            analyticsReporter.reportPreflopPlusOpenFromMenu();
            Intent launchIntent = new Intent(Intent.ACTION_MAIN);
            // The component string is package/activity; ACTION_MAIN with the launcher category
            // starts that activity the way a home-screen launch does.
            launchIntent.setComponent(ComponentName.unflattenFromString("com.calnenia.preflopplus/com.calnenia.preflopplus.BootstrapActivity"));
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            activity.startActivity(launchIntent);
        } else {
            SolverPlusLogger.i("Opening Play store to the Preflop+ page to allow user to download.");
            analyticsReporter.reportPreflopPlusInstallFromMenu();
            Intent launchIntent = new Intent(Intent.ACTION_VIEW);
            SolverPlusLogger.i("Attempting to open packageName [" + OtherAppInfoUtil.PACKAGE_NAME_PREFLOP_PLUS + "]");
            launchIntent.setData(Uri.parse("market://details?id=" + OtherAppInfoUtil.PACKAGE_NAME_PREFLOP_PLUS));
            activity.startActivity(launchIntent);
        }
    }

    public void openPostflopPlus() {
        if (isPostflopPlusInstalled()) {
            SolverPlusLogger.i("Opening Postflop+ App.");
            analyticsReporter.reportPostflopPlusOpenFromMenu();
            Intent launchIntent = new Intent(Intent.ACTION_MAIN);
            launchIntent.setComponent(ComponentName.unflattenFromString("com.calnenia.postflopplus/com.calnenia.postflopplus.BootstrapActivity"));
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            activity.startActivity(launchIntent);
        } else {
            SolverPlusLogger.i("Opening Play store to the Solver+ page to allow user to download.");
            analyticsReporter.reportPostflopPlusInstallFromMenu();
            Intent launchIntent = new Intent(Intent.ACTION_VIEW);
            SolverPlusLogger.i("Attempting to open packageName [" + OtherAppInfoUtil.PACKAGE_NAME_POSTFLOP_PLUS + "]");
            launchIntent.setData(Uri.parse("market://details?id=" + OtherAppInfoUtil.PACKAGE_NAME_POSTFLOP_PLUS));
            activity.startActivity(launchIntent);
        }
    }

    public void openGtoRangesPlus() {
        if (isGtoRangesPlusInstalled()) {
            SolverPlusLogger.i("Opening GtoRanges+ App.");
            Intent launchIntent = new Intent(Intent.ACTION_MAIN);
            launchIntent.setComponent(ComponentName.unflattenFromString("com.calnenia.pokerrangesplus/com.calnenia.pokerrangesplus.BootstrapActivity"));
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            activity.startActivity(launchIntent);
        } else {
            SolverPlusLogger.i("Opening Play store to the GtoRanges+ page to allow user to download.");
            Intent launchIntent = new Intent(Intent.ACTION_VIEW);
            SolverPlusLogger.i("Attempting to open packageName [" + OtherAppInfoUtil.PACKAGE_NAME_GTORANGES_PLUS + "]");
            launchIntent.setData(Uri.parse("market://details?id=" + OtherAppInfoUtil.PACKAGE_NAME_GTORANGES_PLUS));
            activity.startActivity(launchIntent);
        }
    }

    /**
     * Each check runs a fresh PackageManager lookup, so the result reflects installs or removals
     * since the last call.
     */
    public boolean isPreflopPlusInstalled() {
        return otherAppInfoUtil.isPreflopPlusInstalled();
    }

    public boolean isPostflopPlusInstalled() {
        return otherAppInfoUtil.isPostflopPlusInstalled();
    }

    public boolean isGtoRangesPlusInstalled() {
        return otherAppInfoUtil.isGtoRangesPlusInstalled();
    }
}
