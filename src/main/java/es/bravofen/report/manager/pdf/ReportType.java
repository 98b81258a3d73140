/*
 * Enumerates report kinds: overview, single and multi project, security standard and summary
 * reports, plus NON_IMPLEMENTED_REPORT_TYPE.
 */
package es.bravofen.report.manager.pdf;

/**
 * Enum which defines all the initial report types.
 */
public enum ReportType {
    OVERVIEW_SUMMARY_REPORT,
    OVERVIEW_TAGS_REPORT,
    SINGLE_PROJECT_REPORT,
    MULTI_PROJECT_REPORT,
    SECURITY_OWASP_TOP_10,
    SECURITY_OWASP_ASVS,
    SECURITY_CWE_TOP_25,
    SECURITY_CWE_TOP_25_ON_THE_CUSP,
    SECURITY_ISO_5055,
    REPORT_EXECUTIVE_SUMMARY,
    REPORT_ISSUES_BREAKDOWN_SUMMARY,
    NON_IMPLEMENTED_REPORT_TYPE
}
