/*
 * Extends the single-project data with an overview summary and a map of history measures keyed by
 * string. Both are created empty in the constructor, so readers get non-null objects by default.
 * The getter returns the live map, so changes made through it affect this object, and the setters
 * replace the references without copying.
 */
package es.bravofen.report.manager.data;

import es.lornelio.api.SonarQubeHistoryMeasure;
import es.lornelio.api.SonarQubeOverviewSummary;

import java.util.HashMap;
import java.util.Map;

public class MultiProjectReportData extends SingleProjectReportData {

    private SonarQubeOverviewSummary sonarQubeOverviewSummary;

    private Map<String, SonarQubeHistoryMeasure> historyMeasureMap;

    public MultiProjectReportData() {
        this.sonarQubeOverviewSummary = new SonarQubeOverviewSummary();
        this.historyMeasureMap = new HashMap<>();
    }

    public SonarQubeOverviewSummary getSonarQubeOverviewSummary() {
        return sonarQubeOverviewSummary;
    }

    public void setSonarQubeOverviewSummary(SonarQubeOverviewSummary sonarQubeOverviewSummary) {
        this.sonarQubeOverviewSummary = sonarQubeOverviewSummary;
    }

    public Map<String, SonarQubeHistoryMeasure> getHistoryMeasureMap() {
        return historyMeasureMap;
    }

    public void setHistoryMeasureMap(Map<String, SonarQubeHistoryMeasure> historyMeasureMap) {
        this.historyMeasureMap = historyMeasureMap;
    }
}
