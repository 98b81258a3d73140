/*
 * Collects what an overview report shows for one analysis: a summary, issues and hotspots
 * breakdowns, and a rule lookup keyed by rule key. It also holds the branch inherited from
 * ReportData and the server version and edition strings. The no-argument constructor fills every
 * field with empty objects from ReportDataHelper or literal placeholder strings. The full
 * constructor stores the given objects as passed and only substitutes "main branch" for a null
 * branch. Rules are added one at a time through putRule and found through getRule, which throws
 * instead of returning null for an unknown key.
 */
package es.bravofen.report.manager.data;

import es.bravofen.report.manager.utils.ReportDataHelper;
import es.lornelio.api.SonarQubeHotspotsBreakdown;
import es.lornelio.api.SonarQubeIssuesBreakdown;
import es.lornelio.api.SonarQubeOverviewSummary;

import java.util.HashMap;
import java.util.Map;
import java.util.NoSuchElementException;

import org.jetbrains.annotations.NotNull;
import org.sonarqube.ws.Rules;

public class OverviewReportData extends ReportData {

    private SonarQubeOverviewSummary overviewSummary;

    private SonarQubeIssuesBreakdown issuesBreakdown;

    private SonarQubeHotspotsBreakdown hotspotsBreakdown;

    /**
     * The reference is final, but putRule changes the map in place. With the full constructor this
     * is the caller's own map, so added entries appear there too, and an unmodifiable map would
     * make putRule throw UnsupportedOperationException.
     */
    private final Map<String, Rules.Rule> rules;

    private String sonarVersion;

    private String sonarEdition;

    public OverviewReportData() {
        this.rules = new HashMap<>();

        this.issuesBreakdown = ReportDataHelper.createEmptySonarQubeIssuesBreakdown();

        this.hotspotsBreakdown = ReportDataHelper.createEmptySonarQubeHotspotsBreakdown();

        this.overviewSummary = ReportDataHelper.createEmptySonarQubeOverviewSummary();

        this.branch = "main branch";

        this.sonarVersion = "version";

        this.sonarEdition = "edition";

    }

    /**
     * Only branch is checked for null. sonarVersion and sonarEdition can end up null, unlike the
     * placeholders set by the no-argument constructor.
     */
    public OverviewReportData(SonarQubeOverviewSummary overviewSummary, SonarQubeIssuesBreakdown issuesBreakdown, SonarQubeHotspotsBreakdown hotspotsBreakdown, Map<String, Rules.Rule> rules, String branch, String sonarVersion, String sonarEdition) {

        this.rules = rules;

        this.issuesBreakdown = issuesBreakdown;

        this.hotspotsBreakdown = hotspotsBreakdown;

        this.overviewSummary = overviewSummary;

        if (branch != null) {
            this.branch = branch;
        } else {
            this.branch = "main branch";
        }
        this.sonarEdition = sonarEdition;
        this.sonarVersion = sonarVersion;

    }

    public SonarQubeOverviewSummary getOverviewSummary() {
        return overviewSummary;
    }

    public void setOverviewSummary(SonarQubeOverviewSummary overviewSummary) {
        this.overviewSummary = overviewSummary;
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

    /**
     * For example, getRule("x") with no such key throws NoSuchElementException with the message
     * "Rule x not found!". The containsKey check means a key mapped to null still returns null.
     */
    public Rules.Rule getRule(String ruleKey) throws NoSuchElementException {

        if (rules.containsKey(ruleKey)) {
            return rules.get(ruleKey);
        }

        String message = String.format("Rule %s not found!", ruleKey);
        throw new NoSuchElementException(message);

    }

    /**
     * Keys by rule.getKey(), so a second rule with the same key replaces the first.
     */
    public void putRule(@NotNull Rules.Rule rule) {
        this.rules.put(rule.getKey(), rule);
    }

    public String getSonarEdition() {
        return  sonarEdition;
    }

    public void setSonarEdition(String sonarEdition) {
        this.sonarEdition = sonarEdition;
    }

    public String getSonarVersion() {
        return  sonarVersion;
    }

    public void setSonarVersion(String sonarVersion) {
        this.sonarVersion = sonarVersion;
    }
}
