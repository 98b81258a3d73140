/*
 * Checks the ISO 5055 PDF, which only the horizontal layout draws, against data whose counts
 * follow from CWE codes. category() and cwes() give each category failed CWEs rated E and passed
 * CWEs rated A. data() places four categories into the breakdown in the order reliability,
 * performance efficiency, security, maintainability. The tests check the summary totals, the
 * paging of each section, the failed and passed marks read from the content stream by rowStatus(),
 * and the refusal of other data and of the vertical layout.
 */
package es.bravofen.report.manager.pdf;

import static es.bravofen.report.manager.ReportTestSupport.configuration;
import static es.bravofen.report.manager.ReportTestSupport.page;
import static es.bravofen.report.manager.ReportTestSupport.pages;
import static es.bravofen.report.manager.ReportTestSupport.text;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.bravofen.report.manager.ReportTestSupport;
import es.bravofen.report.manager.configuration.ReportLayout;
import es.bravofen.report.manager.data.Iso5055ReportData;
import es.bravofen.report.manager.data.OwaspTop10ReportData;
import es.lornelio.security.model.iso.ISO5055Breakdown;
import es.lornelio.security.model.iso.ISO5055Category;
import es.lornelio.security.model.iso.ISO5055Issue;
import es.lornelio.security.model.iso.ISO5055Report;

import java.io.IOException;
import java.io.InvalidObjectException;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.apache.pdfbox.contentstream.operator.Operator;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.cos.COSNumber;
import org.apache.pdfbox.pdfparser.PDFStreamParser;
import org.apache.pdfbox.pdmodel.PDDocument;

import org.junit.jupiter.api.Test;

/**
 * Tests of the ISO 5055 report (horizontal layout only).
 */
class Iso5055ReportTest {

    /**
     * A category with the given rating, failed CWEs base, base+1 … rated E and passed CWEs base+500 …
     * rated A; CWE n has n % 1000 + 100 issues and n % 1000 hotspots.
     */
    private static ISO5055Category category(String rating, int base, int failed, int passed) {
        ISO5055Category category = new ISO5055Category();
        category.setRating(rating);
        category.setFailedCweList(cwes(base, failed, "E"));
        // Passed codes start 500 above the base, so in these tests a code whose value % 1000 is
        // below 500 is a failed one; the row check at the end of the first test relies on this.
        category.setPassedCweList(cwes(base + 500, passed, "A"));
        return category;
    }

    private static List<ISO5055Issue> cwes(int from, int count, String rating) {
        List<ISO5055Issue> list = new ArrayList<>();
        for (int code = from; code < from + count; code++) {
            ISO5055Issue issue = new ISO5055Issue();
            issue.setCweCode(String.valueOf(code));
            issue.setCweName("Weakness " + code);
            issue.setRating(rating);
            // CWE 1025, for example, has 125 issues and 25 hotspots.
            issue.setTotalIssues(code % 1000 + 100);
            issue.setTotalHotspots(code % 1000);
            list.add(issue);
        }
        return list;
    }

    private static Iso5055ReportData data(String rating, ISO5055Category... categories) {
        ISO5055Breakdown breakdown = new ISO5055Breakdown();
        breakdown.setReliabilityCategory(categories[0]);
        breakdown.setPerformanceCategory(categories[1]);
        breakdown.setSecurityCategory(categories[2]);
        breakdown.setMaintainabilityCategory(categories[3]);
        ISO5055Report report = new ISO5055Report();
        report.setRating(rating);
        report.setNcloc("123456");
        report.setIso5055Breakdown(breakdown);
        Iso5055ReportData data = ReportTestSupport.withProject(new Iso5055ReportData());
        data.setIso5055Report(report);
        data.setTotalProjects(1);
        return data;
    }

    /** Reliability pages (32 rows), performance has no failed CWE, security pages twice (57 rows). */
    private static Iso5055ReportData pagingData() {
        return data("C", category("B", 1000, 30, 2), category("C", 2000, 0, 2), category("D", 3000, 27, 30),
                category("E", 4000, 2, 3));
    }

    private static byte[] save(Iso5055ReportData data) throws IOException {
        return ReportTestSupport.save(ReportType.SECURITY_ISO_5055, configuration(ReportLayout.HORIZONTAL), data);
    }


