// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.api;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The measure history of a project: for each metric key ("bugs", "coverage" ...) the list of
 * its values over time, oldest first.
 */
public class SonarQubeHistoryMeasure {
    private Map<String, List<SonarQubeHistoryMetricValue>> historyMetricMapValues = new HashMap<>();

    public Map<String, List<SonarQubeHistoryMetricValue>> getHistoryMetricMapValues() {
        return historyMetricMapValues;
    }

    public void setHistoryMetricMapValues(Map<String, List<SonarQubeHistoryMetricValue>> historyMetricMapValues) {
        this.historyMetricMapValues = historyMetricMapValues;
    }
}
