/*
 * Renders the multi-project report through the shared save helper in horizontal layout and reads
 * the PDF back as text, page by page. multiData adds a two-project overview summary and one
 * activity history per project to the data from SingleProjectReportTest.data, so the summary page
 * shows these overview values while the breakdown pages show that class's rules. The tests check
 * page order and values, how activity is added up day by day across projects, how the selected
 * issue types decide which breakdown pages are drawn, and that other data classes and the vertical
 * layout are refused.
 */
package es.bravofen.report.manager.pdf;

import static es.bravofen.report.manager.ReportTestSupport.configuration;
import static es.bravofen.report.manager.ReportTestSupport.page;
import static es.bravofen.report.manager.ReportTestSupport.pages;
import static es.bravofen.report.manager.ReportTestSupport.save;
import static es.bravofen.report.manager.ReportTestSupport.text;
import static es.bravofen.report.manager.pdf.SingleProjectReportTest.data;
import static es.bravofen.report.manager.pdf.SingleProjectReportTest.history;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.bravofen.report.manager.configuration.ReportLayout;
import es.bravofen.report.manager.data.ActivityReportData;
import es.bravofen.report.manager.data.MultiProjectReportData;
import es.bravofen.report.manager.data.SingleProjectReportData;
import es.bravofen.report.manager.utils.ChartUtils;
import es.lornelio.api.SonarQubeOverviewSummary;
import es.lornelio.model.SonarQubeIssueType;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * MULTI_PROJECT_REPORT over two projects: the overview summary feeds the summary page and ratings,
 * the breakdowns and hotspots are those of SingleProjectReportTest, and the activity charts add up
 * both projects' histories.
 */
class MultiProjectReportTest {

    static MultiProjectReportData multiData() {
        MultiProjectReportData data = data(new MultiProjectReportData());
        Map<String, Object> overview = new HashMap<>();
        // Measures are stored already formatted, and the summary page is expected to print them as
        // given, such as "96,400" and "71.5 %".
        overview.put("formattedMeasures", Map.of("ncloc", "96,400", "coverage", "71.5 %", "duplicated_lines_density", "2.8 %", "bugs", "57",
            "vulnerabilities", "9", "security_hotspots", "33", "code_smells", "808"));
        // The summary page prints this count next to "Number of projects".
        overview.put("totalProjects", 2);
        // These two ratings are expected as lines of their own: D on the first reliability page
        // and E on the security review page.
        overview.put("reliabilityRating", "D");
        overview.put("securityReviewRating", "E");
        // Each severity has a different count, so each one can be found on the summary page
        // without matching another.
        overview.put("issues", Map.of("BLOCKER", "13", "CRITICAL", "17", "MAJOR", "19", "MINOR", "23", "INFO", "29"));
        // Line counts per language are printed in thousands with one decimal: 60000 becomes "java
        // 60.0 k" and 6400 becomes "xml 6.4 k".
        overview.put("languages", Map.of("java", "60000", "kotlin", "30000", "xml", "6400"));
        data.setSonarQubeOverviewSummary(new SonarQubeOverviewSummary(overview));
        // Two project keys with histories give the activity charts something to add up, so the
        // first reliability page shows a chart instead of "No activity found".
        data.setHistoryMeasureMap(Map.of("orders", history(10, 4), "billing", history(100, 4)));
        return data;
    }

    /**
     * Horizontal is the layout this report accepts; the last test expects the vertical one to
     * throw UnsupportedOperationException.
     */
    private static byte[] multi(MultiProjectReportData data) throws IOException {
        return save(ReportType.MULTI_PROJECT_REPORT, configuration(ReportLayout.HORIZONTAL), data);
    }

