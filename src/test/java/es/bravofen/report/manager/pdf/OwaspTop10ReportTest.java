/*
 * Builds OWASP Top 10 report data in memory, writes it through the shared save helper in each
 * layout, and checks the PDF bytes for page counts, extracted text and, once, the header link. The
 * data helper fills ten categories A1 to A10 with counts taken from the category number, adds the
 * requested number of issue and hotspot rules, and sets the project count. The rule helper puts
 * every rule in categories A5 and A7. The vertical test reads its text sorted by position so that
 * a category's cells come out on one line. The last test checks that the wrong data class, null
 * data and a zero project count are refused.
 */
package es.bravofen.report.manager.pdf;

import static es.bravofen.report.manager.ReportTestSupport.configuration;
import static es.bravofen.report.manager.ReportTestSupport.pages;
import static es.bravofen.report.manager.ReportTestSupport.save;
import static es.bravofen.report.manager.ReportTestSupport.text;
import static es.bravofen.report.manager.ReportTestSupport.withProject;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.bravofen.report.manager.configuration.ReportLayout;
import es.bravofen.report.manager.data.OwaspTop10ReportData;
import es.bravofen.report.manager.data.SingleProjectReportData;
import es.lornelio.security.model.owasp.OwaspBreakdown;
import es.lornelio.security.model.owasp.OwaspReport;
import es.lornelio.security.model.owasp.OwaspRule;
import es.lornelio.security.model.owasp.OwaspSummary;
import es.lornelio.security.model.owasp.OwaspTop10Year;
import es.lornelio.security.model.owasp.OwaspTopBreakdown;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.List;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.text.PDFTextStripper;
import org.junit.jupiter.api.Test;

/**
 * SECURITY_OWASP_TOP_10 in both layouts, written through the factory and read back as text.
 */
class OwaspTop10ReportTest {

    /**
     * Indexed by n % 5 in the data helper, so issue rule 1 is CRITICAL, 2 MAJOR, 3 MINOR, 4 INFO,
     * 5 BLOCKER, and rule 6 starts over at CRITICAL.
     */
    private static final String[] SEVERITIES = {"BLOCKER", "CRITICAL", "MAJOR", "MINOR", "INFO"};

    @Test
    void verticalLayoutDrawsSummaryCategoriesAndRuleLists() throws Exception {
        // Twenty issue rules, three hotspot rules and one project, which the vertical layout is
        // expected to fit on two pages.
        byte[] pdf = save(ReportType.SECURITY_OWASP_TOP_10, configuration(ReportLayout.VERTICAL), data(OwaspTop10Year.YEAR_2021, 20, 3, 1));
        // Text sorted by position, so the row regexes below can treat a table row as one line.
        String text = rowsText(pdf);
        assertEquals(2, pages(pdf));
        // "Hotspot rule 3 A5, A7 10" is rule 3 with 3 * 3 + 1 = 10 hotspots. "No. 16 issue rule
        // A5, A7 16" is rule 16 with 16 issues, the last one listed.
        for (String value : List.of("OWASP Top 10 Report", "2021", "Shop", "main", "2.1-SNAPSHOT", "2024-02-28", "777", "12.5", "9.4",
                "4d 1h", "54,321", "Hotspot rule 3 A5, A7 10", "No. 16 issue rule A5, A7 16")) {
            assertTrue(text.contains(value), value);
        }
        // Each category row: title, description, rating, blocker .. info issues and hotspots.
        assertTrue(text.matches("(?s).*A1 Broken Access Control\\s+Users can act[^A]*B 0 1 2 3 4 5\\n.*"), text);
        // A10 has blocker 9 through info 13 and 14 hotspots, and is the only category rated E.
        // [^A]* keeps the match from running into the next category's title.
        assertTrue(text.matches("(?s).*A10 Server-Side Request Forgery \\(SSRF\\)\\s+The application[^A]*E 9 10 11 12 13 14\\n.*"), text);
        // Only 16 rules fit, a 17th becomes a dotted line; a name over 80 characters is cut.
        assertFalse(text.contains("No. 17 issue rule"));
        // The dotted row stands for the rules cut off after the sixteenth.
        assertTrue(text.contains("... ... ..."));
        // Rule 2's name is 90 x characters, so only its first 80 are drawn, followed by "...".
        assertTrue(text.contains("x".repeat(80) + "..."));
        assertFalse(text.contains("x".repeat(81)));
    }

