/*
 * Checks the overview summary report, which is drawn in the vertical layout only. The first page
 * holds portfolio measures, rating circles and a quality gate health circle, and pages 2 to 5 are
 * the bug, vulnerability, hotspot and code smell breakdowns. The data, summary and dist helpers
 * build an OverviewReportData around a twelve-project SonarQubeOverviewSummary whose rating and
 * quality gate distributions each test chooses; its empty issue and hotspot breakdowns are then
 * filled by the tests. A rule counted in a breakdown must also be registered through putRule,
 * which the rule helper does in one step, and an unregistered key makes saving throw
 * NoSuchElementException. rating reads the letter inside one circle on page one by extracting the
 * text of a square region around it.
 */
package es.bravofen.report.manager.pdf;

import static es.bravofen.report.manager.ReportTestSupport.configuration;
import static es.bravofen.report.manager.ReportTestSupport.page;
import static es.bravofen.report.manager.ReportTestSupport.pages;
import static es.bravofen.report.manager.ReportTestSupport.save;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.bravofen.report.manager.configuration.ReportLayout;
import es.bravofen.report.manager.data.OverviewReportData;
import es.bravofen.report.manager.data.OverviewTagsReportData;
import es.bravofen.report.manager.utils.ReportDataHelper;
import es.lornelio.api.SonarQubeHotspotsPerCategory;
import es.lornelio.api.SonarQubeIssuesBreakdown;
import es.lornelio.api.SonarQubeOverviewSummary;

import java.awt.geom.Rectangle2D;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.regex.Pattern;

import org.apache.pdfbox.pdmodel.PDDocument;

import org.apache.pdfbox.text.PDFTextStripperByArea;
import org.junit.jupiter.api.Test;
import org.sonarqube.ws.Common;
import org.sonarqube.ws.Rules;

/**
 * OVERVIEW_SUMMARY_REPORT: the portfolio summary page and the four breakdown pages.
 */
class OverviewSummaryReportTest {

    /**
     * This row is drawn in place of the rows that do not fit; tests search for it through
     * Pattern.quote because its dots are regex wildcards.
     */
    private static final String MORE_ROWS = "... ... ...";

    @Test
    void summaryReportDrawsTheSummaryAndTheFourBreakdownPages() throws IOException {
        OverviewReportData data = data(summary(dist("5", "3", "1", "1", "0"), Map.of("OK", "9", "ERROR", "3")));
        SonarQubeIssuesBreakdown issues = data.getIssuesBreakdown();
        // These totals are set directly rather than summed from rule counts, and the summary page
        // is expected to print them: 111, 222 and 333.
        issues.setTotalBlockerBugsIssues(111L);
        issues.setTotalCriticalVulnerabilitiesIssues(222L);
        issues.setTotalInfoCodeSmellsIssues(333L);
        // The row shows the rule name, then the language taken from the key, "(java)", then the
        // count put in the severity map.
        rule(data, issues.getBlockerBugsRules(), "java:S2259", "Null pointers should not be dereferenced", Common.RuleType.BUG, 41);
        rule(data, issues.getMinorVulnerabilitiesRules(), "py:S2077", "SQL queries should not be vulnerable", Common.RuleType.VULNERABILITY, 7);
        // A major smell with 4,321 issues is expected above an info smell with 9, and its count is
        // printed with a thousands separator.
        rule(data, issues.getMajorCodeSmellsRules(), "java:S1128", "Unused imports should be removed", Common.RuleType.CODE_SMELL, 4321);
        rule(data, issues.getInfoCodeSmellsRules(), "js:S125", "Commented-out code", Common.RuleType.CODE_SMELL, 9);
        // There are two categories: the first is keyed "sql-injection" and printed as "SQL
        // Injection", the second is "cat-1".
        hotspots(data, 2);

        byte[] pdf = save(ReportType.OVERVIEW_SUMMARY_REPORT, configuration(ReportLayout.VERTICAL), data);

        assertEquals(5, pages(pdf));
        String summary = page(pdf, 1);
        // "2 projects without analysis" is derived: 12 total projects minus the 5 + 3 + 1 + 1 + 0
        // = 10 with a reliability rating. The edition line joins version "10.4" and edition
        // "ENTERPRISE" from data.
        for (String value : new String[] {"Overview", "release/2.x", "98,765", "12", "2 projects without analysis", "321", "17",
            "23", "1,404", "64.5 %", "7.25 %", "111", "222", "333", "9", "3", "SonarQube 10.4 - Enterprise Edition"}) {
            assertTrue(summary.contains(value), value);
        }
        assertTrue(page(pdf, 2).contains("Null pointers should not be dereferenced (java)"));
        assertTrue(page(pdf, 2).contains("41"));
        assertTrue(page(pdf, 3).contains("SQL queries should not be vulnerable (py)"));
        assertTrue(page(pdf, 4).contains("SQL Injection"));
        assertTrue(page(pdf, 4).contains("cat-1"));
        String smells = page(pdf, 5);
        assertTrue(smells.indexOf("Unused imports should be removed (java) 4,321") < smells.indexOf("Commented-out code (js) 9"), smells);
    }

