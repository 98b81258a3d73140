// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.utils;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Locale;

/**
 * Locale-aware formats and the conversion of numeric grades to rating letters.
 */
public final class FormatUtils {

    /**
     * Rating letters, best first: grade 1 is "A", grade 5 is "E".
     */
    private static final String[] RATINGS = {"A", "B", "C", "D", "E"};

    /**
     * Lowest share (percent) of projects passing their quality gate for each health rating, from
     * "A" to "D"; anything below the last bound is "E".
     */
    private static final long[] HEALTH_RATING_MIN_PERCENT = {80L, 60L, 40L, 20L};

    private FormatUtils() {
    }

    /**
     * @param locale locale whose grouping and decimal separators are used
     * @return a general number format for the locale (formats and parses)
     */
    public static NumberFormat getNumber(Locale locale) {
        return NumberFormat.getNumberInstance(locale);
    }

    /**
     * @param locale locale whose date conventions are used
     * @return a medium-length date format for the locale, e.g. "Mar 4, 2024" in English
     */
    public static DateFormat getDate(Locale locale) {
        return DateFormat.getDateInstance(DateFormat.MEDIUM, locale);
    }

    /**
     * Converts a numeric grade to its rating letter: 1 is "A", 2 "B", 3 "C", 4 "D" and 5 "E".
     * Grades below 1 count as 1 and above 5 as 5.
     *
     * @param rating numeric grade
     * @return the rating letter
     */
    public static String toRating(long rating) {
        int index = (int) Math.max(1L, Math.min(RATINGS.length, rating)) - 1;
        return RATINGS[index];
    }

    /**
     * Converts the share of projects that pass their quality gate to a health rating: 80 % or
     * more is "A", 60 % "B", 40 % "C", 20 % "D", below that "E".
     *
     * @param health percentage (0 to 100) of projects passing their quality gate
     * @return the health rating letter
     */
    public static String toHealthRating(Long health) {
        for (int i = 0; i < HEALTH_RATING_MIN_PERCENT.length; i++) {
            if (health >= HEALTH_RATING_MIN_PERCENT[i]) {
                return RATINGS[i];
            }
        }
        return RATINGS[RATINGS.length - 1];
    }
}
