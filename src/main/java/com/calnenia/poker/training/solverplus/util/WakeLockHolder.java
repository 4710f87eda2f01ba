/*
 * Holds at most one partial wake lock, which keeps the CPU running while the screen may turn off,
 * tagged with the given class name. acquire replaces any existing lock. release frees the lock
 * only if it is still held, then clears the field so a later acquire starts fresh.
 */
package com.calnenia.poker.training.solverplus.util;

import android.content.Context;
import android.os.PowerManager;


public class WakeLockHolder {

    private final Class classAcquiringWakeLock;
    private PowerManager.WakeLock wakeLock;

    public WakeLockHolder(Class classAcquiringWakeLock) {
        this.classAcquiringWakeLock = classAcquiringWakeLock;
    }

    public final void acquire(Context bootstrapService) {
        if (wakeLock != null) {
            wakeLock.release();
        }

        PowerManager powerManager = (PowerManager) bootstrapService.getSystemService(Context.POWER_SERVICE);

        wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, classAcquiringWakeLock.getName());
        // No timeout is given, so the CPU stays awake until release is called.
        wakeLock.acquire();
    }

    public final void release() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }

        wakeLock = null;
    }

}
