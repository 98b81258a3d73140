/*
 * Holds the data for a report grouped by project tag: a map from tag to project keys, a map from
 * tag to its OverviewTagData, the branch, and the server version and edition. The full constructor
 * works out totalProjects once, and lookups by tag return null for a tag missing from either map.
 */
package es.bravofen.report.manager.data;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OverviewTagsReportData extends ReportData {

    private final Map<String, List<String>> portfolioMap;
    private final Map<String, OverviewTagData> portfolioData;
    private final int totalProjects;
    private final String sonarEdition;
    private final String sonarVersion;

    /**
     * Empty maps and placeholder strings, so totalProjects is 0 and getProjectTags returns an
     * empty list.
     */
    public OverviewTagsReportData() {
        this.portfolioMap = new HashMap<>();
        this.portfolioData = new HashMap<>();
        this.branch = "main branch";
        this.totalProjects = 0;
        this.sonarEdition = "edition";
        this.sonarVersion = "version";
    }

    public OverviewTagsReportData(Map<String, List<String>> portfolioMap, Map<String, OverviewTagData> portfolioData, String branch, String sonarVersion, String sonarEdition) {
        this.portfolioMap = portfolioMap;
        this.portfolioData = portfolioData;
        if (branch != null) {
            this.branch = branch;
        } else {
            this.branch = "main branch";
        }
        this.totalProjects = computeTotalProjects(portfolioMap);
        this.sonarVersion = sonarVersion;
        this.sonarEdition = sonarEdition;
    }

    /**
     * Counts list entries, not distinct projects. For example, tags {a:[p1,p2], b:[p2]} give 3
     * because p2 is counted under both tags. A null list value throws NullPointerException.
     */
    private int computeTotalProjects(Map<String, List<String>> map) {
        int count = 0;
        for (List<String> projectKeys : map.values()) {
            count += projectKeys.size();
        }
        return count;
    }

    public int getTotalProjects() {
        return totalProjects;
    }

    /**
     * Returns a new list in the map's iteration order, so edits to it do not change the tag map.
     */
    public List<String> getProjectTags() {
        return new ArrayList<>(portfolioMap.keySet());
    }

    public List<String> getPortfolioProjectKeys(String projectTag) {
        return portfolioMap.get(projectTag);
    }

    public OverviewTagData getPortfolioData(String projectTag) {
        return portfolioData.get(projectTag);
    }

    public String getSonarEdition() {
        return sonarEdition;
    }

    public String getSonarVersion() {
        return sonarVersion;
    }
}
