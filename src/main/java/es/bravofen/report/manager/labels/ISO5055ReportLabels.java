package es.bravofen.report.manager.labels;

/**
 * Constants-only holder of resource bundle keys for the ISO 5055 report. Each value must match a
 * bundle entry exactly.
 */
public class ISO5055ReportLabels {
    public static final String LABEL_ISO5055_SUMMARY_TITLE_KEY = "iso.5055.report.summary.title";
    /**
     * The summary description is split into three consecutive parts, .1 to .3.
     */
    public static final String LABEL_ISO5055_SUMMARY_TITLE_DESCRIPTION_1_KEY = "iso.5055.report.summary.title.desc.1";
    public static final String LABEL_ISO5055_SUMMARY_TITLE_DESCRIPTION_2_KEY = "iso.5055.report.summary.title.desc.2";
    public static final String LABEL_ISO5055_SUMMARY_TITLE_DESCRIPTION_3_KEY = "iso.5055.report.summary.title.desc.3";

    /*ISO table labels section*/
    public static final String LABEL_ISO5055_CATEGORY_KEY = "iso.5055.report.category";
    public static final String LABEL_ISO5055_RATING_KEY = "iso.5055.report.rating";
    public static final String LABEL_ISO5055_ISSUES_KEY = "iso.5055.report.issues";
    public static final String LABEL_ISO5055_HOTSPOT_KEY = "iso.5055.report.hotspots";
    /**
     * Category keys of the summary table. LABEL_ISO5055_SECTION_TITLE_KEY produces the same strings
     * from the lower-case section names, except for PERFORMANCE ("iso.5055.report.performance"),
     * which the bundle holds as well.
     */
    public static final String LABEL_ISO5055_RELIABILITY_KEY = "iso.5055.report.reliability";
    public static final String LABEL_ISO5055_PERFORMANCE_EFFICIENCY_KEY = "iso.5055.report.performance.efficiency";
    public static final String LABEL_ISO5055_SECURITY_KEY = "iso.5055.report.security";
    public static final String LABEL_ISO5055_MAINTAINABILITY_KEY = "iso.5055.report.maintainability";
    public static final String LABEL_ISO5055_TOTAL_ISSUES_KEY = "iso.5055.report.total.issues";
    public static final String LABEL_ISO5055_TOTAL_HOTSPOTS_KEY = "iso.5055.report.total.hotspots";
    public static final String LABEL_ISO5055_ISSUES_DENSITY_KEY = "iso.5055.report.total.issues.density";
    public static final String LABEL_ISO5055_RATING_TITLE_KEY = "iso.5055.report.rating.title";
    public static final String LABEL_ISO5055_LINE_OF_CODE_KEY = "iso.5055.report.rating.lines.of.code";
    public static final String LABEL_ISO5055_CWE_FAILED_KEY = "iso.5055.report.cwe.failed";
    public static final String LABEL_ISO5055_CWE_PASSED_KEY = "iso.5055.report.cwe.passed";
    public static final String LABEL_ISO5055_DISTRIBUTION_KEY = "iso.5055.report.distribution.title";

    /**
     * String.format template whose %s is a section name as declared. For example, "SECURITY" gives
     * "iso.5055.report.section.description.SECURITY".
     */
    public static final String LABEL_ISO5055_SECTION_DESCRIPTION_KEY = "iso.5055.report.section.description.%s";
    /**
     * String.format template whose %s is a section name in lower case. "security" gives
     * "iso.5055.report.security", the same key as LABEL_ISO5055_SECURITY_KEY.
     */
    public static final String LABEL_ISO5055_SECTION_TITLE_KEY = "iso.5055.report.%s";
    public static final String LABEL_ISO5055_CWE_FAILED_TITLE_KEY = "iso.5055.report.cwe.failed.title";
    public static final String LABEL_ISO5055_CWE_PASSED_TITLE_KEY = "iso.5055.report.cwe.passed.title";

    /*ISO Table breakdown header section*/
    public static final String LABEL_ISO5055_BREAKDOWN_TITLE_KEY = "iso.5055.report.breakdown.title";
    /**
     * The status and name column keys also sit under the "breakdown.id.table" prefix, so all three
     * headers share it.
     */
    public static final String LABEL_ISO5055_BREAKDOWN_ID_KEY = "iso.5055.report.breakdown.id.table.header";
    public static final String LABEL_ISO5055_BREAKDOWN_STATUS_KEY = "iso.5055.report.breakdown.id.table.status";
    public static final String LABEL_ISO5055_BREAKDOWN_NAME_KEY = "iso.5055.report.breakdown.id.table.name";

    /**
     * Private so the constants class is never instantiated.
     */
    private ISO5055ReportLabels() {
    }
}
