/*
 * Collects the string keys for the single project report's labels as public constants, each a
 * dotted key rather than display text. Most values begin with "single.project.report.". The
 * hotspot, issue-breakdown and issue-status groups use the shorter "single.project." prefix, so a
 * search on one prefix misses the other. One constant holds only a suffix rather than a whole key.
 * Nothing is stored or computed, and the private constructor keeps the class from being
 * instantiated.
 */
package es.bravofen.report.manager.labels;

/**
 * Class that contains all the label for single project report
 */
public class SingleProjectReportLabels {

    /**
     * Utility class, can not be instantiated
     */
    private SingleProjectReportLabels() {
    }

    /**
     * The first group names measures shown as counts: size, lines of code, bugs, vulnerabilities,
     * code smells and security hotspots, each value ending in ".label".
     */
    public static final String LABEL_SIZE_KEY = "single.project.report.size.label";

    public static final String LABEL_LINES_OF_CODE_KEY = "single.project.report.lines.of.code.label";

    public static final String LABEL_BUGS_KEY = "single.project.report.bugs.label";

    public static final String LABEL_VULNERABILITIES_KEY = "single.project.report.vulnerabilities.label";

    public static final String LABEL_CODE_SMELLS_KEY = "single.project.report.code.smells.label";

    public static final String LABEL_SECURITY_HOTSPOTS_KEY = "single.project.report.security.hotspots.label";

    /**
     * Descriptions are split over two keys whose values end in .1 and .2, one key per line of
     * text.
     */
    public static final String LABEL_RELIABILITY_DESCRIPTION_LINE_1_KEY = "single.project.report.reliability.description.1";

    public static final String LABEL_RELIABILITY_DESCRIPTION_LINE_2_KEY = "single.project.report.reliability.description.2";

    /**
     * This pair breaks the .1/.2 pattern: the first value has no .1 suffix while its partner on
     * the next line ends in .2.
     */
    public static final String LABEL_MAINTAINABILITY_DESCRIPTION_KEY = "single.project.report.maintainability.description";

    public static final String LABEL_MAINTAINABILITY_DESCRIPTION_2_KEY = "single.project.report.maintainability.description.2";

    public static final String LABEL_SECURITY_DESCRIPTION_LINE_1_KEY = "single.project.report.security.description.1";

    public static final String LABEL_SECURITY_DESCRIPTION_LINE_2_KEY = "single.project.report.security.description.2";

    public static final String LABEL_SECURITY_REVIEW_DESCRIPTION_LINE_1_KEY = "single.project.report.security.review.description.1";

    public static final String LABEL_SECURITY_REVIEW_DESCRIPTION_LINE_2_KEY = "single.project.report.security.review.description.2";

    public static final String LABEL_COVERAGE_DESCRIPTION_LINE_1_KEY = "single.project.report.coverage.description.1";

    public static final String LABEL_COVERAGE_DESCRIPTION_LINE_2_KEY = "single.project.report.coverage.description.2";

    public static final String LABEL_DUPLICATIONS_DESCRIPTION_LINE_1_KEY = "single.project.report.duplications.description.1";

    public static final String LABEL_DUPLICATIONS_DESCRIPTION_LINE_2_KEY = "single.project.report.duplications.description.2";

    /**
     * These ".label" keys name the rating areas, while the ".title" keys beside them, such as
     * coverage.title, are separate keys with their own values.
     */
    public static final String LABEL_RELIABILITY_KEY = "single.project.report.reliability.label";

    public static final String LABEL_SECURITY_KEY = "single.project.report.security.label";

    public static final String LABEL_COVERAGE_KEY = "single.project.report.coverage.label";

    public static final String LABEL_COVERAGE_TITLE_KEY = "single.project.report.coverage.title";

    public static final String LABEL_FINDINGS_TITLE_KEY = "single.project.report.findings.title";

    public static final String LABEL_FINDINGS_BY_SEVERITY_TITLE_KEY = "single.project.report.findings.by.severity.title";

    public static final String LABEL_MAINTAINABILITY_KEY = "single.project.report.maintainability.label";

    public static final String LABEL_SECURITY_REVIEW_KEY = "single.project.report.security.review.label";

    public static final String LABEL_SECURITY_REVIEW_SUMMARY_KEY = "single.project.report.security.review.summary.label";

    public static final String LABEL_DUPLICATIONS_TITLE_KEY = "single.project.report.duplications.title";

    public static final String LABEL_DUPLICATIONS_KEY = "single.project.report.duplications.label";

    /**
     * Five severity keys, blocker through info, each ending in ".title" rather than ".label".
     */
    public static final String LABEL_BLOCKER_KEY = "single.project.report.blocker.title";

    public static final String LABEL_CRITICAL_KEY = "single.project.report.critical.title";

    public static final String LABEL_MAJOR_KEY = "single.project.report.major.title";

    public static final String LABEL_MINOR_KEY = "single.project.report.minor.title";

    public static final String LABEL_INFO_KEY = "single.project.report.info.title";

