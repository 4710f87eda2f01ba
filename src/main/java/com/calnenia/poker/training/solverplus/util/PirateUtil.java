/*
 * Returns the package name of the installer that installed this app, which is null when the
 * installer is unknown.
 */
package com.calnenia.poker.training.solverplus.util;

import android.content.Context;

public class PirateUtil {

    public static String getInstallationSource(Context context) {
        return context.getPackageManager().getInstallerPackageName(context.getPackageName());
    }
}
