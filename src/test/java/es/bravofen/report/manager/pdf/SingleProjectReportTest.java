/*
 * Tests for SINGLE_PROJECT_REPORT, which is drawn only in the horizontal layout. The generic data
 * helper fills any SingleProjectReportData subclass with a project summary, 49 issue rules, three
 * hotspot categories and a three-metric history. Each test then alters one part of that data, such
 * as the selected issue types, the history, the hotspot categories or the language distribution.
 * The checks cover page counts, the text of single pages, a chart series computed directly, and
 * bar lengths measured in a rendered image. The history helper is also used with a multi-project
 * report built by MultiProjectReportTest.
 */
package es.bravofen.report.manager.pdf;

import static es.bravofen.report.manager.ReportTestSupport.configuration;
import static es.bravofen.report.manager.ReportTestSupport.page;
import static es.bravofen.report.manager.ReportTestSupport.pages;
import static es.bravofen.report.manager.ReportTestSupport.save;
import static es.bravofen.report.manager.ReportTestSupport.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.bravofen.report.manager.configuration.ReportLayout;
import es.bravofen.report.manager.data.ActivityReportData;
import es.bravofen.report.manager.data.MultiProjectReportData;
import es.bravofen.report.manager.data.OverviewReportData;
import es.bravofen.report.manager.data.SingleProjectReportData;
import es.bravofen.report.manager.utils.ReportDataHelper;
import es.lornelio.api.SonarIssue;
import es.lornelio.api.SonarQubeHistoryMeasure;
import es.lornelio.api.SonarQubeHistoryMetricValue;
import es.lornelio.api.SonarQubeHotspotCategory;
import es.lornelio.api.SonarQubeHotspotsBreakdown;
import es.lornelio.api.SonarQubeHotspotsPerCategory;
import es.lornelio.api.SonarQubeIssuesBreakdown;
import es.lornelio.api.SonarQubeIssuesPerRule;
import es.lornelio.api.SonarQubeProjectSummary;
import es.lornelio.model.SonarQubeIssueType;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;



import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.rendering.PDFRenderer;
import org.junit.jupiter.api.Test;
import org.sonar.api.batch.rule.Severity;
import org.sonar.api.rules.RuleType;

/**
 * SINGLE_PROJECT_REPORT: 31 bug rules (three pages), 2 vulnerability rules, 16 code smell rules
 * (two pages), three hotspot categories and a history of four points per metric, one unparseable.
 */
class SingleProjectReportTest {

