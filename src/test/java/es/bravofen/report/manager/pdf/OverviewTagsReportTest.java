/*
 * Checks the tags report, which is drawn in the horizontal layout only. It has one row per tag, 25
 * tags a page, a "(showing i of n)" label when there is more than one page, and a TOTAL row for
 * all tags on every page. The tag helper records each tag twice: as its project keys in the map
 * whose order decides rows and pages, and as an OverviewTagData holding a per-tag overview
 * summary. measures fixes every value except lines and bugs. The tests cover total formatting,
 * long names, unparsable values, a tag without data, an empty report and refused inputs.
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
import es.bravofen.report.manager.data.OverviewReportData;
import es.bravofen.report.manager.data.OverviewTagData;
import es.bravofen.report.manager.data.OverviewTagsReportData;
import es.lornelio.api.SonarQubeOverviewSummary;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

/**
 * OVERVIEW_TAGS_REPORT: one row per tag, 25 tags a page, and the totals of all tags.
 */
class OverviewTagsReportTest {

    @Test
    void tagsReportDrawsARowPerTagOnEachPageAndTheTotals() throws IOException {
        Map<String, List<String>> projects = new HashMap<>();
        Map<String, OverviewTagData> tags = new HashMap<>();
        // 27 tags: "tag0" .. "tag25" with 1 to 3 projects, "tag<i>" having i bugs, and one long name.
        for (int i = 0; i < 26; i++) {
            // Tag i has i % 3 + 1 projects, 1000 + i lines and i bugs, so the 26 tags give 8 * 6 +
            // 1 + 2 = 51 projects, 26,325 lines and 325 bugs.
            tag(projects, tags, "tag" + i, "tag" + i, i % 3 + 1, measures(String.valueOf(1000 + i), String.valueOf(i)));
        }
        // This tag brings the totals to 53 projects, 26,825 lines (printed "26.8 k") and 332 bugs;
        // its name is upper-cased and cut to 27 characters followed by "...".
        tag(projects, tags, "long", "a very long tag name that goes on and on", 2, measures("500", "7"));

        byte[] pdf = save(ReportType.OVERVIEW_TAGS_REPORT, configuration(ReportLayout.HORIZONTAL),
            new OverviewTagsReportData(projects, tags, "dev", "10.4", "DEVELOPER"));

        // 27 tags at 25 a page make two pages.
        assertEquals(2, pages(pdf));
        String text = text(pdf);
        // 1000 lines are printed as "1.0 k"; coverage and duplication are the per-tag percentages
        // from measures.
        for (String value : new String[] {"Tags report", "dev", "(showing 1 of 2)", "(showing 2 of 2)", "TAG0", "TAG25",
            "A VERY LONG TAG NAME THAT G...", "1.0 k", "64.5 %", "7.25 %", "SonarQube 10.4 - Developer Edition"}) {
            assertTrue(text.contains(value), value);
        }
        // Totals, on both pages: 53 projects, 26.8 k lines, 332 bugs, 27 * 17 vulnerabilities,
        // 27 * 23 hotspots, 27 * 1,404 code smells.
        assertEquals(2, text.split("TOTAL 53 26.8 k 332 459 621 37.9 k", -1).length - 1, text);
    }

    @Test
    void emptyTagsUnparsableValuesAndNoTagsAreShownAsSuch() throws IOException {
        Map<String, List<String>> projects = new HashMap<>();
        Map<String, OverviewTagData> tags = new HashMap<>();
        tag(projects, tags, "empty", "empty", 1, measures("0", "4"));
        // "n/a" bugs and coverage cannot be parsed: the total counts the other tags and the
        // coverage bar is drawn at 0.
        Map<String, String> unparsable = measures("100", "n/a");
        unparsable.put("coverage", "n/a");
        tag(projects, tags, "odd", "odd", 1, unparsable);
        // The expected TOTAL is 1 + 1 + 2 = 4 projects, 0 + 100 + 200 = 300 lines and 4 + 5 = 9
        // bugs, with the odd tag's "n/a" adding nothing.
        tag(projects, tags, "fine", "fine", 2, measures("200", "5"));

        String text = text(save(ReportType.OVERVIEW_TAGS_REPORT, configuration(ReportLayout.HORIZONTAL),
            new OverviewTagsReportData(projects, tags, null, "10.4", "DEVELOPER")));
        assertTrue(text.contains("No projects with this tag"));
        assertTrue(text.contains("main branch"));
        assertTrue(text.contains("TOTAL 4 300 9"), text);
        assertFalse(text.contains("showing"));

        // With no tags at all, the report is one page that says "No tags found".
        byte[] none = save(ReportType.OVERVIEW_TAGS_REPORT, configuration(ReportLayout.HORIZONTAL), new OverviewTagsReportData());
        assertEquals(1, pages(none));
        assertTrue(text(none).contains("No tags found"));
    }

