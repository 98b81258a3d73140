/*
 * Checks the CWE Top 25 "on the cusp" PDF, using the data() builder and the pageText() reader from
 * CWETop25ReportTest, so its expected figures follow that builder's counting rules. The vertical
 * layout is expected to give two pages: the category table on the first and the rule tables on the
 * second. Empty rule lists show the none-found texts. The horizontal layout and data of another
 * class are refused with InvalidObjectException.
 */
package es.bravofen.report.manager.pdf;

import static es.bravofen.report.manager.ReportTestSupport.configuration;
import static es.bravofen.report.manager.ReportTestSupport.pages;
import static es.bravofen.report.manager.ReportTestSupport.save;
import static es.bravofen.report.manager.ReportTestSupport.text;
import static es.bravofen.report.manager.pdf.CWETop25ReportTest.data;
import static es.bravofen.report.manager.pdf.CWETop25ReportTest.pageText;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.bravofen.report.manager.configuration.ReportLayout;
import es.bravofen.report.manager.data.AsvsReportData;

import java.io.IOException;
import java.io.InvalidObjectException;

import org.junit.jupiter.api.Test;

/**
 * Tests of the CWE Top 25 "on the cusp" report.
 */
class CWETop25OnTheCuspReportTest {

    @Test
    void onTheCuspReportDrawsTheInput() throws IOException {
        byte[] pdf = save(ReportType.SECURITY_CWE_TOP_25_ON_THE_CUSP, configuration(ReportLayout.VERTICAL), data("2023", true, 3, 2));

        assertEquals(2, pages(pdf));
        String first = pageText(pdf, 1);
        for (String value : new String[]{"CWE Top 25 On the Cusp 2023", "Shop", "37", "41", "2d 3h", "17%", "4.5%", "98765"}) {
            assertTrue(first.contains(value), value);
        }
        // ranks 26 to 40 with names, ratings and counts per severity
        assertTrue(first.contains("[26] CWE-400 Uncontrolled Resource Consumption"), first);
        // Rank 27 is index 1 in the builder, so its rating is 'A'+1 = B and its counts are BLOCKER
        // 1, CRITICAL 11, MAJOR 21, MINOR 31, INFO 41 and HOTSPOTS 51.
        assertTrue(first.contains("B 1 11 21 31 41 51"));
        assertTrue(first.contains("[40] CWE-319"));
        String second = pageText(pdf, 2);
        // With three rules, the third has index 2, so its categories are "102" and "79", drawn
        // with the CWE- prefix, and its count is 2+3 = 5.
        assertTrue(second.contains("Vuln rule 3 CWE-102 CWE-79 5"), second);
        assertTrue(second.contains("Hot rule 2 CWE-101 CWE-79 4"));
    }

    @Test
    void emptyListsDrawTheNoneFoundTexts() throws IOException {
        String text = text(save(ReportType.SECURITY_CWE_TOP_25_ON_THE_CUSP, configuration(ReportLayout.VERTICAL), data("2023", true, 0, 0)));
        assertTrue(text.contains("No vulnerabilities found"));
        assertTrue(text.contains("No security hotspots found"));
    }

    @Test
    void horizontalLayoutAndOtherDataAreRefused() {
        assertThrows(InvalidObjectException.class, () -> save(ReportType.SECURITY_CWE_TOP_25_ON_THE_CUSP,
                configuration(ReportLayout.HORIZONTAL), data("2023", true, 1, 1)));
        assertThrows(InvalidObjectException.class, () -> save(ReportType.SECURITY_CWE_TOP_25_ON_THE_CUSP,
                configuration(ReportLayout.VERTICAL), new AsvsReportData()));
    }
}