    /** Fills the data with the values the tests look for. */
    static <T extends SingleProjectReportData> T data(T data) {
        // Starts from the helper's summary, which already holds at least one project version,
        // since get(0) is used below.
        SonarQubeProjectSummary summary = ReportDataHelper.createSonarQubeProjectSummary();
        summary.setName("Orders Service");
        summary.setAlertStatus("ERROR");
        summary.setNcloc("48,213");
        summary.setBugs("37");
        summary.setCodeSmells("412");
        summary.setSecurityHotspots("21");
        summary.setSecurityRating("D");
        summary.setSecurityReviewRating("B");
        summary.setCoverage("67.4");
        summary.setLastAnalysis("2024-05-06");
        summary.getProjectVersions().get(0).setProjectVersion("3.4.0");
        // Seven languages and one pair without "=": the two smallest (700 + 13) make "Others".
        summary.setMeasures(Map.of("ncloc_language_distribution", "java=30000;js=9000;ts=5000;css=2000;xml=1500;sql=700;go=13;broken",
            "major_violations", "120", "minor_violations", "250", "info_violations", "61"));
        // Base 10 with four points gives the values 10, 15, 20, 25 for each metric, the third
        // point with an unparseable date.
        summary.setSonarQubeHistoryMeasure(history(10, 4));
        data.setSonarQubeProjectSummary(summary);

        List<SonarQubeIssuesPerRule> rules = new ArrayList<>();
        // 31 bug rules at fifteen per page give the pages 1–15, 16–30 and 31.
        for (int i = 1; i <= 31; i++) {
            // Only rules 1 and 2 carry issues: OPEN, OPEN, CONFIRMED and REOPENED, RESOLVED,
            // CLOSED, CLOSED, which give the status counts 2 1 1 1 2.
            rules.add(i == 1 ? rule(RuleType.BUG, "Bug rule 1", "OPEN", "OPEN", "CONFIRMED")
                : i == 2 ? rule(RuleType.BUG, "Bug rule 2", "REOPENED", "RESOLVED", "CLOSED", "CLOSED") : rule(RuleType.BUG, "Bug rule " + i));
        }
        // Two vulnerability rules fit on one page, so that page shows no page counter.
        rules.add(rule(RuleType.VULNERABILITY, "Vulnerability rule alpha", "OPEN"));
        rules.add(rule(RuleType.VULNERABILITY, "Vulnerability rule beta", "CONFIRMED"));
        // Sixteen smell rules make two pages: fifteen, then one.
        for (int i = 1; i <= 16; i++) {
            rules.add(rule(RuleType.CODE_SMELL, "Smell rule " + i));
        }
        SonarQubeIssuesBreakdown issues = new SonarQubeIssuesBreakdown();
        issues.setSonarQubeIssuesPerRuleBySeverity(rules);
        // Only some severity totals are set, each with a distinct value that can be found on its
        // page.
        issues.setTotalBlockerBugsIssues(401L);
        issues.setTotalInfoBugsIssues(405L);
        issues.setTotalCriticalVulnerabilitiesIssues(412L);
        issues.setTotalMinorCodeSmellsIssues(424L);
        data.setIssuesBreakdown(issues);

        // Insertion order keeps the categories in the order shown.
        Map<String, List<SonarQubeHotspotsPerCategory>> hotspots = new LinkedHashMap<>();
        // Across all categories: one acknowledged, two safe, three fixed.
        hotspots.put("sql-injection", List.of(hotspot("ACKNOWLEDGED"), hotspot("SAFE"), hotspot("SAFE")));
        hotspots.put("weak-cryptography", List.of(hotspot("FIXED"), hotspot("FIXED")));
        hotspots.put("xss", List.of(hotspot("FIXED")));
        data.setHotspotsBreakdown(hotspots(hotspots));
        // The branch is expected on the summary page.
        data.setBranch("feature/payments");
        return data;
    }

    /** points values base, base + 5, ... for every metric; the third point has a bad date. */
    static SonarQubeHistoryMeasure history(int base, int points) {
        Map<String, List<SonarQubeHistoryMetricValue>> values = new HashMap<>();
        for (String metric : List.of("bugs", "vulnerabilities", "code_smells")) {
            List<SonarQubeHistoryMetricValue> list = new ArrayList<>();
            for (int i = 0; i < points; i++) {
                SonarQubeHistoryMetricValue value = new SonarQubeHistoryMetricValue();
                // The third point (i == 2) gets an unparseable date. The others get offset
                // timestamps in successive months.
                value.setDate(i == 2 ? "not-a-date" : "2024-0" + (i + 1) + "-10T10:00:00+0100");
                // Values step by 5 from base: base 10 gives 10, 15, 20, 25.
                value.setValue(String.valueOf(base + 5 * i));
                list.add(value);
            }
            values.put(metric, list);
        }
        SonarQubeHistoryMeasure history = new SonarQubeHistoryMeasure();
        history.setHistoryMetricMapValues(values);
        return history;
    }

    /**
     * Sets both the per-category map and a flat list of the same hotspots.
     */
    private static SonarQubeHotspotsBreakdown hotspots(Map<String, List<SonarQubeHotspotsPerCategory>> byCategory) {
        SonarQubeHotspotsBreakdown breakdown = new SonarQubeHotspotsBreakdown();
        breakdown.setSonarQubeHotspotsPerCategoriesByPriorityMap(byCategory);
        List<SonarQubeHotspotsPerCategory> all = new ArrayList<>();
        // The flat list follows the map's iteration order.
        byCategory.values().forEach(all::addAll);
        breakdown.setSonarQubeHotspotsPerCategoriesByPriority(all);
        return breakdown;
    }

    private static SonarQubeHotspotsPerCategory hotspot(String resolution) {
        SonarQubeHotspotsPerCategory hotspot = new SonarQubeHotspotsPerCategory();
        // Every hotspot has the same priority, so only the resolution varies.
        hotspot.setPriority("HIGH");
        hotspot.setResolution(resolution);
        return hotspot;
    }

