/*
 * Holds the lookup keys for the localized text of a CWE Top 25 report, grouped by the table or
 * section they label, plus two String.format templates and one prefix for concatenation. Every
 * member except the private constructor is a public static final String, so callers read the
 * constants directly and never create an instance. The keys fall into three families: ones under
 * "cwe.top.25.report.", ones under "cwe.top.25.vertical.report.", and three under
 * "cwe.on.the.cusp.". A value changed here no longer matches text stored under the old key, so a
 * value and its stored text must change together.
 */
package es.bravofen.report.manager.labels;

public class CWETop25ReportLabels {
    public static final String LABEL_SUMMARY_TITLE_KEY = "cwe.top.25.report.summary.title";

    /*Issues table label section*/
    public static final String LABEL_CWE_TOP_25_ISSUES_TITLE = "cwe.top.25.report.cwe.issues.title";
    /**
     * Each table section declares a _TITLE and a _DESC key whose strings differ only in the last
     * segment, title versus desc. A new section should keep that pairing.
     */
    public static final String LABEL_CWE_TOP_25_ISSUES_DESC = "cwe.top.25.report.cwe.issues.desc";

    /*Hotspot table label section*/
    public static final String LABEL_CWE_TOP_25_HOTSPOT_TITLE = "cwe.top.25.report.cwe.hotspots.title";
    public static final String LABEL_CWE_TOP_25_HOTSPOT_DESC = "cwe.top.25.report.cwe.hotspots.desc";

    /*Rating table label section*/
    public static final String LABEL_CWE_TOP_25_RATING_TITLE = "cwe.top.25.report.cwe.rating.title";
    public static final String LABEL_CWE_TOP_25_RATING_DESC = "cwe.top.25.report.cwe.rating.desc";

    /*Remediation table label section*/
    public static final String LABEL_CWE_TOP_25_REMEDIATION_EFFORT_TITLE = "cwe.top.25.report.cwe.remediation.effort.title";
    public static final String LABEL_CWE_TOP_25_REMEDIATION_EFFORT_DESC = "cwe.top.25.report.cwe.remediation.effort.desc";

    /*Density table label section*/
    public static final String LABEL_CWE_TOP_25_CWE_ISSUES_DENSITY_TITLE = "cwe.top.25.report.cwe.issues.density.title";
    public static final String LABEL_CWE_TOP_25_CWE_ISSUES_DENSITY_DESC = "cwe.top.25.report.cwe.issues.density.desc";

    /*Line of code table label section*/
    public static final String LABEL_CWE_TOP_25_LINES_OF_CODE_TITLE = "cwe.top.25.report.lines.of.code.title";
    public static final String LABEL_CWE_TOP_25_LINES_OF_CODE_DESC = "cwe.top.25.report.lines.of.code.desc";

    /*Top25 Issues breakdown header section*/
    public static final String LABEL_CWE_TOP_25_ISSUE_BREAKDOWN_RANK_KEY = "cwe.top.25.report.breakdown.rank.title";
    /**
     * These six breakdown column headers all end in ".title". The vertical report's table headers
     * further down end in ".header" instead, so the two sets cannot be swapped by changing the
     * suffix.
     */
    public static final String LABEL_CWE_TOP_25_ISSUE_BREAKDOWN_ID_KEY = "cwe.top.25.report.breakdown.id.title";
    public static final String LABEL_CWE_TOP_25_ISSUE_BREAKDOWN_NAME_KEY = "cwe.top.25.report.breakdown.name.title";
    public static final String LABEL_CWE_TOP_25_ISSUE_BREAKDOWN_RATING_KEY = "cwe.top.25.report.breakdown.rating.title";
    public static final String LABEL_CWE_TOP_25_ISSUE_BREAKDOWN_ISSUES_KEY = "cwe.top.25.report.breakdown.issues.title";
    public static final String LABEL_CWE_TOP_25_ISSUE_BREAKDOWN_HOTSPOTS_KEY = "cwe.top.25.report.breakdown.hotspots.title";

    /**
     * This is a String.format template, not a bundle key. Its %s receives the CWE id and becomes
     * the page file name before ".html", so formatting it with "79" ends the result in "79.html".
     */
    public static final String LABEL_CWE_TOP_25_CWE_ID_URL_LINK_PARAM = "http://cwe.mitre.org/data/definitions/%s.html";
    /**
     * String.format fills %s with the CWE id, so "79" gives "cwe.top.25.report.title.79". That is
     * the same key as LABEL_CWE_TOP_25_ISSUE_TITLE + "79".
     */
    public static final String LABEL_CWE_TOP_25_CWE_ID_TITLE_PARAM = "cwe.top.25.report.title.%s";

