/*
 * Formats milliseconds as two-digit minutes and seconds, truncating, with minutes not wrapped at
 * 60.
 */
package app;

import java.util.Locale;

public class TimeFormatter {

    /**
     * Milliseconds as MM:SS.
     */
    public static String format(final long ms) {

        return String.format(Locale.US, "%02d:%02d", ms / 60000, ms / 1000 % 60);
    }
}
