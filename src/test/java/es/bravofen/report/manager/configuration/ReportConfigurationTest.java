/*
 * Writes real reports through ReportTestSupport with different ReportConfiguration settings, then
 * reads the PDF bytes back with PDFBox to check the effect of each option. Fonts come from the
 * page resources, and logo placements from a stream engine that records each drawn image with its
 * transformation matrix. Watermark and locale text come from PDFTextStripper. dataFor supplies
 * small but complete data for each report type, and configurationFor picks the layout each main
 * report accepts, since a mismatched layout is refused. Image checks compare exact pixel size and
 * placement to within half a point.
 */
package es.bravofen.report.manager.configuration;

import static es.bravofen.report.manager.ReportTestSupport.configuration;
import static es.bravofen.report.manager.ReportTestSupport.save;
import static es.bravofen.report.manager.ReportTestSupport.text;
import static es.bravofen.report.manager.ReportTestSupport.withProject;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import es.bravofen.report.manager.data.CWETop25ReportData;
import es.bravofen.report.manager.data.OverviewReportData;
import es.bravofen.report.manager.data.ReportData;
import es.bravofen.report.manager.data.SingleProjectReportData;
import es.bravofen.report.manager.pdf.ReportType;
import es.bravofen.report.manager.utils.ReportDataHelper;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import javax.imageio.ImageIO;

import org.apache.pdfbox.contentstream.PDFStreamEngine;
import org.apache.pdfbox.contentstream.operator.Operator;
import org.apache.pdfbox.contentstream.operator.state.Concatenate;
import org.apache.pdfbox.contentstream.operator.state.Restore;
import org.apache.pdfbox.contentstream.operator.state.Save;
import org.apache.pdfbox.contentstream.operator.state.SetMatrix;
import org.apache.pdfbox.cos.COSBase;
import org.apache.pdfbox.cos.COSName;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.graphics.PDXObject;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.text.PDFTextStripper;
import org.apache.pdfbox.text.TextPosition;
import org.apache.pdfbox.util.Matrix;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * The options of ReportConfiguration, checked on the PDFs the reports write: fonts, header and
 * footer logos, layout, licence watermark and user locale.
 */
class ReportConfigurationTest {

    /**
     * A4 width in points is about 595.28 for portrait pages; landscape pages are A4 turned, so
     * their width is the A4 height of about 841.89.
     */
    private static final float PORTRAIT_WIDTH = PDRectangle.A4.getWidth();
    private static final float LANDSCAPE_WIDTH = PDRectangle.A4.getHeight();
    /**
     * Must be contained in the watermark label the reports render in the default locale, or the
     * on-by-default assertions fail.
     */
    private static final String WATERMARK = "Unlicensed copy";

    /**
     * JUnit creates this folder for each test; png writes custom logos here and the unreadable-URL
     * test writes its broken file here.
     */
    @TempDir
    Path dir;

    @Test
    void defaultFontsAreStandardType1AndRobotoEmbedsTheBundledFonts() throws IOException {
        for (ReportType type : new ReportType[] {ReportType.OVERVIEW_SUMMARY_REPORT, ReportType.SINGLE_PROJECT_REPORT}) {
            ReportConfiguration configuration = configurationFor(type);
            assertEquals(FontsType.DEFAULT, configuration.getFontType());
            // Also checks that the default font set can be created with a null second argument and
            // still yields an AWT bold font.
            assertNotNull(Fonts.createFonts(FontsType.DEFAULT, null).getAwtBoldFont());
            for (PDFont font : fonts(save(type, configuration, dataFor(type)))) {
                // With default fonts, every font in every page's resources must be one of the
                // standard 14, so none is embedded.
                assertTrue(font.isStandard14(), type + ": " + font.getName());
            }

            configuration.setFontType(FontsType.ROBOTO);
            Set<String> robotoNames = new HashSet<>();
            for (PDFont font : fonts(save(type, configuration, dataFor(type)))) {
                // Embedded subsets carry a tag of six capitals and a plus before the name, as in
                // "ABCDEF+Roboto-Bold"; stripping it lets the names be compared with the plain
                // Roboto names.
                String name = font.getName().replaceFirst("^[A-Z]{6}\\+", "");
                assertFalse("Helvetica".equals(name), type + " still writes in Helvetica");
                if (name.startsWith("Roboto-")) {
                    assertTrue(font.isEmbedded(), name);
                    robotoNames.add(name);
                }
            }
            // All four Roboto faces must appear somewhere in the report; containsAll tolerates
            // further Roboto variants.
            assertTrue(robotoNames.containsAll(List.of("Roboto-Regular", "Roboto-Bold", "Roboto-Light", "Roboto-LightItalic")),
                    type + ": " + robotoNames);
        }
    }