    @Test
    void ratingsAreWeightedMeansOfTheirDistributionsAndHealthComesFromTheQualityGate() throws IOException {
        // Reliability 5A 3B 1C 1D: 18 / 10 rounds to B; maintainability 2C 6D 2E: 40 / 10 is D;
        // quality gate 9 of 12 pass: 75 % is B; the security review distribution is empty: A.
        SonarQubeOverviewSummary summary = summary(dist("5", "3", "1", "1", "0"), Map.of("OK", "9", "ERROR", "3"));
        summary.getSecurityReviewRatingDistribution().clear();
        byte[] pdf = save(ReportType.OVERVIEW_SUMMARY_REPORT, configuration(ReportLayout.VERTICAL), data(summary));
        // The four large circles sit in one row at y 592 with radius 25; reading each one by
        // region keeps letters drawn elsewhere on the page out of the result.
        assertEquals("B", rating(pdf, 111, 592, 25));
        assertEquals("B", rating(pdf, 257, 592, 25));
        assertEquals("A", rating(pdf, 343, 592, 25));
        assertEquals("D", rating(pdf, 486, 592, 25));
        // The smaller circle at (326, 701) holds the health rating taken from the quality gate
        // distribution.
        assertEquals("B", rating(pdf, 326, 701, 12));

        // One of five passing is 20 %: D.
        pdf = save(ReportType.OVERVIEW_SUMMARY_REPORT, configuration(ReportLayout.VERTICAL),
            data(summary(dist("5", "3", "1", "1", "0"), Map.of("OK", "1", "ERROR", "4"))));
        assertEquals("D", rating(pdf, 326, 701, 12));

        // No project has a reliability rating: all twelve are without analysis and the health is
        // not computed from the failing quality gates.
        pdf = save(ReportType.OVERVIEW_SUMMARY_REPORT, configuration(ReportLayout.VERTICAL),
            data(summary(dist("0", "0", "0", "0", "0"), Map.of("OK", "0", "ERROR", "12"))));
        // An all-zero reliability distribution means 12 - 0 = 12 projects without analysis, and
        // the health stays A even though all twelve quality gates fail.
        assertEquals("A", rating(pdf, 326, 701, 12));
        assertTrue(page(pdf, 1).contains("12 projects without analysis"));
    }