    @Test
    void horizontalLayoutDrawsSummaryRisksAndPagedBreakdowns() throws Exception {
        // Kept in a variable so that the link check below can read the project URL from it.
        OwaspTop10ReportData data = data(OwaspTop10Year.YEAR_2021, 20, 3, 1);
        // With this data the issue totals per severity are 0+1+..+9 = 45, 1+..+10 = 55, 65, 75 and
        // 85. The hotspot totals are BLOCKER 4 + 10 = 14 (rules 1 and 3) and MAJOR 7 (rule 2).
        byte[] pdf = save(ReportType.SECURITY_OWASP_TOP_10, configuration(ReportLayout.HORIZONTAL), data);
        String text = text(pdf);
        // Summary, security risks, 18 + 2 issue rules on two pages, 3 hotspot rules on one.
        assertEquals(5, pages(pdf));
        // Unlike the vertical layout, "54.3 k" is the ncloc 54321 in short form. "1 / 2" and "2 /
        // 2" are the two issue rule pages.
        for (String value : List.of("OWASP Top 10 summary", "2021", "Example jira plugin", "Passed", "2.1-SNAPSHOT", "888", "55",
                "4d 1h", "12.5", "54.3 k", "Application security risks", "Cryptographic Failures", "1 / 2", "2 / 2",
                "No. 20 issue rule", "Hotspot rule 3", "A5, A7")) {
            assertTrue(text.contains(value), value);
        }
        // Issue totals per severity sum the categories; hotspot totals sum the rules' severities.
        assertTrue(text.contains("45 55 65 75 85") && text.contains("14 0 7 0 0"));
        // The A10 row as extracted here: title on one line, then rating E and its six counts.
        assertTrue(text.contains("A10 Server-Side Request Forgery (SSRF)") && text.contains("E 9 10 11 12 13 14"));
        // The project name in the header links to the project.
        try (PDDocument document = PDDocument.load(pdf)) {
            // Takes the first annotation on the first page as the header link.
            PDAnnotationLink link = (PDAnnotationLink) document.getPage(0).getAnnotations().get(0);
            // The URI must be the one on the project summary that withProject attached to the
            // data.
            assertEquals(data.getSonarQubeProjectSummary().getUrl(), ((PDActionURI) link.getAction()).getURI());
        }
    }

    @Test
    void bothYearsTakeTheirOwnCategoryTexts() throws Exception {
        // Runs the same check for every layout.
        for (ReportLayout layout : ReportLayout.values()) {
            // Two issue rules and two hotspot rules are enough for the category texts to appear.
            String text = text(save(ReportType.SECURITY_OWASP_TOP_10, configuration(layout), data(OwaspTop10Year.YEAR_2017, 2, 2, 1)));
            // The 2017 category names must appear, while the 2021 A10 title must not.
            assertTrue(text.contains("2017") && text.contains("XML External Entities (XXE)") && text.contains("Insufficient Logging"), layout.name());
            assertFalse(text.contains("Server-Side Request Forgery"), layout.name());
        }
    }

    @Test
    void emptyRuleListsAndSeveralProjects() throws Exception {
        // With no rules in either list, each list is expected to show its empty message instead.
        String vertical = text(save(ReportType.SECURITY_OWASP_TOP_10, configuration(ReportLayout.VERTICAL), data(OwaspTop10Year.YEAR_2021, 0, 0, 1)));
        assertTrue(vertical.contains("No vulnerabilities found") && vertical.contains("No security hotspots found"));
        // Without rules the horizontal layout adds no breakdown page.
        OwaspTop10ReportData projects = data(OwaspTop10Year.YEAR_2021, 0, 0, 3);
        projects.setBranch("release-7");
        byte[] horizontal = save(ReportType.SECURITY_OWASP_TOP_10, configuration(ReportLayout.HORIZONTAL), projects);
        // Only the summary and security risks pages remain.
        assertEquals(2, pages(horizontal));
        // More than one project gives the count header, with the branch, instead of the project one.
        String text = text(horizontal);
        // The count and branch lead the extracted text in place of the project name.
        assertTrue(text.startsWith("3\nBranchNumber of projects\nrelease-7"), text);
        assertFalse(text.contains("Example jira plugin"));
    }

