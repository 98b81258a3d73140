/*
 * Checks the OWASP ASVS report in the vertical and horizontal layouts, using data from asvsData.
 * asvsData builds one section per argument entry with that many requirements, plus three fixed
 * chapters and report totals. The vertical layout is expected to put the summary and chapters
 * first and then fit whole sections onto breakdown pages by estimated height. The horizontal
 * layout is expected to give two leading pages and one page per requirement. Other tests cover
 * headers for pull requests, portfolios and several projects, the requirement chart parameter
 * decoded from JSON, the link-stripping helpers, and refusal of other data.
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

import com.google.gson.Gson;
import es.bravofen.report.manager.configuration.ReportLayout;
import es.bravofen.report.manager.data.AsvsReportData;
import es.bravofen.report.manager.data.OwaspTop10ReportData;
import es.bravofen.report.manager.model.ReportChart;
import es.bravofen.report.manager.utils.ChartUtils;
import es.bravofen.report.manager.utils.ParamsUtils;
import es.lornelio.model.SonarQubeQualifier;
import es.lornelio.security.model.SecurityIssue;
import es.lornelio.security.model.asvs.ASVSBreakdown;
import es.lornelio.security.model.asvs.ASVSChapter;
import es.lornelio.security.model.asvs.ASVSReport;
import es.lornelio.security.model.asvs.ASVSRequirement;
import es.lornelio.security.model.asvs.ASVSSection;

import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.junit.jupiter.api.Test;

/**
 * SECURITY_OWASP_ASVS in both layouts: three chapters, four sections, 20 requirements (one with an
 * HTML link in its description), each with two issues and two hotspots.
 */
class OwaspAsvsReportTest {

    /**
     * Ratings are picked by index, so a counter taken modulo 5 cycles through A to E.
     */
    private static final String[] RATINGS = {"A", "B", "C", "D", "E"};
    /**
     * This holds an HTML anchor inside parentheses; the vertical layout is expected to keep its
     * text as "(NIST C6)", and the horizontal one to drop the whole parenthesis.
     */
    private static final String LINK_DESCRIPTION =
        "Verify that passwords are checked against a breached list (<a href='https://nist.gov' target='_blank'>NIST</a> C6).";

    /** Requirement n (from 0) is rated RATINGS[n % 5], so 20 requirements give 4 of each rating. */
    static AsvsReportData asvsData() {
        // Four sections of 3, 9, 2 and 6 requirements make 20 in all.
        return asvsData(3, 9, 2, 6);
    }

    static AsvsReportData asvsData(int... requirementsPerSection) {
        List<ASVSSection> sections = new ArrayList<>();
        // n counts requirements across all sections, while r restarts at 1 in each; for the last
        // requirement of section 4, n is 19 and the id is V4.1.6.
        int n = 0;
        for (int s = 0; s < requirementsPerSection.length; s++) {
            List<ASVSRequirement> requirements = new ArrayList<>();
            for (int r = 1; r <= requirementsPerSection[s]; r++, n++) {
                ASVSRequirement requirement = new ASVSRequirement();
                requirement.setRequirementId("V" + (s + 1) + ".1." + r);
                // Only requirement n = 1 gets the link; every other description contains "Ctl<n> "
                // and is long enough to wrap in the vertical layout.
                requirement.setDescription(n == 1 ? LINK_DESCRIPTION : "Verify control Ctl" + n + " of section " + (s + 1)
                    + " with a long description that has to wrap onto a second line in the vertical layout.");
                requirement.setLevel1(true);
                // Every requirement is level 1; even n are also level 2, and multiples of 3 are
                // also level 3.
                requirement.setLevel2(n % 2 == 0);
                requirement.setLevel3(n % 3 == 0);
                // CWE 100 + n and counts 300 + n and 500 + n give each requirement its own
                // numbers, such as 119, 319 and 519 for n = 19.
                requirement.setCweCode(String.valueOf(100 + n));
                requirement.setRating(RATINGS[n % RATINGS.length]);
                requirement.setIssuesCount(300 + n);
                requirement.setHotspotsCount(500 + n);
                // Each requirement has two issues counted 11 and 12 and two hotspots counted 13
                // and 14, and n appears in every rule name.
                requirement.setSecurityIssuesList(List.of(issue("Issue rule " + n + "a", 11), issue("Issue rule " + n + "b", 12)));
                requirement.setSecurityHotspotsList(List.of(issue("Hotspot rule " + n + "a", 13), issue("Hotspot rule " + n + "b", 14)));
                requirements.add(requirement);
            }
            ASVSSection section = new ASVSSection();
            section.setTitle("V" + (s + 1) + ".1 Section title " + (s + 1));
            section.setRating(RATINGS[s]);
            // Passed s plus failed count - s equals the section's requirement count; section 4,
            // with 6 requirements, gets 3 and 3, which the vertical test expects as "3 of 6".
            section.setTotalOkRequirement(s);
            section.setTotalFailRequirement(requirementsPerSection[s] - s);
            section.setAsvsRequirementList(requirements);
            sections.add(section);
        }
        List<ASVSChapter> chapters = new ArrayList<>();
        // There are always three chapters, whatever the section count, rated B, C and D, with
        // passed 11 to 13, failed 21 to 23, issues 31 to 33 and hotspots 41 to 43.
        for (int c = 1; c <= 3; c++) {
            ASVSChapter chapter = new ASVSChapter();
            chapter.setChapterName("V" + c + " Chapter name " + c);
            chapter.setRating(RATINGS[c]);
            chapter.setTotalRequirementPassed(10 + c);
            chapter.setTotalRequirementFailed(20 + c);
            chapter.setTotalIssues(30 + c);
            chapter.setTotalHotspots(40 + c);
            chapters.add(chapter);
        }
        ASVSBreakdown breakdown = new ASVSBreakdown();
        breakdown.setAsvsChapters(chapters);
        breakdown.setAsvsSections(sections);
        // The breakdown totals match the report totals set below.
        breakdown.setTotalIssues(777);
        breakdown.setTotalHotspots(888);
        ASVSReport report = new ASVSReport();
        report.setAsvsVersion("4.0.3");
        report.setRating("D");
        report.setTotalRequirementPassed(61);
        report.setTotalRequirementFailed(62);
        report.setTotalIssues(777);
        report.setTotalHotspots(888);
        // Printed as "123,456" in the vertical layout and "123.5 k" in the horizontal one.
        report.setNcloc(123456);
        report.setAsvsBreakdown(breakdown);
        AsvsReportData data = withProject(new AsvsReportData());
        // The branch is set on both the project and the data; the several-projects test changes
        // only the data's branch, to "release-7".
        data.getSonarQubeProject().setBranchName("develop");
        data.setBranch("develop");
        data.setAsvsReport(report);
        // One project keeps the single-project header; a higher count switches it to "Number of
        // projects".
        data.setTotalProjects(1);
        return data;
    }