    /**
     * Despite the _PARAM suffix, these two strings contain no %s placeholder. Use them directly as
     * keys, not through String.format.
     */
    public static final String LABEL_CWE_TOP_25_ISSUES_DETAIL_SUMMARY_TITLE_PARAM = "cwe.top.25.report.issue.detail.title";
    public static final String LABEL_CWE_TOP_25_HOTSPOTS_DETAIL_SUMMARY_TITLE_PARAM = "cwe.top.25.report.hotspots.detail.title";

    /**
     * There is one key per severity level, from blocker down to info. The five strings differ only
     * in the segment before ".title".
     */
    public static final String LABEL_CWE_TOP_25_BLOCKER_KEY = "cwe.top.25.report.blocker.title";
    public static final String LABEL_CWE_TOP_25_CRITICAL_KEY = "cwe.top.25.report.critical.title";
    public static final String LABEL_CWE_TOP_25_MAJOR_KEY = "cwe.top.25.report.major.title";
    public static final String LABEL_CWE_TOP_25_MINOR_KEY = "cwe.top.25.report.minor.title";
    public static final String LABEL_CWE_TOP_25_INFO_KEY = "cwe.top.25.report.info.title";

    /**
     * Each summary description is split into parts ".1" and ".2". Every part is its own entry, so
     * showing a full description takes two lookups.
     */
    public static final String LABEL_CWE_TOP_25_ISSUE_DETAILS_SUMMARY_DESC_1_KEY = "cwe.top.25.report.issues.summary.description.1";
    public static final String LABEL_CWE_TOP_25_ISSUE_DETAILS_SUMMARY_DESC_2_KEY = "cwe.top.25.report.issues.summary.description.2";
    public static final String LABEL_CWE_TOP_25_HOTSPOTS_DETAILS_SUMMARY_DESC_1_KEY = "cwe.top.25.report.hotspots.summary.description.1";
    public static final String LABEL_CWE_TOP_25_HOTSPOTS_DETAILS_SUMMARY_DESC_2_KEY = "cwe.top.25.report.hotspots.summary.description.2";

    /**
     * These are the empty-state labels for issues and for hotspots. Unlike most keys in this
     * class, they end in ".label".
     */
    public static final String LABEL_CWE_TOP_25_NO_ISSUES_FOUND_KEY = "cwe.top.25.report.no.issues.found.label";
    public static final String LABEL_CWE_TOP_25_NO_HOTSPOTS_FOUND_KEY = "cwe.top.25.report.no.hotspots.found.label";

    /**
     * These issue-breakdown labels are separate from the vertical report's detail table headers
     * further down. Changing the text stored under these keys leaves those tables unchanged.
     */
    public static final String LABEL_CWE_TOP_25_ISSUE_BREAKDOWN_SEVERITY_KEY = "cwe.top.25.report.issue.breakdown.severity.label";
    public static final String LABEL_CWE_TOP_25_ISSUE_BREAKDOWN_RULE_KEY = "cwe.top.25.report.issue.breakdown.rule.label";
    public static final String LABEL_CWE_TOP_25_ISSUE_BREAKDOWN_VULNERABILITIES_KEY = "cwe.top.25.report.issue.breakdown.vulnerabilities.label";

    public static final String LABEL_CWE_TOP_25_ISSUE_BREAKDOWN_DETAIL_TITLE_KEY = "cwe.top.25.report.cwe.issues.breakdown.title";
    public static final String LABEL_CWE_TOP_25_HOTSPOTS_BREAKDOWN_DETAIL_TITLE_KEY = "cwe.top.25.report.cwe.hotspots.breakdown.title";

    /*L10N KEYS CWE TOP 25*/
    public static final String LABEL_CWE_TOP_25_VERTICAL_PLUGIN_NAME = "cwe.top.25.vertical.report.plugin.name";

    /**
     * This is the title key of the vertical report with a year segment. The on-the-cusp list has
     * its own year key at the end of the class.
     */
    public static final String LABEL_SECURITY_TITLE_CWE_YEAR_L10N_KEY = "cwe.top.25.vertical.report.title.cwe.year";