    @Test
    void drawsSummaryBreakdownAndSecurityReviewPagesWithTheInputValues() throws IOException {
        byte[] pdf = multi(multiData());

        // Eight pages: the summary, reliability from page 2 marked (1/3), security from page 5,
        // maintainability ending on page 7 and the security review on page 8.
        assertEquals(8, pages(pdf));
        String summary = page(pdf, 1);
        for (String value : new String[] {"Number of projects", "2", "feature/payments", "96,400", "57", "9", "33", "808", "71.5 %", "2.8 %",
            "java 60.0 k", "kotlin 30.0 k", "xml 6.4 k", "13", "17", "19", "23", "29"}) {
            assertTrue(summary.contains(value), value);
        }
        String firstBugs = page(pdf, 2);
        assertTrue(firstBugs.contains("Reliability summary") && firstBugs.contains("(1/3)") && firstBugs.contains("2 1 1 1 2"), firstBugs);
        // Putting newlines around the letter makes the match a rating on its own line rather than
        // any D inside a word.
        assertTrue(firstBugs.contains("\nD\n") && firstBugs.contains("Activity") && !firstBugs.contains("No activity found"), firstBugs);
        assertTrue(page(pdf, 4).contains("Bug rule 31") && page(pdf, 5).contains("Security summary") && page(pdf, 7).contains("Smell rule 16"));
        String review = page(pdf, 8);
        assertTrue(review.contains("33 1 2 3") && review.contains("\nE\n") && review.contains("Weak Cryptography"), review);
    }

    @Test
    void activityAddsUpTheProjectsOrShowsNoActivity() throws IOException {
        // orders: 1 on day 1, 3 on day 3; billing: 10 on day 2. Each day counts every project's latest value.
        Map<String, Map<String, ActivityReportData>> byProject = Map.of(
            "orders", Map.of("bugs", new ActivityReportData("bugs", List.of(new Date(86_400_000L), new Date(3 * 86_400_000L)), List.of(1, 3), null, null)),
            "billing", Map.of("bugs", new ActivityReportData("bugs", List.of(new Date(2 * 86_400_000L)), List.of(10), null, null)));
        // Traced: day 1 gives orders 1, day 2 gives 1 plus billing 10 = 11, and day 3 gives 3 + 10
        // = 13; "none" has no entry in byProject and adds nothing.
        ActivityReportData total = ChartUtils.generateChartSeriesForMetric("bugs", ChartUtils.ActivityPeriod.ALL, List.of("orders", "billing", "none"), byProject);
        assertEquals(List.of(1.0, 11.0, 13.0), total.getValues());
        // There is one point for each distinct date across both projects: three dates, three
        // points.
        assertEquals(3, total.getDates().size());

        MultiProjectReportData data = multiData();
        // With no history at all, every activity chart falls back to the "No activity found"
        // message.
        data.setHistoryMeasureMap(new HashMap<>());
        String text = text(multi(data));
        // The limit -1 keeps trailing empty pieces, so the piece count minus one is the number of
        // occurrences even when the text ends with the message; six are expected.
        assertEquals(6, text.split("No activity found", -1).length - 1);
    }

    @Test
    void selectedIssueTypesDecideWhichBreakdownPagesAppear() throws IOException {
        MultiProjectReportData data = multiData();
        data.setHistoryMeasureMap(new HashMap<>());
        // Only code smells are selected, so neither the reliability nor the security pages are
        // drawn, and the maintainability pages move up to pages 2 and 3.
        data.setSonarQubeIssueTypes(new SonarQubeIssueType[] {SonarQubeIssueType.CODE_SMELL});

        byte[] pdf = multi(data);
        assertEquals(4, pages(pdf));
        assertTrue(page(pdf, 3).contains("Maintainability summary") && page(pdf, 3).contains("(2/2)"));
        assertFalse(text(pdf).contains("Reliability summary") || text(pdf).contains("Security summary"));
    }

    @Test
    void refusesOtherDataAndTheVerticalLayout() {
        // The single-project data is filled by the same helper but is still refused with
        // InvalidObjectException, so the class of the data object decides, not its contents.
        assertThrows(InvalidObjectException.class,
            () -> save(ReportType.MULTI_PROJECT_REPORT, configuration(ReportLayout.HORIZONTAL), data(new SingleProjectReportData())));
        assertThrows(UnsupportedOperationException.class,
            () -> save(ReportType.MULTI_PROJECT_REPORT, configuration(ReportLayout.VERTICAL), multiData()));
    }
}