    private static SonarQubeIssuesPerRule rule(RuleType type, String message, String... statuses) {
        SonarQubeIssuesPerRule rule = new SonarQubeIssuesPerRule();
        rule.setRuleType(type);
        rule.setSeverity(Severity.MAJOR);
        rule.setRuleMessage(message);
        rule.setRuleLanguage("lang-" + type.name().toLowerCase());
        // The count depends on the message length, for example "Bug rule 1" gives 900 + 10 = 910.
        rule.setIssueCount(900 + message.length());
        // Each status becomes one issue on the rule's issue list.
        for (String status : statuses) {
            SonarIssue issue = new SonarIssue();
            issue.setStatus(status);
            rule.getIssueList().add(issue);
        }
        return rule;
    }


    /**
     * Always horizontal, since the vertical layout is refused for this report.
     */
    private static byte[] single(SingleProjectReportData data) throws IOException {
        return save(ReportType.SINGLE_PROJECT_REPORT, configuration(ReportLayout.HORIZONTAL), data);
    }

    @Test
    void drawsSummaryBreakdownAndSecurityReviewPagesWithTheInputValues() throws IOException {
        // One summary page, 3 + 1 + 2 breakdown pages and one security review page make 8.
        byte[] pdf = single(data(new SingleProjectReportData()));
        // summary + 3 bug pages + 1 vulnerability page + 2 code smell pages + security review
        assertEquals(8, pages(pdf));
        // Page numbers here start at 1.
        String summary = page(pdf, 1);
        // ERROR shows as "Failed" and java 30000 as "30.0 k". The two smallest languages, sql 700
        // + go 13, are merged into "Others 713".
        for (String value : new String[] {"Orders Service", "feature/payments", "3.4.0", "2024-05-06", "Failed", "48,213", "37", "412",
            "21", "67.4%", "java 30.0 k", "xml 1.5 k", "Others 713", "120", "250", "61"}) {
            assertTrue(summary.contains(value), value);
        }
        // The pair without "=" is dropped rather than drawn.
        assertFalse(summary.contains("broken"));

        String firstBugs = page(pdf, 2);
        // First of three bug pages, ending at rule 15.
        assertTrue(firstBugs.contains("Reliability summary") && firstBugs.contains("(1/3)") && firstBugs.contains("Bug rule 15"));
        // status counts of all bug rules: 2 open, 1 confirmed, 1 reopened, 1 resolved, 2 closed
        assertTrue(firstBugs.contains("2 1 1 1 2"), firstBugs);
        assertTrue(firstBugs.contains("401") && firstBugs.contains("405") && firstBugs.contains("lang-bug"));
        // Bugs have four history points, so this page draws a chart.
        assertFalse(firstBugs.contains("No activity found"));
        // The third bug page holds only rule 31.
        assertTrue(page(pdf, 4).contains("(3/3)") && page(pdf, 4).contains("Bug rule 31"));
        assertFalse(page(pdf, 4).contains("Bug rule 30"));
        String vulnerabilities = page(pdf, 5);
        assertTrue(vulnerabilities.contains("Security summary") && vulnerabilities.contains("Vulnerability rule beta") && vulnerabilities.contains("412"));
        // A single page gets no page counter.
        assertFalse(vulnerabilities.contains("(1/1)"));
        // Page 7 is the second smell page, with rule 16 alone.
        assertTrue(page(pdf, 7).contains("Maintainability summary") && page(pdf, 7).contains("(2/2)") && page(pdf, 7).contains("Smell rule 16"));

        String review = page(pdf, 8);
        for (String value : new String[] {"Security review summary", "SQL Injection", "Weak Cryptography", "Cross-Site Scripting (XSS)"}) {
            assertTrue(review.contains(value), value);
        }
        // to review 21, acknowledged 1, safe 2, fixed 3; the rating is the security review one (B), not security (D)
        assertTrue(review.contains("21 1 2 3"), review);
        // Rating B comes from setSecurityReviewRating; D from setSecurityRating must not appear.
        assertTrue(review.contains("\nB\n") && !review.contains("\nD\n"), review);
    }

