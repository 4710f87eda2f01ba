/*
 * Reports whether each of three companion apps is installed by asking the PackageManager for
 * package info under its fixed package name. isPackageInstalled treats NameNotFoundException as
 * not installed and logs the outcome of every check. The public package-name constants are also
 * used by other classes to build store links.
 */
package com.calnenia.poker.training.solverplus.util;

import android.content.Context;
import android.content.pm.PackageManager;

public class OtherAppInfoUtil {

    /** GtoRanges+ */
    public static final String PACKAGE_NAME_GTORANGES_PLUS = "com.calnenia.pokerrangesplus";

    /** Preflop+ */
    public static final String PACKAGE_NAME_PREFLOP_PLUS = "com.calnenia.preflopplus";

    /** Postflop+ */
    public static final String PACKAGE_NAME_POSTFLOP_PLUS = "com.calnenia.postflopplus";

    private final Context context;

    public OtherAppInfoUtil(Context context) {
        this.context = context;
    }

    public boolean isGtoRangesPlusInstalled() {
        return isPackageInstalled(PACKAGE_NAME_GTORANGES_PLUS);
    }

    public boolean isPreflopPlusInstalled() {
        return isPackageInstalled(PACKAGE_NAME_PREFLOP_PLUS);
    }

    public boolean isPostflopPlusInstalled() {
        return isPackageInstalled(PACKAGE_NAME_POSTFLOP_PLUS);
    }

    private boolean isPackageInstalled(String packageName) {
        AppLog.info("Checking if [" + packageName + "] is installed.");
        PackageManager pm = context.getPackageManager();
        try {
            // Flags 0 asks for basic package info only; the call matters just for whether it
            // throws.
            pm.getPackageInfo(packageName, 0);
            AppLog.info("Yes... app with package name [" + packageName + "] is installed");
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            AppLog.info("No... app with package name [" + packageName + "] is NOT installed");
            return false;
        }
    }
}
