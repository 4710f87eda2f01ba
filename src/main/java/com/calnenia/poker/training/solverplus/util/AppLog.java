/*
 * Sends every app log message to the platform logger under one shared tag, so a single logcat tag
 * filter shows them all. The error and warn-with-cause variants also pass the throwable, so its
 * stack trace is printed with the message.
 */
package com.calnenia.poker.training.solverplus.util;

import android.util.Log;

public class AppLog {
    private static String TAG = "SOLVER_PLUS";

    public static void debug(String debugMessage) {
        Log.d(TAG, debugMessage);
    }

    public static void error(String errorMessage, Throwable e) {
        Log.e(TAG, errorMessage, e);
    }

    public static void info(String infoMessage) {
        Log.i(TAG, infoMessage);
    }

    public static void warn(String warnMessage) {
        Log.w(TAG, warnMessage);
    }

    public static void warnWithCause(String warnMessage, Throwable cause) {
        Log.w(TAG, warnMessage, cause);
    }
}