    @Test
    void selectedIssueTypesDecideWhichBreakdownPagesAppear() throws IOException {
        SingleProjectReportData data = data(new SingleProjectReportData());
        // History removed, so no chart draws in these variants.
        data.getSonarQubeProjectSummary().setSonarQubeHistoryMeasure(null);

        // With vulnerabilities only: summary, security and review make 3 pages.
        data.setSonarQubeIssueTypes(new SonarQubeIssueType[] {SonarQubeIssueType.VULNERABILITY});
        byte[] pdf = single(data);
        assertEquals(3, pages(pdf));
        assertTrue(page(pdf, 2).contains("Security summary") && page(pdf, 3).contains("Security review summary"));
        assertFalse(text(pdf).contains("Reliability summary") || text(pdf).contains("Maintainability summary"));

        // The array lists code smells first, yet reliability still comes first: 1 + 3 bug pages +
        // 2 smell pages + review = 7.
        data.setSonarQubeIssueTypes(new SonarQubeIssueType[] {SonarQubeIssueType.CODE_SMELL, SonarQubeIssueType.BUG});
        pdf = single(data);
        assertEquals(7, pages(pdf));
        assertTrue(page(pdf, 2).contains("Reliability summary") && page(pdf, 5).contains("Maintainability summary"));
        assertFalse(text(pdf).contains("Security summary"));

        // With no types selected, only the summary and review pages are left.
        data.setSonarQubeIssueTypes(new SonarQubeIssueType[0]);
        assertEquals(2, pages(single(data)));
    }

    @Test
    void activityChartNeedsTwoPointsOfItsMetric() throws IOException {
        SingleProjectReportData data = data(new SingleProjectReportData());
        Map<String, List<SonarQubeHistoryMetricValue>> history = data.getSonarQubeProjectSummary().getSonarQubeHistoryMeasure().getHistoryMetricMapValues();
        // One vulnerability point and no code smell history, so neither metric can draw a chart.
        history.put("vulnerabilities", history.get("vulnerabilities").subList(0, 1));
        history.remove("code_smells");

        byte[] pdf = single(data);
        // Bugs keep four points and still draw a chart on page 2.
        assertFalse(page(pdf, 2).contains("No activity found"));
        // Page 5 is the vulnerability page and page 6 the first smell page.
        assertTrue(page(pdf, 5).contains("No activity found"));
        assertTrue(page(pdf, 6).contains("No activity found"));

        // Without any history, even bugs show the empty message.
        data.getSonarQubeProjectSummary().setSonarQubeHistoryMeasure(null);
        data.setSonarQubeIssueTypes(new SonarQubeIssueType[] {SonarQubeIssueType.BUG});
        assertTrue(page(single(data), 2).contains("No activity found"));
    }

    @Test
    void aHistoryValueThatIsNotANumberIsSkippedWithItsDate() throws IOException {
        SingleProjectReportData data = data(new SingleProjectReportData());
        SonarQubeHistoryMeasure history = data.getSonarQubeProjectSummary().getSonarQubeHistoryMeasure();
        List<SonarQubeHistoryMetricValue> bugs = history.getHistoryMetricMapValues().get("bugs");
        // The second value is not a number, and its point is expected to be dropped together with
        // its date.
        bugs.get(1).setValue("n/a");
        // Gives the third point a valid date, so only the "n/a" point is lost: 10, 20, 25 remain.
        bugs.get(2).setDate("2024-03-10T10:00:00+0100");

        assertFalse(page(single(data), 2).contains("No activity found"));
        // Calls the series builder directly on the altered history.
        ActivityReportData series = new SingleProjectReport().generateChartSeriesForMetric(history, "bugs");
        assertEquals(List.of(10L, 20L, 25L), series.getValues());
        assertEquals(3, series.getDates().size());

        MultiProjectReportData multi = MultiProjectReportTest.multiData();
        // The same altered history in a multi-project report, next to a clean history with base
        // 100.
        multi.setHistoryMeasureMap(Map.of("orders", history, "billing", history(100, 4)));
        assertFalse(page(save(ReportType.MULTI_PROJECT_REPORT, configuration(ReportLayout.HORIZONTAL), multi), 2).contains("No activity found"));
    }