    private static SecurityIssue issue(String ruleName, long count) {
        SecurityIssue issue = new SecurityIssue();
        issue.setRuleName(ruleName);
        issue.setSeverity("MAJOR");
        issue.setRuleType("VULNERABILITY");
        issue.setRuleLanguage("java");
        issue.setCount(count);
        return issue;
    }

    @Test
    void verticalReportHasSummaryChaptersAndEveryRequirement() throws Exception {
        byte[] pdf = save(ReportType.SECURITY_OWASP_ASVS, configuration(ReportLayout.VERTICAL), asvsData());
        String text = text(pdf);
        assertEquals(3, pages(pdf), "summary, sections 1 to 3, then section 4 (the estimate finds no room for it)");
        for (String value : List.of("ASVS 4.0.3", "777", "888", "61", "62", "123,456", "develop",
            "V1 Chapter name 1", "V3 Chapter name 3", "33", "43", "V4.1 Section title 4", "3 of 6")) {
            assertTrue(text.contains(value), value);
        }
        for (int n = 0; n < 20; n++) {
            // Requirement 1 is found by its link text, and every other requirement by its "Ctl"
            // marker followed by a space.
            assertTrue(text.contains(n == 1 ? "breached list (NIST C6)" : "Ctl" + n + " "), "requirement " + n);
            assertTrue(text.contains(String.valueOf(300 + n)) && text.contains(String.valueOf(500 + n)), "counts " + n);
        }
        // V2.1.9 and V4.1.6 are the last requirements of sections 2 and 4, and 119 is the CWE of
        // the last requirement.
        assertTrue(text.contains("V2.1.9") && text.contains("V4.1.6") && text.contains("119"));
    }

    @Test
    void horizontalReportHasSummaryChaptersAndOnePagePerRequirement() throws Exception {
        byte[] pdf = save(ReportType.SECURITY_OWASP_ASVS, configuration(ReportLayout.HORIZONTAL), asvsData());
        String text = text(pdf);
        // Two leading pages plus one page for each of the 20 requirements.
        assertEquals(2 + 20, pages(pdf));
        // "(9/9)" marks the last requirement of the 9-requirement section 2, and "14" is a hotspot
        // count.
        for (String value : List.of("v4.0.3", "777", "888", "61", "62", "123.5 k", "V2 Chapter name 2", "V3 Chapter name 3",
            "23", "43", "V2.1 Section title 2", "(9/9)", "V4.1.6", "Issue rule 19b", "Hotspot rule 19b", "14")) {
            assertTrue(text.contains(value), value);
        }
        for (int n = 0; n < 20; n++) {
            assertTrue(text.contains("Hotspot rule " + n + "a") && text.contains(String.valueOf(500 + n)), "requirement " + n);
        }
        assertTrue(text.contains("Verify that passwords are checked against a breached list"));
        assertFalse(text.contains("NIST") || text.contains("href"), "the parenthesised link is dropped");
    }

