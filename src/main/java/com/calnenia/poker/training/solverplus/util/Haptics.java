/*
 * Vibrates for 100 ms. On API 26 and later it uses the light-amplitude effect from
 * NotificationChannels; older versions, which lack VibrationEffect, get the plain duration call.
 */
package com.calnenia.poker.training.solverplus.util;

import android.content.Context;
import android.os.Build;
import android.os.Vibrator;

public class Haptics {
    public static void vibrate(Context context) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            vibrator.vibrate(NotificationChannels.createLightVibration(100));
        } else {
            vibrator.vibrate(100);
        }
    }
}
