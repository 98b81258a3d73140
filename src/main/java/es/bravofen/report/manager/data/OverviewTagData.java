/*
 * An immutable holder for one tag group: its name, the keys of the projects under it, an overview
 * summary and a health rating string. The fields are final, but the project key list is stored and
 * returned as the same reference, never copied.
 */
package es.bravofen.report.manager.data;

import es.lornelio.api.SonarQubeOverviewSummary;

import java.util.List;

public class OverviewTagData {

    private final String name;
    private final List<String> projectKeys;

    private final SonarQubeOverviewSummary overviewSummary;

    private final String healthRating;

    public OverviewTagData(String name, List<String> projectKeys, SonarQubeOverviewSummary overviewSummary, String healthRating) {
        this.name = name;
        this.projectKeys = projectKeys;
        this.overviewSummary = overviewSummary;
        this.healthRating = healthRating;
    }

    public List<String> getProjectKeys() {
        return projectKeys;
    }

    public String getName() {
        return name;
    }

    public SonarQubeOverviewSummary getOverviewSummary() {
        return overviewSummary;
    }

    public String getHealthRating() {
        return healthRating;
    }
}