    /**
     * This key shares the "details.hotspots.breakdown" prefix with the hotspot subtitle and table
     * header keys below, though it is declared apart from them.
     */
    public static final String LABEL_SECURITY_DETAILS_HOTSPOTS_TITLE = "cwe.top.25.vertical.report.cwe.details.hotspots.breakdown.title";

    /*PDF string*/
    public static final String LABEL_SECURITY_CWE_BREAKDOWN_TITLE = "cwe.top.25.vertical.report.cwe.breakdown.title";

    public static final String LABEL_SECURITY_CWE_DETAILS_BREAKDOWN_TITLE = "cwe.top.25.vertical.report.cwe.details.vulnerabilities.breakdown.title";
    public static final String LABEL_SECURITY_CWE_VULNERABILITIES = "cwe.top.25.vertical.report.cwe.top25.vulnerabilities.label";
    public static final String LABEL_SECURITY_CWE_RATING = "cwe.top.25.vertical.report.cwe.rating.label";

    /**
     * The vulnerabilities detail keys mirror the hotspot detail keys segment for segment, with
     * "vulnerabilities.breakdown" in place of "hotspots.breakdown". The hotspot table has no
     * subtitle without a number; it uses ".1" and ".2" instead.
     */
    public static final String LABEL_SECURITY_CWE_DETAILS_BREAKDOWN_SUBTITLE = "cwe.top.25.vertical.report.cwe.details.vulnerabilities.breakdown.subtitle";
    public static final String LABEL_SECURITY_CWE_DETAILS_BREAKDOWN_SEVERITY_HEADER = "cwe.top.25.vertical.report.cwe.details.vulnerabilities.breakdown.table.severity.header";
    public static final String LABEL_SECURITY_CWE_DETAILS_BREAKDOWN_RULE_HEADER = "cwe.top.25.vertical.report.cwe.details.vulnerabilities.breakdown.table.rule.header";
    public static final String LABEL_SECURITY_CWE_DETAILS_BREAKDOWN_ID_HEADER = "cwe.top.25.vertical.report.cwe.details.vulnerabilities.breakdown.table.id.header";
    public static final String LABEL_SECURITY_CWE_DETAILS_BREAKDOWN_VULNERABILITY_HEADER = "cwe.top.25.vertical.report.cwe.details.vulnerabilities.breakdown.table.vulnerabilities.header";

    /**
     * The hotspot subtitle comes in two numbered parts, each fetched separately.
     */
    public static final String LABEL_SECURITY_CWE_DETAILS_HOTSPOT_SUBTITLE_1 = "cwe.top.25.vertical.report.cwe.details.hotspots.breakdown.subtitle.1";
    public static final String LABEL_SECURITY_CWE_DETAILS_HOTSPOT_SUBTITLE_2 = "cwe.top.25.vertical.report.cwe.details.hotspots.breakdown.subtitle.2";
    public static final String LABEL_SECURITY_CWE_DETAILS_HOTSPOT_SEVERITY_HEADER = "cwe.top.25.vertical.report.cwe.details.hotspots.breakdown.table.severity.header";
    public static final String LABEL_SECURITY_CWE_DETAILS_HOTSPOT_RULE_HEADER = "cwe.top.25.vertical.report.cwe.details.hotspots.breakdown.table.rule.header";
    public static final String LABEL_SECURITY_CWE_DETAILS_HOTSPOT_ID_HEADER = "cwe.top.25.vertical.report.cwe.details.hotspots.breakdown.table.id.header";
    public static final String LABEL_SECURITY_CWE_DETAILS_HOTSPOT_HEADER = "cwe.top.25.vertical.report.cwe.details.hotspots.breakdown.table.hotspots.header";

    public static final String LABEL_SECURITY_CWE_BREAKDOWN_ID = "cwe.top.25.vertical.report.cwe.breakdown.table.id.header";
    public static final String LABEL_SECURITY_CWE_BREAKDOWN_NAME = "cwe.top.25.vertical.report.cwe.breakdown.table.name.header";
    public static final String LABEL_SECURITY_CWE_BREAKDOWN_VULNERABILITIES = "cwe.top.25.vertical.report.cwe.breakdown.table.vulnerabilities.header";
    /**
     * RATING_HEADER_1 and CATEGORY_RATING_1 hold the identical string, as do RATING_HEADER_2 and
     * CATEGORY_RATING_2. Either name of a pair resolves to the same text, and editing one value
     * without the other makes them diverge.
     */
    public static final String LABEL_SECURITY_CWE_BREAKDOWN_RATING_HEADER_1 = "cwe.top.25.vertical.report.cwe.breakdown.table.category.rating.header.1";
    public static final String LABEL_SECURITY_CWE_BREAKDOWN_RATING_HEADER_2 = "cwe.top.25.vertical.report.cwe.breakdown.table.category.rating.header.2";
    public static final String LABEL_SECURITY_CWE_BREAKDOWN_CATEGORY_RATING_1 = "cwe.top.25.vertical.report.cwe.breakdown.table.category.rating.header.1";
    public static final String LABEL_SECURITY_CWE_BREAKDOWN_CATEGORY_RATING_2 = "cwe.top.25.vertical.report.cwe.breakdown.table.category.rating.header.2";

