/*
 * Holds the string keys for the OWASP Top 10 report's labels as public constants, each a dotted
 * key rather than display text. The keys fall into two families by prefix. Those starting
 * "owasp.top.10.report." cover the summary and breakdown sections, and those starting
 * "owasp.top.10.vertical." cover the vertical page. One vertical constant reuses a report-prefixed
 * key. Nothing is stored or computed; callers only read the constants.
 */
package es.bravofen.report.manager.labels;

/**
 * Every member is static and final, so it is read through the class name alone; the compiler
 * checks only each constant's name, never its string value, so a mistyped key still compiles.
 */
public class OwaspTop10ReportLabels {

    /**
     * Utility class, can not be instantiated
     */
    private OwaspTop10ReportLabels() {
    }

    /**
     * This is the only value in the class whose last segment is "key"; every other value ends in a
     * word such as title, desc, label or header.
     */
    public static final String LABEL_SUMMARY_TITLE_KEY = "owasp.top.10.report.summary.title.key";

    /**
     * From here most constants come in TITLE/DESC pairs whose values differ only in the final
     * segment, for example issues.title and issues.desc.
     */
    public static final String LABEL_OWASP_TOP_10_ISSUES_TITLE =  "owasp.top.10.report.issues.title";

    public static final String LABEL_OWASP_TOP_10_ISSUES_DESC =  "owasp.top.10.report.issues.desc";

    public static final String LABEL_OWASP_TOP_10_HOTSPOT_TITLE =  "owasp.top.10.report.hotspot.title";

    /**
     * This title has no matching desc key, and it sits between the hotspot title and its
     * description, so that pair is not adjacent.
     */
    public static final String LABEL_OWASP_TOP_10_TO_REVIEW_TITLE =  "owasp.top.10.report.to.review.title";

    public static final String LABEL_OWASP_TOP_10_HOTSPOT_DESC =  "owasp.top.10.report.hotspot.desc";

    public static final String LABEL_OWASP_TOP_10_RATING_TITLE =  "owasp.top.10.report.rating.title";

    public static final String LABEL_OWASP_TOP_10_RATING_DESC =  "owasp.top.10.report.rating.desc";

    public static final String LABEL_OWASP_TOP_10_REMEDIATION_EFFORT_TITLE =  "owasp.top.10.report.remediation.effort.title";

    public static final String LABEL_OWASP_TOP_10_REMEDIATION_EFFORT_DESC =  "owasp.top.10.report.remediation.effort.desc";

    public static final String LABEL_OWASP_TOP_10_ISSUES_DENSITY_TITLE =  "owasp.top.10.report.issues.density.title";

    public static final String LABEL_OWASP_TOP_10_ISSUES_DENSITY_DESC =  "owasp.top.10.report.issues.density.desc";

    /**
     * The same string is also the value of LABEL_OWASP_TOP_10_VERTICAL_LINES_OF_CODE_LABEL further
     * down, so both constants name one key.
     */
    public static final String LABEL_OWASP_TOP_10_LINES_OF_CODE_TITLE =  "owasp.top.10.report.lines.of.code.title";

    public static final String LABEL_OWASP_TOP_10_LINES_OF_CODE_DESC =  "owasp.top.10.report.lines.of.code.desc";

    public static final String LABEL_OWASP_TOP_10_NO_BREAKDOWN =  "owasp.top.10.report.no.breakdown";

    /**
     * The keys ending in ".label" that start here are single words for captions and columns:
     * severity, issues, hotspots, categories and rule name.
     */
    public static final String LABEL_OWASP_TOP_10_SEVERITY =  "owasp.top.10.report.severity.label";

    public static final String LABEL_OWASP_TOP_10_ISSUES =  "owasp.top.10.report.issues.label";

    public static final String LABEL_OWASP_TOP_10_HOTSPOTS =  "owasp.top.10.report.hotspots.label";

    public static final String LABEL_OWASP_TOP_10_CATEGORIES =  "owasp.top.10.report.categories.label";

    public static final String LABEL_OWASP_TOP_10_RULE_NAME =  "owasp.top.10.report.rule.name.label";