    @Test
    void verticalSectionTooLargeForTheEstimateStartsOnTheFirstBreakdownPage() throws Exception {
        // A 20-requirement section followed by a 2-requirement one gives three pages. Splitting on
        // the report title, which appears twice, gives the leading text plus one piece per
        // breakdown page, and the first piece holds all of section 1 through V1.1.20.
        byte[] pdf = save(ReportType.SECURITY_OWASP_ASVS, configuration(ReportLayout.VERTICAL), asvsData(20, 2));
        String[] breakdownPages = text(pdf).split("OWASP ASVS Report");
        assertEquals(3, pages(pdf));
        assertEquals(3, breakdownPages.length);
        assertTrue(breakdownPages[1].contains("V1.1 Section title 1") && breakdownPages[1].contains("V1.1.20"));
        assertTrue(breakdownPages[2].contains("V2.1 Section title 2") && breakdownPages[2].contains("V2.1.2"));

        // a section without requirements still gets its title row
        String text = text(save(ReportType.SECURITY_OWASP_ASVS, configuration(ReportLayout.VERTICAL), asvsData(1, 0, 1)));
        // asvsData(1, 0, 1) has an empty middle section; its title is still expected, followed by
        // section 3's single requirement.
        assertTrue(text.contains("V2.1 Section title 2") && text.contains("V3.1.1"), text);
    }

    @Test
    void headersFollowPullRequestPortfolioAndProjectCount() throws Exception {
        // One section with one requirement is enough for the header checks.
        AsvsReportData pullRequest = asvsData(1);
        pullRequest.setPullRequest("PR-42");
        String text = text(save(ReportType.SECURITY_OWASP_ASVS, configuration(ReportLayout.VERTICAL), pullRequest));
        assertTrue(text.contains("Pull request") && text.contains("PR-42") && text.contains("2.1-SNAPSHOT"));

        AsvsReportData portfolio = asvsData(1);
        // With the portfolio qualifier, the header is expected to read "Portfolio name" and "Main
        // branch".
        portfolio.getSonarQubeProject().setSonarQubeQualifier(SonarQubeQualifier.PORTFOLIO);
        text = text(save(ReportType.SECURITY_OWASP_ASVS, configuration(ReportLayout.VERTICAL), portfolio));
        assertTrue(text.contains("Portfolio name") && text.contains("Main branch"));
        assertFalse(text.contains("2.1-SNAPSHOT") || text.contains("develop"), "a portfolio shows neither version nor branch");

        AsvsReportData projects = asvsData(1);
        // Three projects with a data branch of "release-7" switch to the several-projects header.
        projects.setTotalProjects(3);
        projects.setBranch("release-7");
        text = text(save(ReportType.SECURITY_OWASP_ASVS, configuration(ReportLayout.HORIZONTAL), projects));
        assertTrue(text.contains("Number of projects") && text.contains("release-7"));
        assertFalse(text.contains("Example jira plugin"), "no single-project header");
    }

    @Test
    void requirementChartCountsRequirementsByRating() throws Exception {
        AsvsReportData data = asvsData();
        // Requirement n = 0, rated A, gets a rating outside A to E.
        data.getAsvsReport().getAsvsBreakdown().getAsvsSections().get(0).getAsvsRequirementList().get(0).setRating("X");
        ResourceBundle messages = ResourceBundle.getBundle("OwaspAsvsReport", Locale.ENGLISH);
        // The chart arrives as an encoded parameter; getDecodedValue turns it back into JSON,
        // which Gson reads as a ReportChart.
        ReportChart chart = new Gson().fromJson(ParamsUtils.getDecodedValue(ChartUtils.getRequirementChartParam(data.getAsvsReport(), messages)),
            ReportChart.class);
        List<Number> values = chart.getData().getDatasets().get(0).getData();
        // 4 requirements per rating, one A turned into an unknown rating that no slice counts.
        assertEquals(List.of(3, 4, 4, 4, 4), values.stream().map(Number::intValue).toList());
        assertEquals(List.of("Rating A", "Rating B", "Rating C", "Rating D", "Rating E"), chart.getData().getLabels());
    }

    @Test
    void requirementLinksAreStrippedForEachLayout() {
        // The PDF variant drops the anchor tag but keeps its text. The without-link variant
        // removes the whole parenthesis and leaves the space before the period. Text with no link
        // comes back unchanged.
        assertEquals("Verify that passwords are checked against a breached list (NIST C6).",
            ParamsUtils.getASVSRequirementDescriptionForPDF(LINK_DESCRIPTION));
        assertEquals("Verify that passwords are checked against a breached list .",
            ParamsUtils.getASVSRequirementDescriptionWithoutLink(LINK_DESCRIPTION));
        assertEquals("No link here.", ParamsUtils.getASVSRequirementDescriptionWithoutLink("No link here."));
    }

    @Test
    void dataOfAnotherClassOrNoDataIsRefused() {
        // Every layout gets the same two checks: data of another class and null are both refused.
        for (var layout : ReportLayout.values()) {
            assertThrows(InvalidObjectException.class,
                () -> save(ReportType.SECURITY_OWASP_ASVS, configuration(layout), withProject(new OwaspTop10ReportData())));
            assertThrows(InvalidObjectException.class, () -> save(ReportType.SECURITY_OWASP_ASVS, configuration(layout), null));
        }
    }
}
