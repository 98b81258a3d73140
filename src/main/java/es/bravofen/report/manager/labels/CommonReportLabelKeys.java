/*
 * Collects the lookup keys for report header text shared across report types, such as project
 * name, branch, version, analysis date and quality gate. The keys are in two groups, one under
 * "report." and one under "common.report.". The class holds only public static final Strings and
 * cannot be instantiated.
 */
package es.bravofen.report.manager.labels;

public class CommonReportLabelKeys {
    public static final String LABEL_PROJECT_NAME_KEY = "report.project.name.title";
    public static final String LABEL_REPORT_BRANCH_KEY = "report.branch.label";
    public static final String LABEL_REPORT_VERSION_KEY = "report.version.label";
    public static final String LABEL_REPORT_LAST_ANALYSIS_KEY = "report.last.analysis.label";
    public static final String LABEL_REPORT_QUALITY_GATE_KEY = "report.quality.gate.label";
    public static final String LABEL_REPORT_CONFIDENTIAL_KEY = "report.confidential.title";
    public static final String LABEL_REPORT_DOWNLOAD_DATE_KEY = "report.report.download.date.title";
    public static final String LABEL_REPORT_NUMBER_OF_PROJECTS_KEY = "report.number.of.projects.title";

    /**
     * PROJECT_NAME and VERSION_NAME end in a dot, so they serve as prefixes that need a suffix
     * appended. The other five keys in this group are complete as written.
     */
    public static final String COMMON_REPORT_SECURITY_REPORT_PROJECT_NAME = "common.report.project.name.label.";
    public static final String COMMON_REPORT_SECURITY_REPORT_PULL_REQUEST_NAME = "common.report.pullRequest.name.label";
    public static final String COMMON_REPORT_SECURITY_REPORT_BRANCH_NAME = "common.report.branch.name.label";
    public static final String COMMON_REPORT_SECURITY_REPORT_VERSION_NAME = "common.report.project.version.label.";
    public static final String COMMON_REPORT_SECURITY_REPORT_ANALYSIS_DATE = "common.report.last.analysis.date.label";
    public static final String COMMON_REPORT_SECURITY_REPORT_MAIN_BRANCH = "common.report.main.branch.text";
    public static final String COMMON_REPORT_SECURITY_REPORT_DATE = "common.report.date.report.label";

    private CommonReportLabelKeys() {
    }

}
