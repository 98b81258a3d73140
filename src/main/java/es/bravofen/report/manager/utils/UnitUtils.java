package es.bravofen.report.manager.utils;

import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class contains multiple methods we use to process and format number strings
 */
public class UnitUtils {

    private static final Logger LOGGER = LoggerFactory.getLogger(UnitUtils.class);

    private static final String DOT_CHARACTER = ".";

    private static final String COMMA_CHARACTER = ",";

    private static final char DOT_CHAR = '.';

    /**
     * Non-breaking space, which some locales use as their thousands separator.
     */
    private static final char NBSP_CHAR = (char) 160;

    public static final char COMMA_CHAR = ',';

    private Locale userLocale;

    /**
     * Constructor
     *
     * @param locale User locale
     */
    public UnitUtils(Locale locale) {
        // The locale must not be null.
        this.userLocale = (Locale) locale.clone();
    }

    /**
     * Formats a number and transforms it to a string that contains the number and its corresponding unit in k (kilo), M (mega), G (giga), T (tera), P (peta) or
     * E (exa)
     *
     * @param num Number
     * @return The number with its unit as a string
     */
    public String numberWithUnit(String num) {

        String unformattedNumStr = num;
        try {

            // If the user locale is not available on this system, fall back to english locale
            if (!isLocaleSupported(userLocale)) {
                LOGGER.warn("NumberWithUnit: User locale ({}) not supported, we use english locale...", userLocale);
                // The fallback replaces the field, so every later call on this instance also uses
                // English.
                userLocale = new Locale("en");
            }

            num = getNumberWithoutSymbols(num);
            if (num == null) {
                return "-";
            }
            long numLong = Long.parseLong(num);
            // Large negatives are made positive for scaling, and the sign is restored after
            // formatting.
            if (numLong < -1000) {
                numLong *= -1;
            }
            if (numLong < 1000) {
                return numLong + "";
            }
            // The exponent picks the unit. For example, 1500 gives exp 1 and "1.5 k", and 2500000
            // gives exp 2 and "2.5 M", with the decimal mark taken from the locale.
            int exp = (int) (Math.log(numLong) / Math.log(1000));

            String result = String.format(userLocale, "%.1f %c", numLong / Math.pow(1000, exp), "kMGTPE".charAt(exp - 1));
            // The original string is parsed again because numLong has already lost its sign.
            if (Long.parseLong(num) < -1000) {
                result = "-" + result;
            }
            return result;

        } catch (NumberFormatException ex) {
            LOGGER.error("Error calculating number unit from ({}), reason -> {}", num, ex.getMessage());
            LOGGER.debug("Error calculating number unit from ({})", num, ex);
            // On a parse failure the caller gets back the string it passed in, unchanged.
            return unformattedNumStr;
        }
    }

    /**
     * Check if locale is supported in the system
     *
     * @param locale User locale
     * @return true if the locale is supported in the system, false if not
     */
    private boolean isLocaleSupported(Locale locale) {
        // Support means exact equality with a NumberFormat locale, so a locale with extra variant
        // or extension data counts as unsupported.
        return locale != null && Arrays.stream(NumberFormat.getAvailableLocales()).collect(Collectors.toList()).contains(locale);
    }

    /**
     * Removes thousands separators and non-breaking spaces from a number string and drops its decimal part, according to the user locale. This is useful
     * to be able to parse a string into a number easily
     *
     * @param num Number string
     * @return A string containing only the integer part of the number
     */
    public String getNumberWithoutSymbols(String num) {

        // If the user locale is not available on this system, fall back to english locale
        if (!isLocaleSupported(userLocale)) {
            LOGGER.warn("GetNumberWithoutSymbols: User locale ({}) not supported, we use english locale...", userLocale);
            userLocale = new Locale("en");
        }

        if (num == null) {
            return null;
        }
        // A string with no dot, comma or non-breaking space is returned as it is.
        if (num.contains(DOT_CHARACTER) || num.contains(COMMA_CHARACTER) || num.contains(String.valueOf(NBSP_CHAR))) {
            DecimalFormat format = (DecimalFormat) NumberFormat.getInstance(userLocale);
            num = num.replace(String.valueOf(NBSP_CHAR), "");
            // The decimal part is cut, so with a comma locale "1.234,56" becomes "1234" and with a
            // dot locale "1,234.56" becomes "1234". A locale with another separator only loses
            // non-breaking spaces.
            if (format.getDecimalFormatSymbols().getDecimalSeparator() == COMMA_CHAR) {

                // We don't have to save any decimal as we just remove it, but all the other periods should be deleted as they are used just to separate
                // thousands
                num = num.replace(DOT_CHARACTER, "").replace(String.valueOf(NBSP_CHAR), "");
                if (num.contains(COMMA_CHARACTER)) {
                    num = num.substring(0, num.indexOf(COMMA_CHARACTER)).replace(COMMA_CHARACTER, "");
                }
            } else if (format.getDecimalFormatSymbols().getDecimalSeparator() == DOT_CHAR) {

                // We don't have to save any decimal as we just remove it, but all the other commas should be deleted as they are used just to separate thousands
                num = num.replace(COMMA_CHARACTER, "");
                if (num.contains(DOT_CHARACTER)) {
                    num = num.substring(0, num.indexOf(DOT_CHARACTER)).replace(DOT_CHARACTER, "");
                }
            }
            return num;
        } else {
            return num;
        }
    }

    /**
     * This method is used to transform a map that contains string written numbers as values (eg: ("LiquidTemplate", "123"), ("Java", "333"), (("JavaScript", " ")) to a
     * map that contains integers parsed from the original string values map
     *
     * @param stringValues Map that contains string numeric values
     * @param unitUtils    Unit utils required to build and format the numbers
     * @return Map that contains string values parsed to integers
     */
    public static Map<String, Integer> getStringMapValuesToIntegerMapValue(Map<String, String> stringValues, UnitUtils unitUtils) {
        Map<String, Integer> integerValues = new HashMap<>();
        // A bad value, such as " " or null, is logged and skipped; the other entries are kept.
        for (Map.Entry<String, String> entry : stringValues.entrySet()) {
            try {
                integerValues.put(entry.getKey(), Integer.parseInt(unitUtils.getNumberWithoutSymbols(entry.getValue())));
            } catch (Exception ex) {
                LOGGER.error("Unable to parse string map value -> {}", ex.getMessage());
                LOGGER.debug("Unable to parse string map value.", ex);
            }
        }
        return integerValues;
    }

}
