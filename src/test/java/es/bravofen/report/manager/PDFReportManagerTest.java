/*
 * Checks that the PDF report manager refuses requests it cannot serve. Report types with no report
 * make createReport throw UnsupportedOperationException, and the OWASP Top 10 report throws
 * InvalidObjectException when given null or a bare ReportData.
 */
package es.bravofen.report.manager;

import static es.bravofen.report.manager.ReportTestSupport.configuration;
import static es.bravofen.report.manager.ReportTestSupport.save;
import static org.junit.jupiter.api.Assertions.assertThrows;

import es.bravofen.report.manager.configuration.ReportLayout;
import es.bravofen.report.manager.data.ReportData;
import es.bravofen.report.manager.factory.ReportManagerFactory;
import es.bravofen.report.manager.pdf.ReportType;

import java.io.InvalidObjectException;

import org.junit.jupiter.api.Test;

/**
 * The refusals of the manager: types with no report, and a report given no data.
 */
class PDFReportManagerTest {

    @Test
    void typesWithNoReportAreRefused() {
        PDFReportManager manager = ReportManagerFactory.createPDFReportManager();
        // Each assertion's message is the type name, so a failure shows which of the three types
        // was accepted.
        for (ReportType type : new ReportType[] {ReportType.REPORT_EXECUTIVE_SUMMARY, ReportType.REPORT_ISSUES_BREAKDOWN_SUMMARY,
                ReportType.NON_IMPLEMENTED_REPORT_TYPE}) {
            assertThrows(UnsupportedOperationException.class,
                    () -> manager.createReport(type, configuration(ReportLayout.VERTICAL), new ReportData()), type.name());
        }
    }

    @Test
    void aReportGivenNullOrForeignDataIsRefused() {
        // save goes through the factory, so the refusal is checked on the path a caller takes.
        assertThrows(InvalidObjectException.class, () -> save(ReportType.SECURITY_OWASP_TOP_10, configuration(ReportLayout.HORIZONTAL), null));
        assertThrows(InvalidObjectException.class,
                () -> save(ReportType.SECURITY_OWASP_TOP_10, configuration(ReportLayout.HORIZONTAL), new ReportData()));
    }
}
