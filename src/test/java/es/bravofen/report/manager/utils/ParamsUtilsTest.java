/*
 * Checks, on one OwaspTop10ReportData changed step by step, which gaps make
 * ParamsUtils.checkReportData refuse the data: a null argument, a missing OWASP report, a missing
 * SonarQube project summary, and a project count of zero or below.
 */
package es.bravofen.report.manager.utils;

import static org.junit.jupiter.api.Assertions.assertDoesNotThrow;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.bravofen.report.manager.data.OwaspTop10ReportData;
import es.lornelio.security.model.owasp.OwaspReport;

import org.junit.jupiter.api.Test;

/**
 * Rules of utils.ParamsUtils that the reports rest on.
 */
class ParamsUtilsTest {

    @Test
    void checkReportDataRefusesIncompleteOwaspData() {
        assertThrows(NullPointerException.class, () -> ParamsUtils.checkReportData(null));
        OwaspTop10ReportData data = new OwaspTop10ReportData();
        data.setSonarQubeProjectSummary(ReportDataHelper.createSonarQubeProjectSummary());
        data.setTotalProjects(1);
        // The summary and count are set but there is no OWASP report yet, so the refusal must name
        // the report; the message check ties the failure to that field.
        IllegalArgumentException noReport = assertThrows(IllegalArgumentException.class, () -> ParamsUtils.checkReportData(data));
        assertTrue(noReport.getMessage().contains("Owasp Report"));
        data.setOwaspReport(new OwaspReport());
        data.setSonarQubeProjectSummary(null);
        IllegalArgumentException noSummary = assertThrows(IllegalArgumentException.class, () -> ParamsUtils.checkReportData(data));
        assertTrue(noSummary.getMessage().contains("SonarQube project summary"));
        data.setSonarQubeProjectSummary(ReportDataHelper.createSonarQubeProjectSummary());
        // With report, summary and one project all set, the data passes; the loop below then
        // changes only the project count.
        assertDoesNotThrow(() -> ParamsUtils.checkReportData(data));
        // Both 0 and -1 fail while report and summary stay set, so the project count alone decides
        // and must be at least 1.
        for (int projects : new int[] {0, -1}) {
            data.setTotalProjects(projects);
            assertThrows(IllegalArgumentException.class, () -> ParamsUtils.checkReportData(data));
        }
    }
}