    /**
     * Like the rating headers, the hotspots column header is split into parts ".1" and ".2".
     */
    public static final String LABEL_SECURITY_CWE_BREAKDOWN_HOTSPOTS_HEADER_1 = "cwe.top.25.vertical.report.cwe.breakdown.table.hotspots.header.1";
    public static final String LABEL_SECURITY_CWE_BREAKDOWN_HOTSPOTS_HEADER_2 = "cwe.top.25.vertical.report.cwe.breakdown.table.hotspots.header.2";
    public static final String LABEL_SECURITY_CWE_DEBT = "cwe.top.25.vertical.report.cwe.debt.label";
    public static final String LABEL_SECURITY_CWE_FACTOR_RISK = "cwe.top.25.vertical.report.cwe.factor.risk.label";
    /**
     * This key and the two ".none" keys below sit under a "pdf" segment, unlike the keys around
     * them.
     */
    public static final String LABEL_SECURITY_ANALYZED_LINES = "cwe.top.25.vertical.report.pdf.analyzed.lines";
    public static final String LABEL_SECURITY_CWE_ISSUES = "cwe.top.25.vertical.report.cwe.issues.label";
    public static final String LABEL_SECURITY_CWE_VIOLATIONS_DENSITY = "cwe.top.25.vertical.report.cwe.violations.density.label";
    /**
     * These empty-state keys of the vertical report are distinct from the "no.issues.found" and
     * "no.hotspots.found" keys above, so each report family has its own text for empty results.
     */
    public static final String LABEL_SECURITY_CWE_NONE_VULNERABILITIES = "cwe.top.25.vertical.report.pdf.vulnerabilities.none";
    public static final String LABEL_SECURITY_CWE_NONE_HOTSPOTS = "cwe.top.25.vertical.report.pdf.hotspots.none";
    /**
     * The trailing dot makes this a prefix. Appending a CWE id, such as "79", yields the same key
     * that the %s template produces.
     */
    public static final String LABEL_CWE_TOP_25_ISSUE_TITLE = "cwe.top.25.report.title.";

    /**
     * The on-the-cusp title and vulnerability labels stay under the vertical report prefix. Its
     * two rating labels and main description below drop that prefix and start with
     * "cwe.on.the.cusp.".
     */
    public static final String LABEL_SECURITY_CWE_ON_THE_CUSP_BREAKDOWN_TITLE = "cwe.top.25.vertical.report.cwe.on.the.cusp.breakdown.title";
    public static final String LABEL_SECURITY_CWE_ON_THE_CUSP_VULNERABILITY_1 = "cwe.top.25.vertical.report.cwe.top25.on.the.cusp.vulnerabilities.label.1";
    public static final String LABEL_SECURITY_CWE_ON_THE_CUSP_VULNERABILITY_2 = "cwe.top.25.vertical.report.cwe.top25.on.the.cusp.vulnerabilities.label.2";
    public static final String LABEL_SECURITY_CWE_ON_THE_CUSP_RATING_1 = "cwe.on.the.cusp.rating.label.1";
    public static final String LABEL_SECURITY_CWE_ON_THE_CUSP_RATING_2 = "cwe.on.the.cusp.rating.label.2";

    public static final String LABEL_SECURITY_CWE_ON_THE_CUSP_YEAR = "cwe.top.25.vertical.report.title.cwe.on.the.cusp.year";
    public static final String LABEL_SECURITY_CWE_ON_THE_CUSP_MAIN_DESCRIPTION = "cwe.on.the.cusp.title.main.desc";

    /**
     * The private constructor blocks instantiation, so the constants are reached only through the
     * class name.
     */
    private CWETop25ReportLabels() {
    }

}
