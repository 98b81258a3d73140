/*
 * Carries the data for a report on one project: the project summary, issue and hotspot breakdowns,
 * the issue types to include, and facts about the server (cloud flag, commercial flag, edition,
 * version). The constructor fills the summary, both breakdowns and the issue-type filter with
 * fresh defaults, so their getters return non-null until a setter stores null. Every setter keeps
 * the reference it is given.
 */
package es.bravofen.report.manager.data;

import es.lornelio.api.SonarQubeHotspotsBreakdown;
import es.lornelio.api.SonarQubeIssuesBreakdown;
import es.lornelio.api.SonarQubeProjectSummary;
import es.lornelio.model.SonarQubeIssueType;

import org.sonar.api.SonarEdition;

public class SingleProjectReportData extends ReportData {
    /**
     * Protected, unlike the server fields below, so subclasses can read or replace these directly
     * without going through the setters.
     */
    protected SonarQubeProjectSummary sonarQubeProjectSummary;
    protected SonarQubeIssuesBreakdown issuesBreakdown;
    protected SonarQubeHotspotsBreakdown hotspotsBreakdown;
    protected SonarQubeIssueType[] sonarQubeIssueTypes;
    /**
     * Set to false explicitly; the other fields below take Java defaults, so the commercial flag
     * is false and the edition and version stay null until set.
     */
    protected boolean isSonarCloud = false;
    private boolean isCommercialEdition;
    private SonarEdition sonarEdition;
    private String sonarQubeVersion;

    public SingleProjectReportData() {
        this.sonarQubeProjectSummary = new SonarQubeProjectSummary();
        this.issuesBreakdown = new SonarQubeIssuesBreakdown();
        this.hotspotsBreakdown = new SonarQubeHotspotsBreakdown();
        // The default filter is the single value ALL; a caller wanting specific types replaces the
        // whole array with setSonarQubeIssueTypes.
        this.sonarQubeIssueTypes = new SonarQubeIssueType[]{SonarQubeIssueType.ALL};
    }

    public SonarQubeIssuesBreakdown getIssuesBreakdown() {
        return issuesBreakdown;
    }

    public void setIssuesBreakdown(SonarQubeIssuesBreakdown issuesBreakdown) {
        this.issuesBreakdown = issuesBreakdown;
    }

    public SonarQubeHotspotsBreakdown getHotspotsBreakdown() {
        return hotspotsBreakdown;
    }

    public void setHotspotsBreakdown(SonarQubeHotspotsBreakdown hotspotsBreakdown) {
        this.hotspotsBreakdown = hotspotsBreakdown;
    }

    public SonarQubeProjectSummary getSonarQubeProjectSummary() {
        return sonarQubeProjectSummary;
    }

    public void setSonarQubeProjectSummary(SonarQubeProjectSummary sonarQubeProjectSummary) {
        this.sonarQubeProjectSummary = sonarQubeProjectSummary;
    }

    public SonarQubeIssueType[] getSonarQubeIssueTypes() {
        // Returns the stored array itself, so writes into it change this object's filter.
        return sonarQubeIssueTypes;
    }

    public void setSonarQubeIssueTypes(SonarQubeIssueType[] sonarQubeIssueTypes) {
        this.sonarQubeIssueTypes = sonarQubeIssueTypes;
    }

    public boolean isSonarCloud() {
        return isSonarCloud;
    }

    public void setIsSonarCloud(boolean isSonarCloud) {
        this.isSonarCloud = isSonarCloud;
    }

    public boolean isCommercialEdition() {
        return isCommercialEdition;
    }

    public void setCommercialEdition(boolean isCommercialEdition) {
        this.isCommercialEdition = isCommercialEdition;
    }

    public SonarEdition getSonarEdition() {
        return sonarEdition;
    }

    public void setSonarEdition(SonarEdition sonarEdition) {
        this.sonarEdition = sonarEdition;
    }

    public String getSonarQubeVersion() {
        return sonarQubeVersion;
    }

    public void setSonarQubeVersion(String sonarQubeVersion) {
        this.sonarQubeVersion = sonarQubeVersion;
    }
}