    @Test
    void writesTheSummaryAndEverySectionWithAllItsRows() throws IOException {
        Iso5055ReportData data = pagingData();
        // 200,000 total issues against the 29,327 found gives the expected 14.66%.
        data.setTotalIssues(200000);
        byte[] pdf = save(data);

        assertEquals(8, pages(pdf));
        NumberFormat categoryFormat = NumberFormat.getInstance(Locale.getDefault());
        String summary = page(pdf, 1);
        // The first totals are expected with a comma separator regardless of locale, while the
        // per-category figures use the default locale. Reliability, for instance, sums failed
        // codes 1000–1029 (435 + 3,000 = 3,435 issues) and passed codes 1500–1501 (1,201 issues)
        // to 4,636 issues, and 435 + 1,001 = 1,436 hotspots.
        for (String value : new String[] {"29,327\nTotal issues", "19,727\nTotal hotspots", "14.66%", "C\nISO 5055 rating",
                "123.5 k", "37\nCWEs passed", "59\nCWEs failed",
                "Reliability B " + categoryFormat.format(4636) + " " + categoryFormat.format(1436),
                "Performance efficiency C " + categoryFormat.format(1201) + " " + categoryFormat.format(1001),
                "Security D " + categoryFormat.format(21486) + " " + categoryFormat.format(15786),
                "Maintainability E " + categoryFormat.format(2004) + " " + categoryFormat.format(1504)}) {
            assertTrue(summary.contains(value), value);
        }
        // Index 0 stays null so that titles and headers line up with 1-based page numbers; page 1
        // is the summary and only needs the empty string.
        String[] titles = {null, "", "RELIABILITY\n", "RELIABILITY\n", "PERFORMANCE\n", "SECURITY\n", "SECURITY\n", "SECURITY\n",
            "MAINTAINABILITY\n"};
        // Sections are paged at 25 rows: reliability's 32 rows take two pages and security's 57
        // rows take three, while performance and maintainability each fit on one.
        String[] headers = {null, "", "(1/2)\nB\nFailed 30 Passed 2\nReliability breakdown", "(2/2)\nB\nFailed 30 Passed 2",
            "C\nFailed 0 Passed 2\nPerformance efficiency breakdown", "(1/3)\nD\nFailed 27 Passed 30\nSecurity breakdown",
            "(2/3)\nD", "(3/3)\nD", "E\nFailed 2 Passed 3\nMaintainability breakdown"};
        for (int i = 1; i <= 8; i++) {
            String text = page(pdf, i);
            // Each page is expected to end with its own page number in the footer.
            assertTrue(text.trim().endsWith(" " + i), "footer page number " + i);
            assertTrue(text.contains(titles[i]) && text.contains(headers[i]), text);
        }
        try (PDDocument document = PDDocument.load(pdf)) {
            for (int i = 0; i < 8; i++) {
                assertEquals(1, document.getPage(i).getAnnotations().size(), "project link on page " + (i + 1));
            }
        }
        // Row 26 of reliability, code 1025, opens its second page.
        assertTrue(page(pdf, 3).contains("CWE-1025 Weakness 1025 E 125 25\n"));
        // The last passed security CWE, 3529, is the seventh and final row of the third security
        // page.
        assertTrue(page(pdf, 7).contains("CWE-3529 Weakness 3529 A 629 529\n"));
        String all = text(pdf);
        int[][] ranges = {{1000, 30}, {1500, 2}, {2500, 2}, {3000, 27}, {3500, 30}, {4000, 2}, {4500, 3}};
        for (int[] range : ranges) {
            for (int code = range[0]; code < range[0] + range[1]; code++) {
                // The expected rating comes from the code: a value below 500 after % 1000 means a
                // failed CWE rated E, otherwise a passed one rated A; %n ends the row with the
                // platform line separator.
                String row = String.format("CWE-%d Weakness %d %s %d %d%n", code, code, code % 1000 < 500 ? "E" : "A",
                        code % 1000 + 100, code % 1000);
                // Equal first and last positions mean the row is not drawn twice across pages. The
                // next check is still needed, because both positions are -1 when the row is
                // missing.
                assertEquals(all.indexOf(row), all.lastIndexOf(row), row);
                assertTrue(all.contains(row), row);
            }
        }
    }