    @Test
    void aTagWithoutDataLeavesABlankSlotAndAddsNothingToTheTotal() throws IOException {
        Map<String, List<String>> projects = new HashMap<>();
        Map<String, OverviewTagData> tags = new HashMap<>();
        tag(projects, tags, "backend", "backend", 2, measures("200", "5"));
        // This project key list has no OverviewTagData. The expected TOTAL counts its one project,
        // 2 + 1 = 3, while lines, bugs and the other measures come from backend alone.
        projects.put("orphan", List.of("orphan-0"));

        String text = text(save(ReportType.OVERVIEW_TAGS_REPORT, configuration(ReportLayout.HORIZONTAL),
            new OverviewTagsReportData(projects, tags, "dev", "10.4", "DEVELOPER")));
        assertTrue(text.contains("BACKEND") && text.contains("TOTAL 3 200 5 17 23 1.4 k"), text);

        // Kept in order: 25 tags fill the first page, so "orphan" and "late" belong on the second.
        Map<String, List<String>> ordered = new LinkedHashMap<>();
        // LinkedHashMap keeps insertion order, so position rather than name decides the page.
        for (int i = 0; i < 25; i++) {
            tag(ordered, tags, "t" + i, "t" + i, 1, measures("100", "1"));
        }
        // The 26th entry has no tag data but still takes a slot, which pushes "late", the 27th,
        // onto page 2.
        ordered.put("orphan", List.of("orphan-0"));
        tag(ordered, tags, "late", "late", 1, measures("100", "1"));
        byte[] pdf = save(ReportType.OVERVIEW_TAGS_REPORT, configuration(ReportLayout.HORIZONTAL),
            new OverviewTagsReportData(ordered, tags, "dev", "10.4", "DEVELOPER"));
        assertFalse(page(pdf, 1).contains("LATE"), page(pdf, 1));
        assertTrue(page(pdf, 2).contains("LATE"));
    }

    @Test
    void tagsReportRefusesOtherDataAndTheVerticalLayout() {
        // Data of the summary report class and null are both refused with InvalidObjectException.
        assertThrows(InvalidObjectException.class,
            () -> save(ReportType.OVERVIEW_TAGS_REPORT, configuration(ReportLayout.HORIZONTAL), new OverviewReportData()));
        assertThrows(InvalidObjectException.class,
            () -> save(ReportType.OVERVIEW_TAGS_REPORT, configuration(ReportLayout.HORIZONTAL), null));
        assertThrows(UnsupportedOperationException.class,
            () -> save(ReportType.OVERVIEW_TAGS_REPORT, configuration(ReportLayout.VERTICAL), new OverviewTagsReportData()));
    }

    private static void tag(Map<String, List<String>> projects, Map<String, OverviewTagData> tags, String tag, String name, int count,
                            Map<String, String> measures) {
        // Project keys run from "<tag>-0" to "<tag>-(count-1)", so no two tags share one.
        List<String> keys = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            keys.add(tag + "-" + i);
        }
        Map<String, Object> overview = new HashMap<>();
        overview.put("formattedMeasures", measures);
        // totalProjects matches the number of keys; the ratings are the same for every tag.
        overview.put("totalProjects", count);
        overview.put("sizeRating", "S");
        overview.put("reliabilityRating", "B");
        overview.put("securityRating", "A");
        overview.put("securityReviewRating", "E");
        overview.put("maintainabilityRating", "C");
        overview.put("duplicationsRating", "B");
        // Both maps use the tag key, so a key in projects with no entry in tags is the
        // tag-without-data case.
        projects.put(tag, keys);
        tags.put(tag, new OverviewTagData(name, keys, new SonarQubeOverviewSummary(overview), "B"));
    }

    private static Map<String, String> measures(String ncloc, String bugs) {
        // Vulnerabilities 17, hotspots 23 and code smells 1,404 are the same for every tag, so
        // totals grow with the tag count, for example 27 * 17 = 459.
        return new HashMap<>(Map.of("ncloc", ncloc, "bugs", bugs, "vulnerabilities", "17", "security_hotspots", "23",
            "code_smells", "1,404", "coverage", "64.5 %", "duplicated_lines_density", "7.25 %"));
    }
}
