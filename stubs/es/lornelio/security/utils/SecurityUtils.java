// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.security.utils;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The CWE Top 25 Most Dangerous Software Weaknesses lists published by MITRE, by year, as bare CWE
 * ids in rank order, and the "on the cusp" lists (ranks 26 to 40) published with them.
 */
public final class SecurityUtils {

    private static final Map<String, List<String>> CWE_TOP_25 = new HashMap<>();
    private static final Map<String, List<String>> CWE_TOP_25_ON_THE_CUSP = new HashMap<>();

    static {
        CWE_TOP_25.put("2021", ranked("787", "79", "125", "20", "78", "89", "416", "22", "352", "434", "306", "190", "502",
            "287", "476", "798", "119", "862", "276", "200", "522", "732", "611", "918", "77"));
        CWE_TOP_25.put("2022", ranked("787", "79", "89", "20", "125", "78", "416", "22", "352", "434", "476", "502", "190",
            "287", "798", "862", "77", "306", "119", "276", "918", "362", "400", "611", "94"));
        CWE_TOP_25.put("2023", ranked("787", "79", "89", "416", "78", "20", "125", "22", "352", "434", "862", "476", "287",
            "190", "502", "77", "119", "798", "918", "306", "362", "269", "94", "863", "276"));
        CWE_TOP_25_ON_THE_CUSP.put("2023", ranked("400", "611", "427", "732", "601", "1321", "120", "770", "295", "203", "401",
            "59", "668", "522", "319"));
    }

    private SecurityUtils() {
    }

    /**
     * @param year year of the list, e.g. "2023"
     * @return the CWE ids of that year's Top 25, rank 1 first; empty for a year with no list
     */
    public static List<String> getCweTop25(String year) {
        return CWE_TOP_25.getOrDefault(year, Collections.emptyList());
    }

    /**
     * @param year year of the list, e.g. "2023"
     * @return the CWE ids "on the cusp" of that year's Top 25 (ranks 26 to 40), rank 26 first;
     *     empty for a year with no list
     */
    public static List<String> getCweTop25OnTheCusp(String year) {
        return CWE_TOP_25_ON_THE_CUSP.getOrDefault(year, Collections.emptyList());
    }

    private static List<String> ranked(String... cweIds) {
        return Collections.unmodifiableList(Arrays.asList(cweIds));
    }
}