    /**
     * The status icon of each table row (drawn at x=105), in order; true for the failed icon, which
     * is the icon the page draws beside the "Failed" count at (30, 468).
     */
    private static List<Boolean> rowStatus(byte[] pdf, int page) throws IOException {
        // Reads the raw content stream of the 1-based page and keeps the last translation set by a
        // cm operator, whose final two operands are the x and y offsets. Each Do then draws, at
        // that position, the XObject named by the token just before it.
        try (PDDocument document = PDDocument.load(pdf)) {
            PDFStreamParser parser = new PDFStreamParser(document.getPage(page - 1));
            parser.parse();
            List<Object> tokens = parser.getTokens();
            List<COSName> rows = new ArrayList<>();
            COSName failed = null;
            float x = 0;
            float y = 0;
            for (int i = 0; i < tokens.size(); i++) {
                Object token = tokens.get(i);
                if (token instanceof Operator && "cm".equals(((Operator) token).getName())) {
                    x = ((COSNumber) tokens.get(i - 2)).floatValue();
                    y = ((COSNumber) tokens.get(i - 1)).floatValue();
                } else if (token instanceof Operator && "Do".equals(((Operator) token).getName())) {
                    COSName name = (COSName) tokens.get(i - 1);
                    // The icon beside the Failed count identifies which XObject is the failed one;
                    // row icons are then compared to it by name.
                    if (x == 30 && y == 468) {
                        failed = name;
                    } else if (x == 105) {
                        rows.add(name);
                    }
                }
            }
            List<Boolean> status = new ArrayList<>();
            for (COSName name : rows) {
                // If no image sits at (30, 468), failed stays null and every row reads as passed.
                status.add(name.equals(failed));
            }
            return status;
        }
    }

    private static List<Boolean> status(int failed, int passed) {
        List<Boolean> status = new ArrayList<>();
        for (int i = 0; i < failed + passed; i++) {
            // Expected marks list the failed rows first, then the passed ones; for example,
            // status(2, 3) is true, true, false, false, false.
            status.add(i < failed);
        }
        return status;
    }

    @Test
    void marksFailedRowsThenPassedRowsOnEveryPageOfASection() throws IOException {
        byte[] pdf = save(pagingData());

        // Reliability's 30 failed rows fill page 2 with 25 and leave 5 for page 3, ahead of its 2
        // passed rows. Security's 27 failed rows split into 25 and 2, and its 30 passed rows into
        // 23 and 7.
        assertEquals(status(25, 0), rowStatus(pdf, 2));
        assertEquals(status(5, 2), rowStatus(pdf, 3));
        assertEquals(status(0, 2), rowStatus(pdf, 4));
        assertEquals(status(25, 0), rowStatus(pdf, 5));
        assertEquals(status(2, 23), rowStatus(pdf, 6));
        assertEquals(status(0, 7), rowStatus(pdf, 7));
        assertEquals(status(2, 3), rowStatus(pdf, 8));
    }

    @Test
    void emptySectionsKeepTheirPagesAndMissingValuesFallBack() throws IOException {
        // All four categories are empty and the overall rating is null; the summary is expected to
        // fall back to an A rating.
        Iso5055ReportData data = data(null, category("A", 1000, 0, 0), category("B", 2000, 0, 0), category("C", 3000, 0, 0),
                category("D", 4000, 0, 0));
        data.setTotalProjects(3);
        data.setBranch("release-7");
        byte[] pdf = save(data);

        assertEquals(6, pages(pdf));
        String summary = page(pdf, 1);
        assertTrue(summary.contains("0.0%") && summary.contains("A\nISO 5055 rating") && summary.contains("0\nCWEs passed"), summary);
        assertTrue(summary.contains("Number of projects") && summary.contains("\n3 ") && summary.contains("release-7"), summary);
        // The empty security section is still expected to span two pages, and page 5 is its
        // second.
        assertTrue(page(pdf, 5).contains("(2/2)\nC\nFailed 0 Passed 0\nSecurity breakdown"));
        assertTrue(!text(pdf).contains("CWE-"));
    }

    @Test
    void refusesOtherDataAndTheVerticalLayout() {
        assertThrows(InvalidObjectException.class,
                () -> ReportTestSupport.save(ReportType.SECURITY_ISO_5055, configuration(ReportLayout.HORIZONTAL), new OwaspTop10ReportData()));
        assertThrows(InvalidObjectException.class,
                () -> ReportTestSupport.save(ReportType.SECURITY_ISO_5055, configuration(ReportLayout.HORIZONTAL), null));
        // The vertical layout fails with UnsupportedOperationException, not the
        // InvalidObjectException used for wrong data.
        assertThrows(UnsupportedOperationException.class,
                () -> ReportTestSupport.save(ReportType.SECURITY_ISO_5055, configuration(ReportLayout.VERTICAL), pagingData()));
    }
}
