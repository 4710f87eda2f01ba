/*
 * Turns stack sizes, dates, times and millisecond durations into display strings. Dates and times
 * go through per-thread SimpleDateFormat instances, created lazily on each thread's first use,
 * because that class keeps mutable state while formatting. Duration splitting is delegated to
 * Duration, and the hour field is left out when it is zero.
 */
package com.calnenia.poker.training.solverplus.util;

import com.calnenia.poker.training.solverplus.spots.StackSize;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

public class FormatUtils {

    private static final int ONE_MILLION = 1_000_000;
    private static final int ONE_THOUSAND = 1_000;
    private static final int ROUNDING = BigDecimal.ROUND_HALF_UP;
    private static final int SCALE = 1;
    /**
     * Suffix table ordered from the largest threshold down to 1000, each ScaleUnit pairing a
     * minimum value with its one-letter suffix.
     */
    private static final List<ScaleUnit> SHORTENED_VALUE_TRANSLATIONS = new ArrayList<>(Arrays.asList(
            new ScaleUnit(1000000000000000000000000d, "Y"),
            new ScaleUnit(1000000000000000000000d, "Z"),
            new ScaleUnit(1000000000000000000d, "E"),
            new ScaleUnit(1000000000000000d, "P"),
            new ScaleUnit(1000000000000d, "T"),
            new ScaleUnit(1000000000d, "B"),
            new ScaleUnit(1000000d, "M"),
            new ScaleUnit(1000d, "k")
    ));

    /**
     * Renders the stack size in plain, non-scientific notation, drops trailing zeros after the
     * point, then appends " BB".
     */
    public static String formatStackSize(StackSize stackSize) {
        String plainStackSize = stackSize.getStacksize().toPlainString();

        StringBuilder sb = new StringBuilder();

        // Order matters: ".00" must be tested before ".0", so "100.00" becomes "100" rather than
        // "100.0".
        if (plainStackSize.endsWith(".00")) {
            plainStackSize = plainStackSize.substring(0, plainStackSize.length() - 3);
        } else if (plainStackSize.endsWith(".0")) {
            plainStackSize = plainStackSize.substring(0, plainStackSize.length() - 2);
        } else if (plainStackSize.matches("[0-9]+\\.[0-9]+0")) {
            plainStackSize = plainStackSize.substring(0, plainStackSize.length() - 1);
        }

        sb.append(plainStackSize).append(" BB");

        return sb.toString();
    }

    public static String formatDate(Date date) {
        return DATE_FORMATTER.get().format(date);
    }

    public static String formatTime(Date date) {
        return TIME_FORMATTER.get().format(date);
    }

    public static String formatDuration(long milliSeconds) {
        // Negative input is logged and clamped to zero, so the result is "00:00".
        if (milliSeconds < ZERO) {
            AppLog.warn("Milliseconds [" + milliSeconds + "]ms is less than 0 ... normalizing to 0");
            milliSeconds = ZERO;
        }

        Duration duration = new Duration(milliSeconds);

        long second = duration.getSeconds();
        long minute = duration.getMinutes();
        long hour = duration.getHours();

        final DecimalFormat decimalFormat = new DecimalFormat("00");

        String formattedDuration;
        // Hours appear only when non-zero and are not padded, while minutes and seconds always
        // take two digits. For example, hour 1, minute 2, second 3 gives "1:02:03", and hour 0,
        // minute 5, second 7 gives "05:07".
        if (hour > 0) {
            formattedDuration = hour + ":" + decimalFormat.format(minute);
            formattedDuration += ":" + decimalFormat.format(second);
        } else {
            formattedDuration = decimalFormat.format(minute) + ":" + decimalFormat.format(second);
        }

        return formattedDuration;
    }

    /**
     * One formatter instance per thread.
     */
    private static ThreadLocal<SimpleDateFormat> DATE_FORMATTER =
            new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    // Unpadded day, abbreviated month name and four-digit year, in the default
                    // locale.
                    return new SimpleDateFormat("d MMM yyyy");
                }
            };

    private static ThreadLocal<SimpleDateFormat> TIME_FORMATTER =
            new ThreadLocal<SimpleDateFormat>() {
                @Override
                protected SimpleDateFormat initialValue() {
                    // 12-hour clock with an unpadded hour and an AM/PM marker, in the default
                    // locale.
                    return new SimpleDateFormat("h:mm a");
                }
            };

    private static ThreadLocal<NumberFormat> CURRENCY_FORMATTER =
            new ThreadLocal<NumberFormat>() {
                @Override
                protected NumberFormat initialValue() {
                    return NumberFormat.getCurrencyInstance();
                }
            };

    private static ThreadLocal<NumberFormat> NUMBER_FORMATTER =
            new ThreadLocal<NumberFormat>() {
                @Override
                protected NumberFormat initialValue() {
                    return new DecimalFormat("#,###.##");
                }
            };

    public static final int ZERO = 0;
}
