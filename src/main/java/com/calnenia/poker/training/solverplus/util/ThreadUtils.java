/*
 * Sleeps the current thread and returns at once for non-positive values. An interruption ends the
 * sleep early and sets the thread's interrupt flag again, so callers can still see it.
 */
package com.calnenia.poker.training.solverplus.util;

public class ThreadUtils {
    public static void sleep(long millis) {
        if (millis <= 0) {
            return;
        }

        try {
            Thread.sleep(millis);
        } catch (InterruptedException e) {
            e.printStackTrace();
            Thread.currentThread().interrupt();
        }
    }
}