    @Test
    void refusesDataOfAnotherClassOrNone() {
        // Data of the single project class is refused before anything is drawn.
        assertThrows(InvalidObjectException.class, () -> save(ReportType.SECURITY_OWASP_TOP_10,
                configuration(ReportLayout.VERTICAL), withProject(new SingleProjectReportData())));
        // Null data is refused in the same way.
        assertThrows(InvalidObjectException.class, () -> save(ReportType.SECURITY_OWASP_TOP_10, configuration(ReportLayout.HORIZONTAL), null));
        // The class is right but the project count is zero, which gives a different exception.
        OwaspTop10ReportData noProjects = data(OwaspTop10Year.YEAR_2021, 1, 1, 0);
        assertThrows(IllegalArgumentException.class, () -> save(ReportType.SECURITY_OWASP_TOP_10, configuration(ReportLayout.HORIZONTAL), noProjects));
    }

    /**
     * Differs from the shared text helper only in sorting glyphs by their position on the page.
     */
    private static String rowsText(byte[] pdf) throws IOException {
        try (PDDocument document = PDDocument.load(pdf)) {
            PDFTextStripper stripper = new PDFTextStripper();
            stripper.setSortByPosition(true);
            return stripper.getText(document);
        }
    }

    /**
     * Category An has blocker n-1 .. info n+3 and hotspots n+4 (A1: 0 1 2 3 4 5); issue rules "No. n issue rule" with n issues,
     * plus one rule name of 90 characters when there are issue rules; hotspot rules alternate
     * BLOCKER and MAJOR.
     */
    static OwaspTop10ReportData data(OwaspTop10Year year, int issueRules, int hotspotRules, int projects) {
        // Report totals. ncloc 54321 shows as "54,321" in the vertical layout and "54.3 k" in the
        // horizontal one.
        OwaspReport report = new OwaspReport();
        report.setYear(year);
        report.setNcloc(54321L);
        report.setOwaspIssues(888L);
        report.setTotalIssues(2000L);
        List<OwaspBreakdown> categories = new ArrayList<>();
        // Always ten categories, named A1 to A10 in order.
        for (int n = 1; n <= 10; n++) {
            OwaspBreakdown category = new OwaspBreakdown();
            category.setCategory("A" + n);
            category.setRating(n == 10 ? "E" : "B");
            category.setBlockerIssues(n - 1L);
            category.setCriticalIssues(n);
            category.setMajorIssues(n + 1L);
            category.setMinorIssues(n + 2L);
            category.setInfoIssues(n + 3L);
            category.setHotspots(n + 4L);
            categories.add(category);
        }
        OwaspTopBreakdown breakdown = new OwaspTopBreakdown();
        breakdown.setOwaspBreakdownList(categories);
        report.setOwaspTopBreakdown(breakdown);
        List<OwaspRule> issues = new ArrayList<>();
        for (int n = 1; n <= issueRules; n++) {
            // Rule 2 takes the 90-character name, so no "No. 2 issue rule" is ever drawn. Rule n
            // carries n issues and no hotspots.
            issues.add(rule(n == 2 ? "x".repeat(90) : "No. " + n + " issue rule", SEVERITIES[n % 5], n, 0));
        }
        report.setOwaspIssuesBreakdown(issues);
        List<OwaspRule> hotspots = new ArrayList<>();
        for (int n = 1; n <= hotspotRules; n++) {
            // Odd rules are BLOCKER and even ones MAJOR. Rule n has 3n + 1 hotspots: 4, 7, 10.
            hotspots.add(rule("Hotspot rule " + n, n % 2 == 1 ? "BLOCKER" : "MAJOR", 0, n * 3L + 1));
        }
        report.setOwaspHotspotsBreakdown(hotspots);
        OwaspSummary summary = new OwaspSummary();
        // Summary values are strings, drawn as given.
        summary.setTotalIssues("777");
        summary.setTotalHotspots("55");
        summary.setRating("D");
        summary.setTechDebt("4d 1h");
        summary.setTotalDensity("12.5");
        summary.setRiskFactor("9.4");
        report.setSummary(summary);
        // withProject supplies the project summary that the header and link checks read.
        OwaspTop10ReportData data = withProject(new OwaspTop10ReportData());
        data.setOwaspReport(report);
        // Zero here makes the horizontal save throw IllegalArgumentException.
        data.setTotalProjects(projects);
        return data;
    }

    private static OwaspRule rule(String name, String severity, long issues, long hotspots) {
        OwaspRule rule = new OwaspRule();
        // Key derived from the name's hash code, so equal names give equal keys.
        rule.setRuleKey("java:" + name.hashCode());
        rule.setRuleName(name);
        rule.setSeverity(severity);
        rule.setIssues(issues);
        rule.setHotspots(hotspots);
        // Every rule is in A5 and A7, which is why "A5, A7" appears in every rule row.
        rule.setCategoryList(List.of("A5", "A7"));
        return rule;
    }
}
