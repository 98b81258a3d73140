/*
 * Builds CWE Top 25 report data with predictable numbers and checks the PDFs that save() produces
 * from it in both layouts. data() fills the categories of the chosen year's list and two rule
 * lists made by rules(). The tests then read single pages back with pageText() and look for the
 * derived figures. The expected values depend on the counting rules in data() and rules(), so
 * changing either means recomputing the asserted strings here and in CWETop25OnTheCuspReportTest,
 * which reuses both static helpers.
 */
package es.bravofen.report.manager.pdf;

import static es.bravofen.report.manager.ReportTestSupport.configuration;
import static es.bravofen.report.manager.ReportTestSupport.pages;
import static es.bravofen.report.manager.ReportTestSupport.save;
import static es.bravofen.report.manager.ReportTestSupport.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.bravofen.report.manager.ReportTestSupport;
import es.bravofen.report.manager.configuration.ReportLayout;
import es.bravofen.report.manager.data.CWETop25ReportData;
import es.bravofen.report.manager.data.OwaspTop10ReportData;
import es.lornelio.model.SonarQubeQualifier;
import es.lornelio.security.model.SecurityIssue;
import es.lornelio.security.model.cwe.CweReport;
import es.lornelio.security.utils.SecurityUtils;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotation;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;

/**
 * Tests of the CWE Top 25 report, vertical and horizontal.
 */
class CWETop25ReportTest {

    /**
     * Order matters: index s gives a category's count 10*s + i in data() and drives the severity
     * cycle in rules(), and the horizontal severity totals are expected in this same order.
     */
    private static final String[] SEVERITIES = {"BLOCKER", "CRITICAL", "MAJOR", "MINOR", "INFO"};

    /**
     * CWE data for one project: the year's list (Top 25 or on the cusp) with category i counting
     * BLOCKER i, CRITICAL 10+i, MAJOR 20+i, MINOR 30+i, INFO 40+i, HOTSPOTS 50+i; the given number of
     * vulnerability and hotspot rules, rule n with count n+2 and severity cycling from the end.
     */
    static CWETop25ReportData data(String year, boolean onTheCusp, int vulnerabilities, int hotspots) {
        CWETop25ReportData data = ReportTestSupport.withProject(new CWETop25ReportData());
        data.setCweYear(year);
        data.setOnTheCusp(onTheCusp);
        data.setTotalProjects(1);
        data.setTotalIssues(150);
        // The year's list decides how many categories there are; the ratings array and the
        // per-category counts are sized from it so that they match it index by index.
        List<String> ids = onTheCusp ? SecurityUtils.getCweTop25OnTheCusp(year) : SecurityUtils.getCweTop25(year);
        String[] ratings = new String[ids.size()];
        List<Map<String, Long>> perCategory = new ArrayList<>();
        for (int i = 0; i < ids.size(); i++) {
            // Ratings cycle through five letters by index: index 0 is A, index 2 is C, and index 5
            // is A again.
            ratings[i] = String.valueOf((char) ('A' + i % 5));
            Map<String, Long> counts = new HashMap<>();
            for (int s = 0; s < SEVERITIES.length; s++) {
                // For index 2 this gives BLOCKER 2, CRITICAL 12, MAJOR 22, MINOR 32 and INFO 42,
                // which with HOTSPOTS 52 is the row the vertical test expects for rank 3.
                counts.put(SEVERITIES[s], 10L * s + i);
            }
            counts.put("HOTSPOTS", 50L + i);
            perCategory.add(counts);
        }
        CweReport report = new CweReport();
        report.setCweTop25List(ids);
        report.setCweCategoryRatings(ratings);
        report.setIssuesPerCweCategory(perCategory);
        report.setCweRating("C");
        report.setDebt(630L);
        report.setNcloc("123456");
        report.setCweTop25Total(37L);
        report.setCweTop25TotalHotspots(12L);
        report.setCweTop25IssueList(rules("Vuln", vulnerabilities));
        report.setTop25CweHotspotsList(rules("Hot", hotspots));
        data.setCweReport(report);
        data.setSecurityMeasures(Map.of("ncloc", "98765", "cweviolations", "41", "cwefactorrisk", "17",
                "cwetechnicaldebt", "2d 3h", "cweviolationsdensity", "4.5"));
        return data;
    }