    @Test
    void everyLogoPresetIsDrawnInTheHeaderAndCentredInTheFooterOfEveryPage() throws IOException {
        // Every preset, NONE included, is expected to draw a 16 by 16 pixel image in the same two
        // spots.
        for (ReportImage preset : new ReportImage[] {ReportImage.EXCENTIA, ReportImage.ZALROLIN, ReportImage.SONARQUBE_SERVER,
                ReportImage.SONARQUBE_COMMUNITY, ReportImage.SONARCLOUD, ReportImage.NONE}) {
            ReportConfiguration configuration = configuration(ReportLayout.VERTICAL);
            configuration.setHeaderImage(preset);
            configuration.setFooterImage(preset);
            List<List<float[]>> pages = images(save(ReportType.OVERVIEW_SUMMARY_REPORT, configuration, dataFor(ReportType.OVERVIEW_SUMMARY_REPORT)));
            // The overview summary report written from this data is expected to run to five pages.
            assertEquals(5, pages.size());
            for (List<float[]> page : pages) {
                assertTrue(drawn(page, 16, 16, 45, 781), preset + " header");
                // The footer is centred horizontally: (595.28 - 16) / 2 gives an x of about
                // 289.64, with the bottom edge at y 12.
                assertTrue(drawn(page, 16, 16, (PORTRAIT_WIDTH - 16) / 2, 12), preset + " footer");
            }
        }
    }

    @Test
    void customLogosComeFromTheirUrlsAndFollowTheLayout() throws IOException {
        ReportConfiguration vertical = configuration(ReportLayout.VERTICAL);
        vertical.setHeaderImage(ReportImage.CUSTOM);
        vertical.setFooterImage(ReportImage.CUSTOM);
        // Custom sizes differ from the 16 by 16 presets, so a match proves that the custom URL was
        // loaded.
        vertical.setCustomHeaderImageUrl(png("header.png", 48, 24));
        vertical.setCustomFooterImageUrl(png("footer.png", 60, 20));
        for (List<float[]> page : images(save(ReportType.OVERVIEW_SUMMARY_REPORT, vertical, dataFor(ReportType.OVERVIEW_SUMMARY_REPORT)))) {
            assertTrue(drawn(page, 48, 24, 45, 781), "custom header");
            // A 60 pixel wide footer centred on portrait gives (595.28 - 60) / 2, about 267.64.
            assertTrue(drawn(page, 60, 20, (PORTRAIT_WIDTH - 60) / 2, 12), "custom footer, portrait");
        }

        ReportConfiguration horizontal = configuration(ReportLayout.HORIZONTAL);
        // Only the footer is set custom here; it reuses the file the vertical case wrote.
        horizontal.setFooterImage(ReportImage.CUSTOM);
        horizontal.setCustomFooterImageUrl(vertical.getCustomFooterImageUrl());
        List<List<float[]>> pages = images(save(ReportType.SINGLE_PROJECT_REPORT, horizontal, dataFor(ReportType.SINGLE_PROJECT_REPORT)));
        assertEquals(5, pages.size());
        for (List<float[]> page : pages) {
            // On landscape the footer centres at (841.89 - 60) / 2, about 390.94, and sits at y 10
            // instead of 12.
            assertTrue(drawn(page, 60, 20, (LANDSCAPE_WIDTH - 60) / 2, 10), "custom footer, landscape");
        }
    }

