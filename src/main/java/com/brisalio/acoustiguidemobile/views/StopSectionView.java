/*
 * Formats seconds as m:ss and floors a reached value to a step, shown as a percent or as m:ss.
 */
package com.brisalio.acoustiguidemobile.views;

import java.util.Locale;

/**
 * The formatting helpers of the stop section view that analytics uses.
 */
public class StopSectionView {
    /**
     * Minutes and two-digit seconds: 65 gives "1:05".
     */
    public static String timeString(int seconds) {
        // Locale.ROOT keeps the output independent of the default locale, which the tests change.
        return String.format(Locale.ROOT, "%d:%02d", seconds / 60, seconds % 60);
    }

    /**
     * reached rounded down to a multiple of 10, as formatReachedString(reached, percentage, 10).
     */
    public static String formatReachedString(int reached, boolean percentage) {
        return formatReachedString(reached, percentage, 10);
    }

    /**
     * reached rounded down to a multiple of increment, as "N%" when percentage is true and as
     * timeString of it when false.
     */
    public static String formatReachedString(int reached, boolean percentage, int increment) {
        // Integer division floors: 95 with step 10 gives 90, shown as 1:30; a step of 0 throws
        // ArithmeticException.
        int rounded = reached / increment * increment;
        return percentage ? rounded + "%" : timeString(rounded);
    }
}