    @Test
    void breakdownPagesCutRowsPastThePageAndSayWhenEmpty() throws IOException {
        OverviewReportData data = data(summary(dist("5", "3", "1", "1", "0"), Map.of("OK", "9", "ERROR", "3")));
        SonarQubeIssuesBreakdown issues = data.getIssuesBreakdown();
        // 30 blockers and 20 criticals share 41 rows: the criticals with 69 down to 59 issues fit.
        for (int i = 0; i < 30; i++) {
            // The 30 blockers, with 100 to 129 issues, take 30 of the 41 rows.
            rule(data, issues.getBlockerBugsRules(), "java:B" + i, "Blocker rule " + i, Common.RuleType.BUG, 100 + i);
        }
        for (int i = 0; i < 20; i++) {
            // Rule i has 50 + i issues, so the 11 rows left after the blockers hold rules 19 down
            // to 9; rule 8, with 58 issues, is the first one cut.
            rule(data, issues.getCriticalBugsRules(), "java:C" + i, "Critical rule " + i, Common.RuleType.BUG, 50 + i);
        }
        // The minor rule also misses the page, and everything cut is expected to collapse into a
        // single "... ... ..." row.
        rule(data, issues.getMinorBugsRules(), "java:M", "Minor rule", Common.RuleType.BUG, 5);
        // These are 40 categories with one high priority hotspot each; page 4 is expected to list
        // 37 of them, counted by matching "cat-" or "SQL Injection", followed by the more-rows
        // marker.
        hotspots(data, 40);

        byte[] pdf = save(ReportType.OVERVIEW_SUMMARY_REPORT, configuration(ReportLayout.VERTICAL), data);

        String bugs = page(pdf, 2);
        assertTrue(bugs.contains("Blocker rule 0 (java)"));
        assertTrue(bugs.contains("Critical rule 9 (java)"));
        assertFalse(bugs.contains("Critical rule 8 (java)"));
        assertFalse(bugs.contains("Minor rule"));
        assertEquals(1, bugs.split(Pattern.quote(MORE_ROWS), -1).length - 1);
        String hotspots = page(pdf, 4);
        assertEquals(37, hotspots.split("cat-|SQL Injection", -1).length - 1);
        assertTrue(hotspots.contains(MORE_ROWS));
        // Nothing was added to vulnerabilities or code smells, so pages 3 and 5 show the empty
        // message.
        assertTrue(page(pdf, 3).contains("No issues found"));
        assertTrue(page(pdf, 5).contains("No issues found"));

        // This is fresh data with empty breakdowns, so the bug page and the hotspot page each show
        // their own empty message.
        pdf = save(ReportType.OVERVIEW_SUMMARY_REPORT, configuration(ReportLayout.VERTICAL),
            data(summary(dist("1", "0", "0", "0", "0"), Map.of("OK", "1", "ERROR", "0"))));
        assertTrue(page(pdf, 2).contains("No issues found"));
        assertTrue(page(pdf, 4).contains("No security hotspots found"));
    }

    @Test
    void emptyDataGivesEveryPageWithItsMissingValuesLeftOut() throws IOException {
        // Data from the no-argument constructor still gives all five pages, with the missing
        // branch printed as "main branch".
        byte[] pdf = save(ReportType.OVERVIEW_SUMMARY_REPORT, configuration(ReportLayout.VERTICAL), new OverviewReportData());
        assertEquals(5, pages(pdf));
        assertTrue(page(pdf, 1).contains("main branch"));
    }

    @Test
    void summaryReportRefusesUnknownRulesOtherDataAndTheHorizontalLayout() {
        OverviewReportData data = data(summary(dist("1", "0", "0", "0", "0"), Map.of("OK", "1", "ERROR", "0")));
        // The key is counted but never passed to putRule, so the bug page cannot find its rule and
        // saving throws NoSuchElementException.
        data.getIssuesBreakdown().getMajorBugsRules().put("java:unknown", 3L);
        assertThrows(NoSuchElementException.class,
            () -> save(ReportType.OVERVIEW_SUMMARY_REPORT, configuration(ReportLayout.VERTICAL), data));
        assertThrows(InvalidObjectException.class,
            () -> save(ReportType.OVERVIEW_SUMMARY_REPORT, configuration(ReportLayout.VERTICAL), new OverviewTagsReportData()));
        // null is refused with the same exception as data of the wrong class.
        assertThrows(InvalidObjectException.class,
            () -> save(ReportType.OVERVIEW_SUMMARY_REPORT, configuration(ReportLayout.VERTICAL), null));
        // Even valid data is refused in the horizontal layout.
        assertThrows(UnsupportedOperationException.class,
            () -> save(ReportType.OVERVIEW_SUMMARY_REPORT, configuration(ReportLayout.HORIZONTAL), new OverviewReportData()));
    }

    /**
     * Wraps a summary with empty breakdowns from ReportDataHelper, an empty map, branch
     * "release/2.x", version "10.4" and edition "ENTERPRISE"; the last two become "SonarQube 10.4
     * - Enterprise Edition" on the summary page.
     */
    private static OverviewReportData data(SonarQubeOverviewSummary summary) {
        return new OverviewReportData(summary, ReportDataHelper.createEmptySonarQubeIssuesBreakdown(),
            ReportDataHelper.createEmptySonarQubeHotspotsBreakdown(), new HashMap<>(), "release/2.x", "10.4", "ENTERPRISE");
    }