    @Test
    void emptyDataDrawsTheNoDataMessages() throws IOException {
        // Fresh data with nothing filled in except ncloc "0".
        SingleProjectReportData data = new SingleProjectReportData();
        data.getSonarQubeProjectSummary().setNcloc("0");

        byte[] pdf = single(data);
        String text = text(pdf);
        // Summary, one page per issue type and the review page make 5.
        assertEquals(5, pages(pdf));
        assertTrue(text.contains("No languages found") && text.contains("No security hotspots found"));
        // Splitting with limit -1 counts every occurrence: one per issue type.
        assertEquals(3, text.split("No issues found", -1).length - 1);
        assertEquals(3, text.split("No activity found", -1).length - 1);
        // With no branch set, the text shows "main branch".
        assertTrue(text.contains("main branch"));
    }

    @Test
    void securityReviewListsAtMostTwelveHotspotCategories() throws IOException {
        SingleProjectReportData data = data(new SingleProjectReportData());
        // No issue types, so the review is page 2.
        data.setSonarQubeIssueTypes(new SonarQubeIssueType[0]);
        Map<String, List<SonarQubeHotspotsPerCategory>> byCategory = new LinkedHashMap<>();
        // the twelfth category is DOS, the thirteenth SSRF
        for (int i = 0; i < 13; i++) {
            // Keys are the first 13 enum constant names, lowercased with '_' turned into '-'.
            byCategory.put(SonarQubeHotspotCategory.values()[i].name().toLowerCase().replace('_', '-'), List.of(hotspot("SAFE")));
        }
        data.setHotspotsBreakdown(hotspots(byCategory));

        String review = page(single(data), 2);
        assertTrue(review.contains("Denial of Service (DoS)"), review);
        assertFalse(review.contains("Server-Side Request Forgery (SSRF)"), review);
        // 21 to review from the summary, and 13 safe, one per category, although only twelve
        // categories are listed.
        assertTrue(review.contains("21 0 13 0"), review);
    }

    @Test
    void othersBarIsScaledLikeTheLanguageRows() throws IOException {
        SingleProjectReportData data = data(new SingleProjectReportData());
        data.setSonarQubeIssueTypes(new SonarQubeIssueType[0]);
        // Matches the language sum: 900 + 400 + 350 + 300 + 260 + 240 + 160 = 2610.
        data.getSonarQubeProjectSummary().setNcloc("2,610");
        // "Others" (f + g = 400) equals b, so both bars must be equally long.
        data.getSonarQubeProjectSummary().setMeasures(Map.of("ncloc_language_distribution", "a=900;b=400;c=350;d=300;e=260;f=240;g=160"));
        try (PDDocument document = PDDocument.load(single(data))) {
            // First page rendered at scale 2, so one PDF unit is two pixels.
            BufferedImage image = new PDFRenderer(document).renderImage(0, 2f);
            // bar rows: b at y 367 to 375, "Others" at y 295 to 303, from x 170
            assertEquals(greyRun(image, 371), greyRun(image, 299));
        }
    }

    /** Length in pixels of the light grey bar that starts at x 170 on the row at PDF y. */
    private static int greyRun(BufferedImage image, int y) {
        // PDF y runs up from the bottom of a 595-high page, while image rows run down, so y 371
        // becomes row 448 and y 299 row 592. Scanning starts at pixel 341, just past 170 * 2.
        int row = (int) ((595 - y) * 2f), x = 341;
        // The mask drops alpha so that only the colour is compared with the bar grey.
        while ((image.getRGB(x, row) & 0xFFFFFF) == 0xC0C0C0) {
            x++;
        }
        // The run length counts from the first pixel scanned.
        return x - 341;
    }

    @Test
    void refusesOtherDataAndTheVerticalLayout() {
        // Null data is refused.
        assertThrows(InvalidObjectException.class, () -> single(null));
        // Data of another report class is refused.
        assertThrows(InvalidObjectException.class,
            () -> save(ReportType.SINGLE_PROJECT_REPORT, configuration(ReportLayout.HORIZONTAL), new OverviewReportData()));
        // The vertical layout is not supported for this report, even with valid data.
        assertThrows(UnsupportedOperationException.class,
            () -> save(ReportType.SINGLE_PROJECT_REPORT, configuration(ReportLayout.VERTICAL), data(new SingleProjectReportData())));
    }
}