    @Test
    void anEmptyOrUnreadableCustomUrlGivesAPlaceholderAndTheReportStillCompletes() throws IOException {
        // A file named like a PNG but holding text, so the URL resolves yet cannot be decoded as
        // an image.
        Path notAnImage = Files.writeString(dir.resolve("logo.png"), "not an image");
        // Covers an empty string, undecodable content, a file that does not exist and a string
        // with no URL scheme.
        String[] urls = {"", notAnImage.toUri().toString(), dir.resolve("missing.png").toUri().toString(), "no protocol"};
        for (String url : urls) {
            ReportConfiguration configuration = configuration(ReportLayout.VERTICAL);
            configuration.setHeaderImage(ReportImage.CUSTOM);
            configuration.setFooterImage(ReportImage.CUSTOM);
            configuration.setCustomHeaderImageUrl(url);
            configuration.setCustomFooterImageUrl(url);
            // Only the first page is inspected; reaching it proves the report completed, and a 16
            // by 16 placeholder must stand in for each logo.
            List<float[]> first = images(save(ReportType.OVERVIEW_SUMMARY_REPORT, configuration, dataFor(ReportType.OVERVIEW_SUMMARY_REPORT))).get(0);
            assertTrue(drawn(first, 16, 16, 45, 781), "header for '" + url + "'");
            assertTrue(drawn(first, 16, 16, (PORTRAIT_WIDTH - 16) / 2, 12), "footer for '" + url + "'");
        }
    }

    @Test
    void layoutGivesThePageOrientationAndAReportRefusesALayoutItDoesNotDraw() throws IOException {
        for (ReportLayout layout : ReportLayout.values()) {
            // The CWE Top 25 report accepts every layout, so each value is run through it and each
            // page's media box width is compared.
            try (PDDocument document = PDDocument.load(save(ReportType.SECURITY_CWE_TOP_25, configuration(layout), dataFor(ReportType.SECURITY_CWE_TOP_25)))) {
                for (PDPage page : document.getPages()) {
                    assertEquals(layout == ReportLayout.VERTICAL ? PORTRAIT_WIDTH : LANDSCAPE_WIDTH, page.getMediaBox().getWidth(), layout.name());
                }
            }
        }
        // The overview summary refuses horizontal and the single project report refuses vertical,
        // both with UnsupportedOperationException.
        assertThrows(UnsupportedOperationException.class, () -> save(ReportType.OVERVIEW_SUMMARY_REPORT,
                configuration(ReportLayout.HORIZONTAL), dataFor(ReportType.OVERVIEW_SUMMARY_REPORT)));
        assertThrows(UnsupportedOperationException.class, () -> save(ReportType.SINGLE_PROJECT_REPORT,
                configuration(ReportLayout.VERTICAL), dataFor(ReportType.SINGLE_PROJECT_REPORT)));
    }

    @Test
    void licenceWatermarkIsOnEveryPageByDefaultAndOnlyOffWhenSetOff() throws IOException {
        for (ReportType type : new ReportType[] {ReportType.OVERVIEW_SUMMARY_REPORT, ReportType.SINGLE_PROJECT_REPORT}) {
            ReportConfiguration configuration = configurationFor(type);
            // A fresh configuration must have the watermark on.
            assertTrue(configuration.hasWatermark());
            assertEquals(List.of(true, true, true, true, true), watermarks(save(type, configuration, dataFor(type))), type.name());
            configuration.setWatermark(false);
            // Turning it off must remove the watermark from all five pages, not only some of them.
            assertEquals(List.of(false, false, false, false, false), watermarks(save(type, configuration, dataFor(type))), type.name());
        }
    }

