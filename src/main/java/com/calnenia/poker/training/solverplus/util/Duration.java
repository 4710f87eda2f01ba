/*
 * Splits a millisecond span into whole hours, the remaining minutes and the remaining seconds.
 * Each part is computed once and cached in a nullable field. getSeconds depends on getMinutes,
 * which depends on getHours.
 */
package com.calnenia.poker.training.solverplus.util;

public class Duration {

    private final long durationInMilliseconds;
    private Long cachedSecondsInMinutes;
    private Long cachedMinutesInHour;
    private Long cachedHours;

    public Duration(long durationInMilliseconds) {
        this.durationInMilliseconds = durationInMilliseconds;
    }

    public int getHours() {
        if (cachedHours == null) {
            // Integer division truncates at each step, so milliseconds below a full second are
            // dropped.
            long secondsOfDuration = durationInMilliseconds / 1000;
            long minutesOfDuration = secondsOfDuration / 60;
            long hoursOfDuration = minutesOfDuration / 60;
            cachedHours = Long.valueOf(hoursOfDuration);
        }
        return cachedHours.intValue();
    }

    public int getMinutes() {
        if (cachedMinutesInHour == null) {
            int hours = getHours();

            int minutesWithinHour = hours * 60;
            long secondsOfDuration = durationInMilliseconds / 1000;
            long minutesOfDuration = secondsOfDuration / 60;
            // Example: 3,725,000 ms is 3725 s and 62 min; hours is 1, so minutes is 62 - 60 = 2
            // and seconds is 3725 - (120 + 3600) = 5.
            long minutesWithinFraction = minutesOfDuration - minutesWithinHour;
            cachedMinutesInHour = Long.valueOf(minutesWithinFraction);
        }
        return cachedMinutesInHour.intValue();
    }

    public int getSeconds() {
        if (cachedSecondsInMinutes == null) {
            int hours = getHours();
            int minutes = getMinutes();

            int secondsWithinTheFraction = (minutes * 60) + (hours * 60 * 60);
            long secondsOfDuration = durationInMilliseconds / 1000;
            long leftOver = secondsOfDuration - secondsWithinTheFraction;
            cachedSecondsInMinutes = Long.valueOf(leftOver);
        }
        return cachedSecondsInMinutes.intValue();
    }

}