    // Twelve projects with the given reliability and quality gate distributions.
    private static SonarQubeOverviewSummary summary(Map<String, String> reliability, Map<String, String> qualityGate) {
        Map<String, String> measures = new HashMap<>(Map.of("ncloc", "98,765", "coverage", "64.5 %", "duplicated_lines_density", "7.25 %",
            "bugs", "321", "vulnerabilities", "17", "security_hotspots", "23", "code_smells", "1,404"));
        Map<String, Object> overview = new HashMap<>();
        overview.put("formattedMeasures", measures);
        // The 12 projects are the base for "projects without analysis", which subtracts the
        // projects counted in the reliability distribution.
        overview.put("totalProjects", 12);
        overview.put("sizeRating", "M");
        overview.put("reliabilityRatingDistribution", reliability);
        overview.put("securityRatingDistribution", dist("1", "1", "0", "0", "0"));
        // All four rated projects have E for security review; the ratings test clears this map to
        // get A.
        overview.put("securityReviewRatingDistribution", dist("0", "0", "0", "0", "4"));
        // Two C, six D and two E give the maintainability D traced in the ratings test.
        overview.put("maintainabilityRatingDistribution", dist("0", "0", "2", "6", "2"));
        overview.put("duplicationsRatingDistribution", dist("4", "2", "2", "1", "1"));
        overview.put("coverageRatingDistribution", dist("3", "3", "2", "1", "1"));
        overview.put("qualityGateDistribution", qualityGate);
        return new SonarQubeOverviewSummary(overview);
    }

    private static Map<String, String> dist(String a, String b, String c, String d, String e) {
        // Copying into a HashMap makes the distribution mutable, which the clear() in the ratings
        // test needs; a bare Map.of would throw UnsupportedOperationException there.
        return new HashMap<>(Map.of("A", a, "B", b, "C", c, "D", d, "E", e));
    }

    private static void rule(OverviewReportData data, Map<String, Long> severity, String key, String name, Common.RuleType type, long count) {
        // The language is the part of the key before the colon, "py" for "py:S2077", and the page
        // prints it in parentheses after the rule name.
        data.putRule(Rules.Rule.newBuilder().setKey(key).setName(name).setLang(key.split(":")[0]).setType(type).build());
        // The severity map passed in picks the breakdown page and the severity group the row lands
        // in.
        severity.put(key, count);
    }

    private static void hotspots(OverviewReportData data, int categories) {
        Map<String, List<SonarQubeHotspotsPerCategory>> map = new HashMap<>();
        for (int i = 0; i < categories; i++) {
            SonarQubeHotspotsPerCategory hotspot = new SonarQubeHotspotsPerCategory();
            hotspot.setPriority("HIGH");
            // Only the first category is keyed "sql-injection", printed as "SQL Injection"; the
            // rest are "cat-1" onward, so the hotspot test can count every row by name.
            map.put(i == 0 ? "sql-injection" : "cat-" + i, new ArrayList<>(List.of(hotspot)));
        }
        // The setter replaces the breakdown's whole map with this one.
        data.getHotspotsBreakdown().setSonarQubeHotspotsPerCategoriesByPriorityMap(map);
    }


    /**
     * The rating letter drawn in the circle at (cx, cy) of the first page; the watermark's letters
     * are lower case or "U", so only A to E are kept.
     */
    private static String rating(byte[] pdf, float cx, float cy, float radius) throws IOException {
        try (PDDocument document = PDDocument.load(pdf)) {
            PDFTextStripperByArea stripper = new PDFTextStripperByArea();
            // PDF coordinates grow upward from the bottom of the page, while stripper regions are
            // measured from the top. A circle at cy 592 with radius 25 has its top edge 617 units
            // up, so the region starts at page height minus 617.
            float top = document.getPage(0).getMediaBox().getHeight() - (cy + radius);
            // The region is the square around the circle, 2 * radius on each side.
            stripper.addRegion("circle", new Rectangle2D.Float(cx - radius, top, 2 * radius, 2 * radius));
            stripper.extractRegions(document.getPage(0));
            return stripper.getTextForRegion("circle").replaceAll("[^A-E]", "");
        }
    }
}