    @Test
    void numbersAndDatesFollowTheUserLocaleWithEnglishLabelsAsTheFallback() throws IOException {
        // Reports stamp the current date, so the expected text is built from today's date in the
        // same medium style.
        Date today = new Date();
        ReportConfiguration spanish = configuration(ReportLayout.VERTICAL);
        spanish.setUserLocale(new Locale("es", "ES"));
        String overview = text(save(ReportType.OVERVIEW_SUMMARY_REPORT, spanish, dataFor(ReportType.OVERVIEW_SUMMARY_REPORT)));
        assertTrue(overview.contains(DateFormat.getDateInstance(DateFormat.MEDIUM, spanish.getUserLocale()).format(today)), overview);
        // Dates follow the Spanish locale while labels stay English, as the second assertion
        // expects.
        assertTrue(overview.contains("Reliability"), "English labels when no Spanish bundle exists");

        // The single project report refuses vertical, so the Spanish configuration switches to
        // horizontal first.
        spanish.setLayout(ReportLayout.HORIZONTAL);
        // The same data under two locales: the default configuration is expected to write "22.0 k"
        // and the Spanish one "22,0 k", with a decimal comma.
        assertTrue(text(save(ReportType.SINGLE_PROJECT_REPORT, configuration(ReportLayout.HORIZONTAL), dataFor(ReportType.SINGLE_PROJECT_REPORT)))
                .contains("java 22.0 k"));
        assertTrue(text(save(ReportType.SINGLE_PROJECT_REPORT, spanish, dataFor(ReportType.SINGLE_PROJECT_REPORT))).contains("java 22,0 k"));

        // With the default locale, the footer is expected to read "Report generated on" followed
        // by the medium English date.
        String footer = text(save(ReportType.SECURITY_CWE_TOP_25, configuration(ReportLayout.VERTICAL), dataFor(ReportType.SECURITY_CWE_TOP_25)));
        assertTrue(footer.contains("Report generated on " + DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.ENGLISH).format(today)), footer);
    }

    private static ReportConfiguration configurationFor(ReportType type) {
        // The overview summary gets portrait and every other type landscape, matching what the
        // layout test shows each accepts.
        return configuration(type == ReportType.OVERVIEW_SUMMARY_REPORT ? ReportLayout.VERTICAL : ReportLayout.HORIZONTAL);
    }

    private static ReportData dataFor(ReportType type) {
        switch (type) {
            case OVERVIEW_SUMMARY_REPORT:
                // One project with empty issue and hotspot breakdowns and an empty map, plus
                // branch, version and edition strings.
                return new OverviewReportData(ReportDataHelper.createOneProjectSonarQubeOverviewSummary(),
                        ReportDataHelper.createEmptySonarQubeIssuesBreakdown(), ReportDataHelper.createEmptySonarQubeHotspotsBreakdown(),
                        new HashMap<>(), "main", "9.9", "Developer");
            case SECURITY_CWE_TOP_25:
                CWETop25ReportData cwe = withProject(new CWETop25ReportData());
                cwe.setCweReport(ReportDataHelper.createCWEReport(false));
                // Security measures are given as strings keyed by metric.
                cwe.setSecurityMeasures(Map.of("ncloc", "100000", "cweviolations", "50"));
                cwe.setCweYear("2023");
                cwe.setTotalProjects(1);
                return cwe;
            default:
                // Any other type gets plain single-project data, filled by withProject.
                return withProject(new SingleProjectReportData());
        }
    }

    /** A file: URL of a new PNG of the given size in the temporary folder. */
    private String png(String name, int width, int height) throws IOException {
        Path file = dir.resolve(name);
        // A blank image of the given size; only its pixel size matters to the placement checks.
        ImageIO.write(new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB), "png", file.toFile());
        return file.toUri().toString();
    }

    private static Set<PDFont> fonts(byte[] pdf) throws IOException {
        Set<PDFont> fonts = new HashSet<>();
        try (PDDocument document = PDDocument.load(pdf)) {
            for (PDPage page : document.getPages()) {
                // Reads only the fonts registered in each page's own resources, so fonts used only
                // inside form XObjects are not seen.
                for (COSName name : page.getResources().getFontNames()) {
                    fonts.add(page.getResources().getFont(name));
                }
            }
        }
        return fonts;
    }

    /** Per page, whether the watermark text is drawn on it (read in content order, any angle). */
    private static List<Boolean> watermarks(byte[] pdf) throws IOException {
        List<Boolean> result = new ArrayList<>();
        try (PDDocument document = PDDocument.load(pdf)) {
            for (int page = 1; page <= document.getNumberOfPages(); page++) {
                StringBuilder drawn = new StringBuilder();
                // Overriding bypasses the stripper's own line and word grouping, so the diagonal
                // watermark characters join into one string; the getText result is discarded and
                // only drawn is read.
                PDFTextStripper stripper = new PDFTextStripper() {
                    @Override
                    protected void processTextPosition(TextPosition position) {
                        drawn.append(position.getUnicode());
                    }
                };
                stripper.setStartPage(page);
                stripper.setEndPage(page);
                stripper.getText(document);
                // Each page gets its own builder, so a watermark on one page cannot count for
                // another.
                result.add(drawn.toString().contains(WATERMARK));
            }
        }
        return result;
    }

    /** Per page, every image drawn: pixel width and height, then x and y of its placement. */
    private static List<List<float[]>> images(byte[] pdf) throws IOException {
        List<List<float[]>> pages = new ArrayList<>();
        try (PDDocument document = PDDocument.load(pdf)) {
            for (PDPage page : document.getPages()) {
                List<float[]> drawn = new ArrayList<>();
                // processPage runs the page content stream through ImageLocator, which fills this
                // page's list.
                new ImageLocator(drawn).processPage(page);
                pages.add(drawn);
            }
        }
        return pages;
    }

    private static boolean drawn(List<float[]> page, int width, int height, float x, float y) {
        // Pixel size must match exactly; placement may differ by under half a point to absorb
        // rounding in the computed centring.
        return page.stream().anyMatch(i -> i[0] == width && i[1] == height && Math.abs(i[2] - x) < 0.5 && Math.abs(i[3] - y) < 0.5);
    }

    /** Records the images a page draws, with the placement of the current transformation matrix. */
    private static final class ImageLocator extends PDFStreamEngine {
        private final List<float[]> drawn;

        ImageLocator(List<float[]> drawn) {
            this.drawn = drawn;
            // cm, q and Q keep the current transformation matrix tracked through nesting; without
            // them the matrix read at Do would not reflect the image placement.
            addOperator(new Concatenate());
            addOperator(new Save());
            addOperator(new Restore());
            addOperator(new SetMatrix());
        }

        @Override
        protected void processOperator(Operator operator, List<COSBase> operands) throws IOException {
            // Do draws an XObject; it is handled here and not passed on, so images inside form
            // XObjects are not recorded.
            if ("Do".equals(operator.getName())) {
                PDXObject object = getResources().getXObject((COSName) operands.get(0));
                if (object instanceof PDImageXObject) {
                    PDImageXObject image = (PDImageXObject) object;
                    Matrix ctm = getGraphicsState().getCurrentTransformationMatrix();
                    // An image fills the unit square mapped by the matrix, so its translation is
                    // the lower-left corner in points; the drawn scale is not recorded.
                    drawn.add(new float[] {image.getWidth(), image.getHeight(), ctm.getTranslateX(), ctm.getTranslateY()});
                }
            } else {
                // Operators with no registered processor are skipped by the engine, so text and
                // path drawing leave the matrix untouched here.
                super.processOperator(operator, operands);
            }
        }
    }
}
