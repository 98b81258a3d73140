package es.bravofen.report.manager.utils;

import es.lornelio.api.SonarIssue;
import es.lornelio.api.SonarQubeHotspotsPerCategory;
import es.lornelio.api.SonarQubeIssuesPerRule;
import es.lornelio.api.SonarQubeProjectSummary;
import es.lornelio.utils.FormatUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.stream.Collectors;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.sonarqube.ws.Common;

/**
 * This class contains methods required to transform SonarQube data
 */
public class SonarQubeDataUtils {


    public static final String SEMI_COLON_PARAM = ";";
    public static final String EQUALS_PARAM = "=";
    private static final Logger LOG = LoggerFactory.getLogger(SonarQubeDataUtils.class);

    /**
     * Empty constructor
     */
    private SonarQubeDataUtils() {
    }

    /**
     * Build a map that represents multiple security hotspots categories (representing different resolutions) with their total count
     *
     * @param hotspotsPerCategory Security hotspot categories
     * @return Security hotspot categories with their total count
     */
    public static Map<String, Integer> getSecurityHotspotsByResolution(List<SonarQubeHotspotsPerCategory> hotspotsPerCategory) {

        // Each list entry counts once under its resolution; an empty or absent list gives an empty
        // map.
        Map<String, Integer> hotspotsCount = new HashMap<>();
        if (ParamsUtils.hasValue(hotspotsPerCategory)) {
            for (SonarQubeHotspotsPerCategory hotspot : hotspotsPerCategory) {
                String key = hotspot.getResolution();
                // A null resolution is kept as its own key, since HashMap accepts a null key.
                hotspotsCount.put(key, hotspotsCount.getOrDefault(key, 0) + 1);
            }
        }
        return hotspotsCount;
    }

    /**
     * Build a map that represents multiple issue breakdown statuses with their total count
     *
     * @param breakdownByRule Issue breakdown by rule
     * @return Issue breakdown with their total count
     */
    public static Map<String, Integer> getSonarqubeIssuesByStatusMap(List<SonarQubeIssuesPerRule> breakdownByRule) {

        // The list must not be null. Issues of all rules are pooled first, so an empty rule list
        // or rules without issues give an empty map.
        Map<String, Integer> issueBreakdown = new HashMap<>();
        List<SonarIssue> issues = new ArrayList<>();
        for (SonarQubeIssuesPerRule rule : breakdownByRule) {
            issues.addAll(rule.getIssueList());
        }
        for (SonarIssue issue : issues) {
            String key = issue.getStatus();
            issueBreakdown.put(key, issueBreakdown.getOrDefault(key, 0) + 1);
        }
        return issueBreakdown;
    }

    /**
     * Filter the list of issue breakdown by rule of a given rule type
     *
     * @param breakdownByRule Issue breakdown by rule we would like to use to filter by rule type
     * @param ruleType        Rule type we would like to filter from the list
     * @return List of issue breakdown by rule with the desired rule type
     */
    public static List<SonarQubeIssuesPerRule> filterIssueBreakdownByRuleType(List<SonarQubeIssuesPerRule> breakdownByRule, Common.RuleType ruleType) {
        // Matching is by constant name, and input order is kept.
        return breakdownByRule.stream().filter(rule -> rule.getRuleType().name().equals(ruleType.name())).collect(Collectors.toList());
    }

    /**
     * Gets string representation of the total of issues in a given status.
     *
     * @param issuesStatusMap  Issue breakdown by status with their corresponding total count
     * @param status           Status to filter and get its total count
     * @param locale           User locale
     * @return The total amount of issues for the desired status in a given locale format
     */
    public static String getIssueValueByStatus(Map<String, Integer> issuesStatusMap, String status, Locale locale) {
        // A status missing from the map is shown as a formatted 0 rather than failing.
        return FormatUtils.getNumber(locale).format(issuesStatusMap.getOrDefault(status, 0));
    }

    /**
     * Gets language distribution values for the map that represents the breakdown
     *
     * @param value     Language distribution as "language=lines" pairs separated by semicolons
     * @param unitUtils Unit utils used to strip number symbols
     * @return Language distribution map
     */
    public static Map<String, Integer> getLanguageDistributionMapValues(String value, UnitUtils unitUtils) {
        Map<String, Integer> distribution = new HashMap<>();

        // The input holds pairs such as "java=1,234;js=56", which with an English locale give
        // {java=1234, js=56}.
        if (ParamsUtils.hasValue(value)) {
            String[] lgSplit = value.split(SEMI_COLON_PARAM);
            for (String lg : lgSplit) {
                String[] lgAndLines = lg.split(EQUALS_PARAM);
                // A pair without exactly one "=" is skipped silently; a bad number is logged and
                // skipped, so the pairs after it are still read.
                try {
                    if (lgAndLines.length == 2) {
                        distribution.put(lgAndLines[0], Integer.parseInt(unitUtils.getNumberWithoutSymbols(lgAndLines[1])));
                    }
                } catch (Exception ex) {
                    LOG.error("Unable to parse string map value -> {}", ex.getMessage());
                    LOG.debug("Unable to parse string map value.", ex);
                }
            }
        }
        return distribution;
    }

    /**
     * Returns a project's measure value for a given metric key. The desired measure will only be in the return value if the metric exists in the measures map
     *
     * @param projectSummary SonarQube project summary
     * @param metric         The desired metric we would like to check to get its value
     * @return Metric's measure value if it's available or an empty string
     */
    public static String getMeasureValueForReport(SonarQubeProjectSummary projectSummary, String metric) {

        // An empty or absent measures map gives an empty string.
        if (!ParamsUtils.mapHasValue(projectSummary.getMeasures())) {
            return "";
        }

        return projectSummary.getMeasures().getOrDefault(metric, "");
    }
}
