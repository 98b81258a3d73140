// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.api;

/**
 * One point of a metric's history: the metric key, the analysis date (ISO-8601 with offset,
 * e.g. "2024-02-19T08:49:38+0100") and the value as SonarQube returns it (a string).
 */
public class SonarQubeHistoryMetricValue {
    private String metricKey;
    private String date;
    private String value;

    public void setMetricKey(String metricKey) {
        this.metricKey = metricKey;
    }

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
