/*
 * Exercises SonarQubeDataUtils on small hand-built inputs: a "language=value;..." string read with
 * a locale-aware UnitUtils, a measure lookup in a project summary, and issue counts per status
 * pooled over several rules, plus a filter of rules by type. The private rule helper builds each
 * rule with one SonarIssue per status it is given.
 */
package es.bravofen.report.manager.utils;

import static org.junit.jupiter.api.Assertions.assertEquals;

import es.lornelio.api.SonarIssue;
import es.lornelio.api.SonarQubeProjectSummary;
import es.lornelio.api.SonarQubeIssuesPerRule;

import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.junit.jupiter.api.Test;
import org.sonar.api.rules.RuleType;
import org.sonarqube.ws.Common;

/**
 * Tests of the rules that turn SonarQube measures and issues into what the reports draw.
 */
class SonarQubeDataUtilsTest {

    @Test
    void languageDistributionReadsLocaleNumbersAndSkipsBadPairs() {
        // With English separators "1,234" reads as 1234, while "go= " (blank value) and "broken"
        // (no "=") are dropped without failing the other pairs.
        assertEquals(Map.of("java", 1234, "js", 56),
                SonarQubeDataUtils.getLanguageDistributionMapValues("java=1,234;go= ;js=56;broken", new UnitUtils(Locale.ENGLISH)));
        // Under Spanish rules the dot is the thousands separator, so "1.234" is 1234 and not one
        // point two.
        assertEquals(Map.of("java", 1234),
                SonarQubeDataUtils.getLanguageDistributionMapValues("java=1.234", new UnitUtils(new Locale("es", "ES"))));
        // An empty string gives an empty map rather than an error.
        assertEquals(Map.of(), SonarQubeDataUtils.getLanguageDistributionMapValues("", new UnitUtils(Locale.ENGLISH)));
    }

    @Test
    void aMeasureMissingFromTheSummaryIsAnEmptyString() {
        SonarQubeProjectSummary summary = new SonarQubeProjectSummary();
        summary.setMeasures(Map.of("ncloc", "1,234"));
        assertEquals("1,234", SonarQubeDataUtils.getMeasureValueForReport(summary, "ncloc"));
        // A metric absent from the measures map yields an empty string instead of null or an
        // exception.
        assertEquals("", SonarQubeDataUtils.getMeasureValueForReport(summary, "bugs"));
    }

    @Test
    void issuesArePooledAcrossRulesByStatusAndFilteredByType() {
        SonarQubeIssuesPerRule bug = rule(RuleType.BUG, "OPEN", "OPEN", "CLOSED");
        SonarQubeIssuesPerRule smell = rule(RuleType.CODE_SMELL, "OPEN");
        Map<String, Integer> byStatus = SonarQubeDataUtils.getSonarqubeIssuesByStatusMap(List.of(bug, smell));
        // OPEN counts two issues from the bug rule plus one from the smell rule, giving 3, so
        // counts are per issue, not per rule.
        assertEquals(Map.of("OPEN", 3, "CLOSED", 1), byStatus);
        assertEquals("3", SonarQubeDataUtils.getIssueValueByStatus(byStatus, "OPEN", Locale.ENGLISH));
        // A status with no issues is reported as "0" rather than missing.
        assertEquals("0", SonarQubeDataUtils.getIssueValueByStatus(byStatus, "REOPENED", Locale.ENGLISH));
        // The filter takes the web-service Common.RuleType while the rules hold org.sonar.api
        // RuleType; CODE_SMELL matches across the two enums and only the smell rule is kept.
        assertEquals(List.of(smell), SonarQubeDataUtils.filterIssueBreakdownByRuleType(List.of(bug, smell), Common.RuleType.CODE_SMELL));
    }

    /**
     * Builds a rule of the given type with one issue per status, adding them through the list that
     * getIssueList returns.
     */
    private static SonarQubeIssuesPerRule rule(RuleType type, String... statuses) {
        SonarQubeIssuesPerRule rule = new SonarQubeIssuesPerRule();
        rule.setRuleType(type);
        for (String status : statuses) {
            SonarIssue issue = new SonarIssue();
            issue.setStatus(status);
            rule.getIssueList().add(issue);
        }
        return rule;
    }
}
