/*
 * Pins down UnitUtils: how numberWithUnit shortens large counts with a k or M suffix in a locale's
 * format, and how locale-formatted strings are read back as integers, including input that can't
 * be parsed.
 */
package es.bravofen.report.manager.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * Tests of the number formatting that every report uses for large counts.
 */
class UnitUtilsTest {

    @Test
    void numberWithUnitScalesAndKeepsTheSign() {
        UnitUtils english = new UnitUtils(Locale.ENGLISH);
        // 999 stays below the scaling point and keeps no unit, while "1,500" reads as 1500 and
        // becomes 1.5 k.
        assertEquals("999", english.numberWithUnit("999"));
        assertEquals("1.5 k", english.numberWithUnit("1,500"));
        // A plain -2500000 without separators scales to 2.5 M and keeps its minus sign.
        assertEquals("-2.5 M", english.numberWithUnit("-2500000"));
        // null gives "-", and unparseable text comes back unchanged.
        assertEquals("-", english.numberWithUnit(null));
        assertEquals("abc", english.numberWithUnit("abc"));
    }

    @Test
    void numberWithUnitReadsAndWritesTheLocaleSeparators() {
        UnitUtils spanish = new UnitUtils(new Locale("es", "ES"));
        // Spanish grouping dots and the decimal part are both dropped: "1.234,56" gives "1234".
        assertEquals("1234", spanish.getNumberWithoutSymbols("1.234,56"));
        // Output uses the locale's decimal comma: "1.500" is 1500, written "1,5 k".
        assertEquals("1,5 k", spanish.numberWithUnit("1.500"));
    }

    @Test
    void stringMapValuesSkipABadValueAndKeepTheOthers() {
        Map<String, String> values = new LinkedHashMap<>();
        values.put("Go", " ");
        values.put("Java", "1,234");
        // The blank Go value is skipped, and Java's "1,234" still becomes 1234.
        assertEquals(Map.of("Java", 1234), UnitUtils.getStringMapValuesToIntegerMapValue(values, new UnitUtils(Locale.ENGLISH)));
    }
}
