/*
 * Maps each ReportType to a newly built Report subclass and, in the three-argument form, attaches
 * a configuration and a data object before returning it. The three-argument method delegates
 * construction to the one-argument switch, then calls setConfiguration and then setData on the new
 * instance. A ReportType not named in the switch ends in an UnsupportedOperationException rather
 * than a null report.
 */
package es.bravofen.report.manager;

import es.bravofen.report.manager.configuration.ReportConfiguration;
import es.bravofen.report.manager.data.ReportData;
import es.bravofen.report.manager.pdf.CWETop25OnTheCuspReport;
import es.bravofen.report.manager.pdf.CWETop25Report;
import es.bravofen.report.manager.pdf.Iso5055Report;
import es.bravofen.report.manager.pdf.MultiProjectReport;
import es.bravofen.report.manager.pdf.OverviewSummaryReport;
import es.bravofen.report.manager.pdf.OverviewTagsReport;
import es.bravofen.report.manager.pdf.OwaspAsvsReport;
import es.bravofen.report.manager.pdf.OwaspTop10Report;
import es.bravofen.report.manager.pdf.Report;
import es.bravofen.report.manager.pdf.ReportType;
import es.bravofen.report.manager.pdf.SingleProjectReport;

public class PDFReportManager {

    /**
     * Builds a new instance on every call, so two calls never return the same report object. A
     * null reportType makes the switch throw NullPointerException before any case is checked.
     */
    public Report createReport(ReportType reportType) {
        switch (reportType) {
            case OVERVIEW_SUMMARY_REPORT:
                return new OverviewSummaryReport();
            case OVERVIEW_TAGS_REPORT:
                return new OverviewTagsReport();
            case SINGLE_PROJECT_REPORT:
                return new SingleProjectReport();
            case MULTI_PROJECT_REPORT:
                return new MultiProjectReport();
            case SECURITY_CWE_TOP_25:
                return new CWETop25Report();
            case SECURITY_CWE_TOP_25_ON_THE_CUSP:
                return new CWETop25OnTheCuspReport();
            case SECURITY_ISO_5055:
                return new Iso5055Report();
            case SECURITY_OWASP_TOP_10:
                return new OwaspTop10Report();
            case SECURITY_OWASP_ASVS:
                return new OwaspAsvsReport();
            default:
                // TODO: Implement more types of reports...
                throw new UnsupportedOperationException("Report Type is not implemented yet!");
        }
    }

    /**
     * Construction comes first, so an unsupported type throws before configuration or data are
     * touched. Both arguments are stored as given, with no null check at this level.
     */
    public Report createReport(ReportType reportType, ReportConfiguration configuration, ReportData data) {
        Report report = createReport(reportType);
        report.setConfiguration(configuration);
        report.setData(data);
        return report;
    }
}