    public static final String LABEL_OWASP_TOP_10_HOTSPOTS_BREAKDOWN_TITLE =  "owasp.top.10.report.hotspots.breakdown.title";

    public static final String LABEL_OWASP_TOP_10_ISSUES_BREAKDOWN_TITLE =  "owasp.top.10.report.issues.breakdown.title";

    public static final String LABEL_OWASP_TOP_10_SECURITY_RISKS_TITLE =  "owasp.top.10.report.security.risks.title";

    public static final String LABEL_OWASP_TOP_10_CATEGORY_RATING =  "owasp.top.10.report.category.rating.label";

    /**
     * Despite SUMMARY_TITLE in the name, the value reads top.10.hotspots.title, and the issues
     * constant on the next line follows the same pattern.
     */
    public static final String LABEL_OWASP_TOP_10_HOTSPOTS_SUMMARY_TITLE =  "owasp.top.10.report.top.10.hotspots.title";

    public static final String LABEL_OWASP_TOP_10_ISSUES_SUMMARY_TITLE =  "owasp.top.10.report.top.10.issues.title";

    /*
     * Vertical page labels
     */

    public static final String LABEL_OWASP_TOP_10_VERTICAL_BREAKDOWN_TITLE =  "owasp.top.10.vertical.breakdown.title";

    /**
     * From here the keys use the owasp.top.10.vertical. prefix for the vertical page's summary
     * table, starting with its vulnerabilities column.
     */
    public static final String LABEL_OWASP_TOP_10_VERTICAL_BREAKDOWN_TABLE_VULNERABILITIES_HEADER =  "owasp.top.10.vertical.breakdown.table.vulnerabilities.header";

    /**
     * HEADER_1 and HEADER_2 split one heading over two keys ending in .1 and .2; the hotspots
     * header and the hotspots breakdown subtitle below use the same split.
     */
    public static final String LABEL_OWASP_TOP_10_VERTICAL_BREAKDOWN_TABLE_CATEGORY_RATING_HEADER_1 =  "owasp.top.10.vertical.breakdown.table.category.rating.header.1";

    public static final String LABEL_OWASP_TOP_10_VERTICAL_BREAKDOWN_TABLE_CATEGORY_RATING_HEADER_2 =  "owasp.top.10.vertical.breakdown.table.category.rating.header.2";

    public static final String LABEL_OWASP_TOP_10_VERTICAL_BREAKDOWN_TABLE_HOTSPOTS_HEADER_1 =  "owasp.top.10.vertical.breakdown.table.hotspots.header.1";

    public static final String LABEL_OWASP_TOP_10_VERTICAL_BREAKDOWN_TABLE_HOTSPOTS_HEADER_2 =  "owasp.top.10.vertical.breakdown.table.hotspots.header.2";

    /**
     * Detail keys add a "details" segment after "vertical", which sets them apart from the
     * summary-table keys above.
     */
    public static final String LABEL_OWASP_TOP_10_VERTICAL_BREAKDOWN_DETAIL_TITLE =  "owasp.top.10.vertical.details.vulnerabilities.breakdown.title";

    public static final String LABEL_OWASP_TOP_10_VERTICAL_BREAKDOWN_DETAIL_SUBTITLE =  "owasp.top.10.vertical.details.vulnerabilities.breakdown.subtitle";

    public static final String LABEL_OWASP_TOP_10_VERTICAL_HOTSPOTS_BREAKDOWN_TITLE =  "owasp.top.10.vertical.details.hotspots.breakdown.title";

    public static final String LABEL_OWASP_TOP_10_VERTICAL_HOTSPOTS_BREAKDOWN_SUBTITLE_1 =  "owasp.top.10.vertical.details.hotspots.breakdown.subtitle.1";

    public static final String LABEL_OWASP_TOP_10_VERTICAL_HOTSPOTS_BREAKDOWN_SUBTITLE_2 =  "owasp.top.10.vertical.details.hotspots.breakdown.subtitle.2";