    private static List<SecurityIssue> rules(String prefix, int size) {
        List<SecurityIssue> rules = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            SecurityIssue rule = new SecurityIssue();
            // Severity counts down from the end of the list: with three rules, index 0 gets MINOR
            // (3 % 5), index 1 MAJOR and index 2 CRITICAL; with thirty rules, indices 0, 5, … 25
            // get BLOCKER.
            rule.setSeverity(SEVERITIES[(size - i) % 5]);
            rule.setRuleName(prefix + " rule " + (i + 1));
            // Categories are plain numbers; the report is expected to draw them as CWE-100, CWE-79
            // and so on.
            rule.setCategories(List.of(String.valueOf(100 + i), "79"));
            rule.setCount(i + 3L);
            rules.add(rule);
        }
        return rules;
    }

    /**
     * Sorting by position makes the stripped text follow the drawn layout, so a table row reads as
     * one line with its cells in order. page is 1-based, and both bounds are set to it so that
     * only that page is read.
     */
    static String pageText(byte[] pdf, int page) throws IOException {
        try (PDDocument document = PDDocument.load(pdf)) {
            PDFTextStripper stripper = new PDFTextStripper();
            stripper.setSortByPosition(true);
            stripper.setStartPage(page);
            stripper.setEndPage(page);
            return stripper.getText(document);
        }
    }

    @Test
    void verticalReportDrawsTheInput() throws IOException {
        CWETop25ReportData data = data("2021", false, 20, 2);
        // The 12-character prefix plus 90 letters gives a 102-character name, long enough to be
        // cut at 80.
        String longName = "Vuln rule 1 " + "l".repeat(90);
        data.getCweReport().getCweTop25IssueList().get(0).setRuleName(longName);
        byte[] pdf = save(ReportType.SECURITY_CWE_TOP_25, configuration(ReportLayout.VERTICAL), data);

        assertEquals(2, pages(pdf));
        String first = pageText(pdf, 1);
        // year, project, the report's total, the measures, the rating
        for (String value : new String[]{"CWE Top 25 2021", "Shop", "2.1-SNAPSHOT", "37", "41", "2d 3h", "17%", "4.5%", "98765"}) {
            assertTrue(first.contains(value), value);
        }
        // the report's own list, in rank order, with names, ratings and counts per severity
        assertTrue(first.contains("[1] CWE-787"));
        assertTrue(first.contains("[3] CWE-125 Out-of-bounds Read C 2 12 22 32 42 52"), first);
        assertTrue(first.contains("[25] CWE-77"));
        // CWE names are cut at 75 characters, rule names at 80
        assertTrue(first.contains("Generation ('Cross-site..."));
        String second = pageText(pdf, 2);
        assertTrue(second.contains(longName.substring(0, 80) + "... CWE-100 CWE-79 3"), second);
        // Rule 16 has index 15, so its categories are 115 and 79 and its count is 18.
        assertTrue(second.contains("Vuln rule 16 CWE-115 CWE-79 18"), second);
        // at most 16 rows, then the ellipsis
        assertFalse(second.contains("Vuln rule 17"));
        assertTrue(second.contains("... ... ..."));
        assertTrue(second.contains("Hot rule 2 CWE-101 CWE-79 4"), second);
    }

    @Test
    void horizontalReportDrawsTheInputAndPagesTheDetails() throws IOException {
        byte[] pdf = save(ReportType.SECURITY_CWE_TOP_25, configuration(ReportLayout.HORIZONTAL), data("2022", false, 30, 25));

        // summary, breakdown, two pages of 22 + 8 issues, two pages of 22 + 3 hotspots
        assertEquals(6, pages(pdf));
        // 630 minutes becomes 1d 2h 30min only with an 8-hour day (480 + 120 + 30). 37 of 150
        // issues is 24.666…%, expected rounded to 24.67%.
        String summary = pageText(pdf, 1);
        // total issues, hotspots, rating, effort of 630 minutes, 37 of 150 issues, lines of code
        for (String value : new String[]{"2022", "37", "12", "C", "1d 2h 30min", "24.67%", "123.5 k"}) {
            assertTrue(summary.contains(value), value);
        }
        String breakdown = pageText(pdf, 2);
        // Index 3 has rating D. The breakdown row shows the sum of the five severity counts,
        // 3+13+23+33+43 = 115, followed by the 53 hotspots.
        assertTrue(breakdown.contains("[4] CWE-20 Improper Input Validation D 115 53"), breakdown);
        assertTrue(breakdown.contains("[25] CWE-94"));
        String issues = pageText(pdf, 3);
        // severity totals of the whole list, then rows grouped by severity
        assertTrue(issues.contains("93 117 111 105 99"), issues);
        // Rule 21 (index 20) is BLOCKER and rule 5 (index 4) is CRITICAL, so grouping by severity
        // puts rule 21 first even though it comes later in the input.
        assertTrue(issues.indexOf("Vuln rule 21") < issues.indexOf("Vuln rule 5 "));
        // Rule 27 has index 26, so its category is 126 and its count 29; it is expected on the
        // second issues page.
        assertTrue(pageText(pdf, 4).contains("Vuln rule 27 CWE-126 CWE-79 29"));
        assertTrue(pageText(pdf, 5).contains("Hot rule 22"));
        assertTrue(pageText(pdf, 6).contains("Hot rule 23 CWE-122 CWE-79 25"));
        try (PDDocument document = PDDocument.load(pdf)) {
            List<String> links = new ArrayList<>();
            // getPage is zero-based, so this reads the breakdown page. Every annotation there is
            // cast to a link with a URI action, so any other kind of annotation would fail the
            // test with a ClassCastException.
            for (PDAnnotation annotation : document.getPage(1).getAnnotations()) {
                links.add(((PDActionURI) ((PDAnnotationLink) annotation).getAction()).getURI());
            }
            assertTrue(links.contains("http://cwe.mitre.org/data/definitions/787.html"), links.toString());
            assertTrue(links.contains("http://cwe.mitre.org/data/definitions/94.html"));
        }
    }

    @Test
    void emptyListsDrawTheNoneFoundTexts() throws IOException {
        String vertical = text(save(ReportType.SECURITY_CWE_TOP_25, configuration(ReportLayout.VERTICAL), data("2023", false, 0, 0)));
        assertTrue(vertical.contains("No vulnerabilities found"));
        assertTrue(vertical.contains("No security hotspots found"));

        CWETop25ReportData data = data("2023", false, 0, 0);
        // With no total issues, the share of CWE issues is expected as 0.0%.
        data.setTotalIssues(0);
        byte[] pdf = save(ReportType.SECURITY_CWE_TOP_25, configuration(ReportLayout.HORIZONTAL), data);
        // one detail page each, even when empty
        assertEquals(4, pages(pdf));
        assertTrue(pageText(pdf, 1).contains("0.0%"));
        assertTrue(pageText(pdf, 3).contains("No issues found"));
        assertTrue(pageText(pdf, 4).contains("No security hotspots found"));
    }

    @Test
    void theCweYearPicksTheHorizontalList() throws IOException {
        // Page 2 of the horizontal report is the breakdown, where the ranked list of the data's
        // year appears.
        String y2021 = pageText(save(ReportType.SECURITY_CWE_TOP_25, configuration(ReportLayout.HORIZONTAL), data("2021", false, 1, 1)), 2);
        String y2023 = pageText(save(ReportType.SECURITY_CWE_TOP_25, configuration(ReportLayout.HORIZONTAL), data("2023", false, 1, 1)), 2);
        assertTrue(y2021.contains("[3] CWE-125 Out-of-bounds Read"), y2021);
        assertTrue(y2023.contains("[3] CWE-89"), y2023);
        assertTrue(y2023.contains("[25] CWE-276 Incorrect Default Permissions"));
    }

    @Test
    void severalProjectsDrawTheProjectCountHeader() throws IOException {
        CWETop25ReportData data = data("2023", false, 1, 1);
        data.setTotalProjects(3);
        data.setBranch("release-7");
        String text = pageText(save(ReportType.SECURITY_CWE_TOP_25, configuration(ReportLayout.HORIZONTAL), data), 1);
        assertTrue(text.contains("Number of projects"));
        // Either order is accepted, since position sorting may put the branch before or after the
        // project count.
        assertTrue(text.contains("release-7 3") || text.contains("3 release-7"), text);
        assertFalse(text.contains("Example jira plugin"));
    }

    @Test
    void theQualifierAndPullRequestFeedTheVerticalHeader() throws IOException {
        CWETop25ReportData portfolio = data("2023", false, 1, 1);
        // A portfolio qualifier swaps the name label in the vertical header.
        portfolio.getSonarQubeProject().setSonarQubeQualifier(SonarQubeQualifier.PORTFOLIO);
        String text = pageText(save(ReportType.SECURITY_CWE_TOP_25, configuration(ReportLayout.VERTICAL), portfolio), 1);
        assertTrue(text.contains("Portfolio name"), text);
        assertFalse(text.contains("Project name"));

        CWETop25ReportData pullRequest = data("2023", false, 1, 1);
        pullRequest.setPullRequest("42");
        // The pull request label and the project name followed by its number are looked for on
        // page 2.
        text = pageText(save(ReportType.SECURITY_CWE_TOP_25, configuration(ReportLayout.VERTICAL), pullRequest), 2);
        assertTrue(text.contains("Pull request"), text);
        assertTrue(text.contains("Shop 42"));
    }

    @Test
    void dataOfAnotherClassIsRefused() {
        assertThrows(InvalidObjectException.class, () -> save(ReportType.SECURITY_CWE_TOP_25,
                configuration(ReportLayout.VERTICAL), new OwaspTop10ReportData()));
        // A null data object is expected to be refused the same way as data of the wrong class.
        assertThrows(InvalidObjectException.class, () -> save(ReportType.SECURITY_CWE_TOP_25,
                configuration(ReportLayout.HORIZONTAL), null));
    }
}
