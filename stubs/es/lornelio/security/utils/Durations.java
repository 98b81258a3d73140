// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.security.utils;

/**
 * Formats a {@link Duration} for display.
 */
public final class Durations {

    private static final String DAYS_UNIT = "d";
    private static final String HOURS_UNIT = "h";
    private static final String MINUTES_UNIT = "min";
    private static final String SEPARATOR = " ";

    private Durations() {
    }

    /**
     * Writes a duration as its non-zero parts in days, hours and minutes, e.g. 630 minutes as
     * "1d 2h 30min" and 90 minutes as "1h 30min". No effort at all is "0min".
     *
     * @param duration duration to format
     * @return the formatted duration
     */
    public static String format(Duration duration) {
        StringBuilder text = new StringBuilder();
        append(text, duration.getDays(), DAYS_UNIT);
        append(text, duration.getHours(), HOURS_UNIT);
        append(text, duration.getMinutes(), MINUTES_UNIT);
        return text.length() == 0 ? 0 + MINUTES_UNIT : text.toString();
    }

    private static void append(StringBuilder text, long value, String unit) {
        if (value != 0) {
            if (text.length() > 0) {
                text.append(SEPARATOR);
            }
            text.append(value).append(unit);
        }
    }
}