    /**
     * The four vulnerability table column keys share the prefix ending in
     * vulnerabilities.breakdown.table. and end in severity, rule, category and vulnerabilities
     * header.
     */
    public static final String LABEL_OWASP_TOP_10_VERTICAL_TABLE_SEVERITY_HEADER =  "owasp.top.10.vertical.details.vulnerabilities.breakdown.table.severity.header";

    public static final String LABEL_OWASP_TOP_10_VERTICAL_TABLE_RULE_HEADER =  "owasp.top.10.vertical.details.vulnerabilities.breakdown.table.rule.header";

    public static final String LABEL_OWASP_TOP_10_VERTICAL_TABLE_CATEGORY_HEADER =  "owasp.top.10.vertical.details.vulnerabilities.breakdown.table.category.header";

    public static final String LABEL_OWASP_TOP_10_VERTICAL_TABLE_VULNERABILITY_HEADER =  "owasp.top.10.vertical.details.vulnerabilities.breakdown.table.vulnerabilities.header";

    /**
     * Despite VULNERABILITY in its name, the value is the hotspots table's severity header key,
     * the hotspot counterpart of LABEL_OWASP_TOP_10_VERTICAL_TABLE_SEVERITY_HEADER.
     */
    public static final String LABEL_OWASP_TOP_10_VERTICAL_TABLE_HOTSPOTS_VULNERABILITY_HEADER =  "owasp.top.10.vertical.details.hotspots.breakdown.table.severity.header";

    public static final String LABEL_OWASP_TOP_10_VERTICAL_TABLE_HOTSPOTS_RULE_HEADER =  "owasp.top.10.vertical.details.hotspots.breakdown.table.rule.header";

    public static final String LABEL_OWASP_TOP_10_VERTICAL_TABLE_HOTSPOTS_CATEGORY_HEADER =  "owasp.top.10.vertical.details.hotspots.breakdown.table.category.header";

    public static final String LABEL_OWASP_TOP_10_VERTICAL_TABLE_HOTSPOTS_HEADER =  "owasp.top.10.vertical.details.hotspots.breakdown.table.hotspots.header";

    public static final String LABEL_OWASP_TOP_10_VERTICAL_VULNERABILITIES_LABEL =  "owasp.top.10.vertical.top10.vulnerabilities.label";

    /**
     * The value carries a "density" segment that the constant's name leaves out.
     */
    public static final String LABEL_OWASP_TOP_10_VERTICAL_VIOLATIONS_LABEL =  "owasp.top.10.vertical.violations.density.label";

    public static final String LABEL_OWASP_TOP_10_VERTICAL_FACTOR_RISK_LABEL =  "owasp.top.10.vertical.factor.risk.label";

    /**
     * Unlike its neighbours, this value uses the owasp.top.10.report. prefix and matches
     * LABEL_OWASP_TOP_10_LINES_OF_CODE_TITLE exactly, so changing one string without the other
     * makes them name different keys.
     */
    public static final String LABEL_OWASP_TOP_10_VERTICAL_LINES_OF_CODE_LABEL =  "owasp.top.10.report.lines.of.code.title";

    public static final String LABEL_OWASP_TOP_10_VERTICAL_DEBT_LABEL =  "owasp.top.10.vertical.debt.label";

    public static final String LABEL_OWASP_TOP_10_VERTICAL_RATING_LABEL =  "owasp.top.10.vertical.rating.label";

    public static final String LABEL_OWASP_TOP_10_VERTICAL_PLUGIN_NAME_LABEL =  "owasp.top.10.vertical.plugin.name";

    /**
     * The two "none" keys come in a pair, one for vulnerabilities and one for hotspots, each
     * ending in ".none".
     */
    public static final String LABEL_OWASP_TOP_10_VERTICAL_NONE_VULNERABILITIES =  "owasp.top.10.vertical.vulnerabilities.none";

    public static final String LABEL_OWASP_TOP_10_VERTICAL_NONE_HOTSPOTS =  "owasp.top.10.vertical.hotspots.none";

    /**
     * The value ends in the single letter segment A, unlike the word-ending values elsewhere in
     * this class.
     */
    public static final String LABEL_OWASP_TOP_10_VERTICAL_OWASP_CATEGORY =  "owasp.top.10.vertical.top10.A";

}