    public static final String LABEL_LANGUAGE_DISTRIBUTION_KEY = "single.project.report.language.distribution.title";

    public static final String LABEL_NO_LANGUAGES_FOUND_KEY = "single.project.report.no.languages.found.title";

    /**
     * Four hotspot review-state labels follow: to review, confirmed, safe and fixed.
     */
    public static final String LABEL_TO_REVIEW_KEY = "single.project.report.to.review.label";

    public static final String LABEL_CONFIRMED_KEY = "single.project.report.confirmed.label";

    public static final String LABEL_SAFE_KEY = "single.project.report.safe.label";

    public static final String LABEL_FIXED_KEY = "single.project.report.fixed.label";

    public static final String LABEL_RATING_KEY = "single.project.report.rating.label";

    public static final String LABEL_ACTIVITY_KEY = "single.project.report.activity.label";

    /**
     * From here most values drop the "report" segment, and these two page description keys put
     * "page" before "line", as in description.page.line.1.
     */
    public static final String LABEL_SECURITY_REVIEW_PAGE_DESCRIPTION_LINE_1_KEY = "single.project.security.review.description.page.line.1";

    public static final String LABEL_SECURITY_REVIEW_PAGE_DESCRIPTION_LINE_2_KEY = "single.project.security.review.description.page.line.2";

    public static final String LABEL_SECURITY_HOTSPOTS_TO_REVIEW_TITLE = "single.project.security.hotspots.to.review.title";

    public static final String LABEL_SECURITY_HOTSPOTS_PRIORITY_KEY = "single.project.security.hotspots.priority.label";

    public static final String LABEL_NO_SECURITY_HOTSPOTS_FOUND_KEY = "single.project.no.security.hotspots.found.label";

    public static final String LABEL_NO_ISSUES_FOUND_KEY = "single.project.no.issues.found.label";

    /**
     * Column keys for the issue breakdown table: severity, rule, type, language and issue count.
     */
    public static final String LABEL_ISSUE_BREAKDOWN_SEVERITY_KEY = "single.project.issue.breakdown.severity.label";

    public static final String LABEL_ISSUE_BREAKDOWN_RULE_KEY = "single.project.issue.breakdown.rule.label";

    public static final String LABEL_ISSUE_BREAKDOWN_TYPE_KEY = "single.project.issue.breakdown.type.label";

    public static final String LABEL_ISSUE_BREAKDOWN_LANGUAGE_KEY = "single.project.issue.breakdown.language.label";

    public static final String LABEL_ISSUE_BREAKDOWN_ISSUES_KEY = "single.project.issue.breakdown.issues.label";

    /**
     * Hotspot column keys for category, type and name; all three use the shorter
     * single.project.security.hotspots prefix.
     */
    public static final String LABEL_SECURITY_HOTSPOTS_CATEGORY_KEY = "single.project.security.hotspots.category.label";

    public static final String LABEL_SECURITY_HOTSPOTS_TYPE_KEY = "single.project.security.hotspots.type.label";

    /**
     * Despite NAME in the constant's name, the value ends in hotspots.label with no name segment.
     */
    public static final String LABEL_SECURITY_HOTSPOTS_NAME_KEY = "single.project.security.hotspots.label";

    /**
     * Five issue status labels follow: open, closed, confirmed, reopened and resolved, each value
     * placing the status word before issue.label.
     */
    public static final String LABEL_ISSUE_OPEN_KEY = "single.project.open.issue.label";

    public static final String LABEL_ISSUE_CLOSED_KEY = "single.project.closed.issue.label";

    public static final String LABEL_ISSUE_CONFIRMED_KEY = "single.project.confirmed.issue.label";

    public static final String LABEL_ISSUE_REOPENED_KEY = "single.project.reopened.issue.label";

    public static final String LABEL_ISSUE_RESOLVED_KEY = "single.project.resolved.issue.label";

    /**
     * Shares its words with LABEL_FINDINGS_BY_SEVERITY_TITLE_KEY; the two values differ only in
     * the final .label versus .title.
     */
    public static final String LABEL_FINDINGS_BY_SEVERITY_KEY = "single.project.report.findings.by.severity.label";

    /**
     * The three summary title keys all end in summary.title and cover reliability, maintainability
     * and security.
     */
    public static final String LABEL_RELIABILITY_TITTLE_KEY = "single.project.report.reliability.summary.title";

    public static final String LABEL_MAINTAINABILITY_TITTLE_KEY = "single.project.report.maintainability.summary.title";

    public static final String LABEL_SECURITY_TITTLE_KEY = "single.project.report.security.summary.title";

    /**
     * Unlike every other constant here, this holds only a dot-led suffix, not a full dotted key.
     */
    public static final String LABEL_MESSAGE_RESOURCE_KEY = ".label";

    /**
     * This is the only value in the class ending in ".message" instead of ".label", ".title" or a
     * numbered line.
     */
    public static final String LABEL_NO_ACTIVITY_KEY = "single.project.report.no.activity.message";

}
