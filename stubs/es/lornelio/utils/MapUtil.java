// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.utils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.stream.Collectors;

/**
 * Map helpers.
 */
public final class MapUtil {

    private MapUtil() {
    }

    /**
     * Orders a map by its values, highest first, e.g. rule keys by issue count so the rules with
     * the most issues come first. Entries with equal values keep the source map's iteration
     * order.
     *
     * @param map map to order
     * @param <K> key type
     * @param <V> value type
     * @return a new insertion-ordered map with the same entries, by descending value
     */
    public static <K, V extends Comparable<? super V>> Map<K, V> sortByValue(Map<K, V> map) {
        return map.entrySet().stream()
            .sorted(Collections.reverseOrder(Map.Entry.comparingByValue()))
            .collect(Collectors.toMap(Map.Entry::getKey, Map.Entry::getValue, (first, second) -> first, LinkedHashMap::new));
    }
}
