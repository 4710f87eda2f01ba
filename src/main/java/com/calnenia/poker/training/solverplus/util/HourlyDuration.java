/*
 * Splits a millisecond duration into whole hours, leftover minutes and leftover seconds. Each part
 * is computed on first request and cached in a nullable Long field. getMinutes builds on getHours
 * and getSeconds on both, so the three parts stay consistent.
 */
package com.calnenia.poker.training.solverplus.util;

public class HourlyDuration {

    private Long cachedHours;
    private Long cachedMinutesInHour;
    private Long cachedSecondsInMinutes;

    private final long durationInMilliseconds;

    /**
     * Multiplies in long arithmetic, so 90 minutes becomes 5,400,000 ms without int overflow.
     */
    public static HourlyDuration fromMinutes(int minutes) {
        return new HourlyDuration(minutes * 60L * 1000L);
    }

    public HourlyDuration(long timeInMillis) {
        durationInMilliseconds = timeInMillis;
    }

    /**
     * @return whole hours
     */
    public int getHours() {
        if (cachedHours == null) {
            cachedHours = (durationInMilliseconds / 1000 / 60 / 60);
        }
        return cachedHours.intValue();
    }

    /**
     * @return remaining number of minutes whole to the hour
     */
    public int getMinutes() {
        if (cachedMinutesInHour == null) {
            int hours = getHours();
            cachedMinutesInHour = ((durationInMilliseconds / 1000 / 60) - (hours * 60));
        }
        return cachedMinutesInHour.intValue();
    }

    /**
     * @return remaining number of seconds whole to the minute
     */
    public int getSeconds() {
        if (cachedSecondsInMinutes == null) {
            int hours = getHours();
            int minutes = getMinutes();

            // Example: 3,725,000 ms gives 1 hour and 2 minutes, so seconds are 3725 - 120 - 3600 =
            // 5.
            cachedSecondsInMinutes = (durationInMilliseconds / 1000) - (minutes * 60) - (hours * 60 * 60);
        }
        return cachedSecondsInMinutes.intValue();
    }

}
