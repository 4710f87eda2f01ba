/*
 * Millisecond constants, each built from the one before it, so ONE_HOUR is 3_600_000 and ONE_DAY
 * is 86_400_000.
 */
package com.calnenia.poker.training.solverplus.util;

public class TimeUnits {
    public static long ONE_SECOND = 1000;
    public static long ONE_MINUTE = 60 * ONE_SECOND;
    public static long ONE_HOUR = 60 * ONE_MINUTE;
    public static long ONE_DAY = 24 * ONE_HOUR;
    public static long ONE_WEEK = 7 * ONE_DAY;
}
