/*
 * Renders an ASVS security report into a PDFBox document in one of two layouts, chosen from the
 * configured layout. generate checks that the inherited report data is ASVS data, stores it in
 * asvsReportData, and passes the document to the landscape or the portrait builder. The landscape
 * path adds a summary page, then a chapter breakdown page, then one page for each requirement of
 * every section, numbering the footers as it goes. The portrait path draws a summary page with a
 * donut chart and a chapter table. It then plans the section pages as positioned row objects and
 * draws them in a second pass. Both paths set userLocale before any number is formatted, and the
 * portrait path must load its fonts into fields before its helpers draw.
 */
package es.bravofen.report.manager.pdf;

import com.google.gson.Gson;

import es.bravofen.report.manager.configuration.ReportImage;
import es.bravofen.report.manager.configuration.ReportLayout;
import es.bravofen.report.manager.data.AsvsReportData;
import es.bravofen.report.manager.data.ReportData;
import es.bravofen.report.manager.model.ASVSPdfBreakdownPage;
import es.bravofen.report.manager.model.ASVSPdfBreakdownRequirementRow;
import es.bravofen.report.manager.model.ASVSPdfBreakdownSectionRow;
import es.bravofen.report.manager.model.PdfDescriptionRow;
import es.bravofen.report.manager.model.ReportChart;
import es.bravofen.report.manager.model.ReportChartDataset;
import es.bravofen.report.manager.utils.ArtworkTool;
import es.bravofen.report.manager.utils.ChartUtils;
import es.bravofen.report.manager.utils.ParamsUtils;
import es.bravofen.report.manager.utils.UnitUtils;
import es.lornelio.api.SonarQubeProject;
import es.lornelio.api.SonarQubeProjectSummary;
import es.lornelio.model.SonarQubeQualifier;
import es.lornelio.security.model.SecurityIssue;
import es.lornelio.security.model.asvs.ASVSBreakdown;
import es.lornelio.security.model.asvs.ASVSChapter;
import es.lornelio.security.model.asvs.ASVSReport;
import es.lornelio.security.model.asvs.ASVSRequirement;
import es.lornelio.security.model.asvs.ASVSSection;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.text.NumberFormat;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.ResourceBundle;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.knowm.xchart.BitmapEncoder;
import org.knowm.xchart.PieChart;
import org.knowm.xchart.PieChartBuilder;
import org.knowm.xchart.PieSeries;
import org.knowm.xchart.style.PieStyler;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.sonar.api.SonarEdition;
import org.sonar.api.internal.apachecommons.lang.StringUtils;

/**
 * Builds on Report, whose inherited data, configuration, images, icons, fonts, messages and
 * commonReportLabels supply every input read here. This class adds only page layout and drawing:
 * fixed PDF coordinates in points, measured from the bottom-left corner of the page.
 */
public class OwaspAsvsReport extends Report {

    private static final Logger LOGGER = LoggerFactory.getLogger(OwaspAsvsReport.class);
    /**
     * These literal column headers are not taken from the message bundle. The landscape
     * requirement page and the portrait section table both use them.
     */
    private static final String HASHTAG = "#";
    private static final String LEVEL_1_PARAM = "L1";
    private static final String LEVEL_2_PARAM = "L2";
    private static final String LEVEL_3_PARAM = "L3";
    private static final String CWE_PARAM = "CWE";
    /**
     * abbreviate shortens anything longer than 45 characters to 42 characters plus three dots. For
     * example, a 50-character project name prints as its first 42 characters followed by "...".
     */
    private static final int MAX_PROJECT_NAME_LENGTH = 45;
    /**
     * Caps the pull request, branch and version texts in the portrait project header. For example,
     * a 24-character branch name prints as its first 12 characters plus three dots, 15 characters
     * in all.
     */
    public static final int MAX_BRANCH_NAME_WIDTH = 15;
    /**
     * Starts as an empty instance and is replaced in generate. Every drawing method reads the data
     * of the current call through this field.
     */
    private AsvsReportData asvsReportData = new AsvsReportData();
    /**
     * Assigned at the start of each layout path from the configuration. Every NumberFormat call
     * below uses it, so it must be set before any figure is drawn.
     */
    private Locale userLocale;
    /**
     * Only the portrait path loads these three fonts, once per document. The landscape path draws
     * with the inherited fonts holder instead.
     */
    private PDType0Font lightFont;
    private PDType0Font regularFont;
    private PDType0Font boldFont;

    public OwaspAsvsReport() {
        // Changes the default locale of the whole JVM, not just of this report, as soon as an
        // instance is created. Localized numbers here use userLocale explicitly and do not rely on
        // this default.
        Locale.setDefault(Locale.ENGLISH);
    }

    @Override
    public void generate(PDDocument document) throws IOException {
        // A null data reference also fails this check, because instanceof is false for null, and
        // ends in the InvalidObjectException below.
        if (data instanceof AsvsReportData) {
            asvsReportData = (AsvsReportData) data;

            // Any layout other than HORIZONTAL, including a null layout, leads to the portrait
            // builder, because equals on the constant returns false for null.
            if (ReportLayout.HORIZONTAL.equals(configuration.getLayout())) {
                generateHorizontalASVSReport(document);
            } else {
                generateVerticalASVSReport(document);
            }
        } else {
            LOGGER.debug("Error trying to generate OWASP ASVS report with data provided.");
            LOGGER.debug("Error trying to generate OWASP ASVS report with data provided, Reason -> Data provided does not match this report type or is empty");
            throw new InvalidObjectException("Data provided does not match with ASVS report or is empty");
        }
    }

    @Override
    protected String getResourceBundleName() {
        // Returns the simple name of the runtime class, so a subclass would look up a bundle under
        // its own name rather than this one.
        return this.getClass().getSimpleName();
    }

    /**
     * Draws the landscape pages in a fixed order: summary, chapter breakdown, then one page per
     * requirement. Each page has its own content stream, which try-with-resources closes before
     * the next page is opened. pageNumber counts the pages so the footers stay sequential across
     * all three kinds of page.
     */
    public void generateHorizontalASVSReport(PDDocument doc) throws IOException {
        LOGGER.debug("Generating OWASP ASVS report...");
        // The footer, background and ASVS images are fetched once here and reused on the first two
        // pages.
        PDImageXObject footerImage = images.getFooterImage(configuration.getFooterImage());
        PDImageXObject fullBackGroundImage = images.getAsvsReportImages(ReportImage.OWASP_ASVS_BACKGROUND);
        PDImageXObject asvsImage = images.getAsvsReportImages(ReportImage.OWASP_ASVS);

        userLocale = configuration.getUserLocale();
        // This count is passed to generateASVSHeader. The value 1 selects the single-project
        // header and any other value selects the multi-project one.
        int totalProjects = asvsReportData.getTotalProjects();

        // Create first page to be inserted
        PDPage firstPage = new PDPage(new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth()));
        LOGGER.debug("Summary page generated for OWASP ASVS report...");

        // Define the requirement(ASVS) section
        doc.addPage(firstPage);
        // The report and the summary are read once and shared by the summary page and by both
        // headers below.
        ASVSReport asvsReport = asvsReportData.getAsvsReport();
        SonarQubeProjectSummary sonarQubeProjectSummary = asvsReportData.getSonarQubeProjectSummary();

        // Define the page content
        int pageNumber = 1;
        LOGGER.debug("Drawing initial page for OWASP ASVS report...");
        // Swapping the height and width of A4 gives a landscape page of about 842 by 595 points.
        // All the fixed coordinates in the landscape drawing methods assume that size.
        try (PDPageContentStream pageContentStream = new PDPageContentStream(doc, firstPage)) {
            generateInitialPageLayout(pageContentStream, firstPage, fullBackGroundImage);
            // The header goes on after the layout, so it paints over the white background and the
            // boxes rather than under them.
            generateASVSHeader(pageContentStream, images.getHeaderLogoImage(asvsReportData.isSonarCloud(), asvsReportData.isCommercialEdition()),
                firstPage, sonarQubeProjectSummary, totalProjects);
            drawSummarySectionData(pageContentStream, asvsImage);

            //Draw Footer
            ArtworkTool.drawHorizontalReportFooterSection(pageContentStream, pageNumber, footerImage, ReportLayout.HORIZONTAL, commonReportLabels, fonts);
            // Incremented after the footer is drawn, so the summary page shows 1 and the breakdown
            // page shows 2.
            pageNumber++;
            LOGGER.debug("Initial OWASP ASVS project report page generated OK.");
        }

        // Add new page fot the breakdown chapter
        PDPage secondPage = new PDPage(new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth()));
        LOGGER.debug("Chapters Breakdown page generated for OWASP ASVS...");
        doc.addPage(secondPage);
        // The breakdown is read once here. The section loop below reads it again through the
        // report, which reaches the same sections.
        ASVSBreakdown asvsBreakdown = asvsReport.getAsvsBreakdown();

        // Write the Chapters Breakdown page
        LOGGER.debug("Drawing second page: OWASP ASVS Chapters Breakdown");
        try (PDPageContentStream pageContentStream = new PDPageContentStream(doc, secondPage)) {
            generateASVSBreakdownLayout(pageContentStream, secondPage);
            generateASVSHeader(pageContentStream, images.getHeaderLogoImage(asvsReportData.isSonarCloud(), asvsReportData.isCommercialEdition()),
                secondPage, sonarQubeProjectSummary, totalProjects);
            drawChaptersBreakdownLabels(pageContentStream);
            // Each chapter takes one 21-point row, matching the striped rows laid out by
            // generateASVSBreakdownLayout.
            drawChaptersBreakdownData(pageContentStream, asvsBreakdown.getAsvsChapters());

            //Draw Footer
            ArtworkTool.drawHorizontalReportFooterSection(pageContentStream, pageNumber, footerImage, ReportLayout.HORIZONTAL, commonReportLabels, fonts);
            // After this increment the first requirement page is numbered 3.
            pageNumber++;

            LOGGER.debug("Chapters breakdown (1) OWASP ASVS report page generated OK.");
        }

        LOGGER.debug("Drawing a page for each OWASP ASVS section");
        // Write the section pages
        for (ASVSSection asvsSection : asvsReport.getAsvsBreakdown().getAsvsSections()) {
            // pageNumber is passed by value. drawASVSSectionData numbers one page per requirement
            // from it, so the caller must advance its own counter by the same count. For example,
            // starting at 3, a section with 4 requirements uses pages 3 to 6, and the next section
            // starts at 7.
            drawASVSSectionData(doc, asvsSection, pageNumber);
            pageNumber += asvsSection.getAsvsRequirementList().size();
        }
    }

    /**
     * Paints the white page first, then the background image, then the six summary boxes. Later
     * drawing lands on top, so the boxes cover the image wherever they overlap it.
     */
    protected void generateInitialPageLayout(PDPageContentStream pageContentStream, PDPage page, PDImageXObject image) throws IOException {
        LOGGER.debug("Generating Owasp ASVS report summary layout...");

        ArtworkTool.setPageBackgroundColor(pageContentStream, page, Color.WHITE);
        // The image spans x 270 to 570 and y 250 to 550, so it sits behind the middle column of
        // boxes.
        ArtworkTool.drawIcon(pageContentStream, image, 270, 250, 300, 300);

        // Draw Main Rectangles
        ArtworkTool.drawRectangle(pageContentStream, 305, 370, 250, 80, CommonReportColors.REPORT_RECTANGLE_COLOR);
        // Each box is an 80-point fill followed by a 3-point strip starting 77 points higher, so
        // the strip lines the top edge. For example, the box from 370 to 450 gets a strip from 447
        // to 450.
        ArtworkTool.drawRectangle(pageContentStream, 305, 447, 250, 3, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);
        // Left
        ArtworkTool.drawRectangle(pageContentStream, 35, 370, 250, 80, CommonReportColors.REPORT_RECTANGLE_COLOR);
        ArtworkTool.drawRectangle(pageContentStream, 35, 447, 250, 3, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);
        // The six boxes form three columns, at x 35, 305 and 575, and two rows, at y 370 and 190.
        // drawSummarySectionData centres its labels and figures at x 160, 430 and 700, the middle
        // of each column.
        ArtworkTool.drawRectangle(pageContentStream, 35, 190, 250, 80, CommonReportColors.REPORT_RECTANGLE_COLOR);
        ArtworkTool.drawRectangle(pageContentStream, 35, 267, 250, 3, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);
        ArtworkTool.drawRectangle(pageContentStream, 575, 370, 250, 80, CommonReportColors.REPORT_RECTANGLE_COLOR);
        ArtworkTool.drawRectangle(pageContentStream, 575, 447, 250, 3, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);
        ArtworkTool.drawRectangle(pageContentStream, 575, 190, 250, 80, CommonReportColors.REPORT_RECTANGLE_COLOR);
        ArtworkTool.drawRectangle(pageContentStream, 575, 267, 250, 3, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);
        ArtworkTool.drawRectangle(pageContentStream, 305, 190, 250, 80, CommonReportColors.REPORT_RECTANGLE_COLOR);
        ArtworkTool.drawRectangle(pageContentStream, 305, 267, 250, 3, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);

        LOGGER.debug("Report Owasp ASVS summary layout generated OK.");
    }

    protected void generateASVSBreakdownLayout(PDPageContentStream pageContentStream, PDPage page) throws IOException {
        LOGGER.debug("Generating OWASP ASVS Layout...");

        // The white fill must come first, because it covers the whole page and would hide anything
        // drawn before it.
        ArtworkTool.setPageBackgroundColor(pageContentStream, page, Color.WHITE);

        // Draw the backGround rect
        ArtworkTool.drawRectangle(pageContentStream, 30, 70, 780, 375, CommonReportColors.REPORT_RECTANGLE_COLOR);
        // The grey frame runs from y 70 to 445. This white inset, from 90 to 384, leaves a grey
        // band at the top for the column labels and a grey margin below. The 5-point strip at 440
        // caps the frame.
        ArtworkTool.drawRectangle(pageContentStream, 30, 90, 780, 294, Color.WHITE);
        ArtworkTool.drawRectangle(pageContentStream, 30, 440, 780, 5, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);

        // Draw the grey Rows - 21 row height
        int currentYPosition = 362;
        // Row height shared with drawChaptersBreakdownData, which also moves down 21 points per
        // chapter.
        int RECT_HEIGHT = 21;
        // Steps down 21 points for each of 14 rows but fills only the odd rows, giving seven
        // stripes at y 341, 299, 257, 215, 173, 131 and 89. The step comes after the check, so row
        // 0 at 362 stays white.
        for (int i = 0; i < 14; i++) {
            if (i % 2 == 1) {
                ArtworkTool.drawRectangle(pageContentStream, 30, currentYPosition, 780, RECT_HEIGHT, CommonReportColors.REPORT_ISSUE_BREAKDOWN_GREY_ROW_COLOR);
            }
            currentYPosition -= 21;
        }
        LOGGER.debug("OWASP ASVS layout generated OK.");
    }

    /**
     * The grey frame spans y 70 to 495, with a top strip at 490. It holds two white panels: 360 to
     * 450 for the requirement row and 75 to 355 for the issue list. drawRequirementPage writes
     * into these panels at y 430 and 340.
     */
    protected void generateSectionASVSLayout(PDPageContentStream pageContentStream, PDPage page) throws IOException {
        LOGGER.debug("Generating OWASP ASVS Layout...");

        ArtworkTool.setPageBackgroundColor(pageContentStream, page, Color.WHITE);
        ArtworkTool.drawRectangle(pageContentStream, 30, 70, 780, 425, CommonReportColors.REPORT_RECTANGLE_COLOR);
        ArtworkTool.drawRectangle(pageContentStream, 30, 490, 780, 5, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);
        ArtworkTool.drawRectangle(pageContentStream, 35, 75, 770, 280, Color.WHITE);
        ArtworkTool.drawRectangle(pageContentStream, 35, 360, 770, 90, Color.WHITE);

        LOGGER.debug("OWASP ASVS layout generated OK.");
    }

    /**
     * Picks between the detailed single-project header and a compact one that shows only the
     * branch and the project count. The multi-project branch never reads the summary argument.
     */
    public void generateASVSHeader(PDPageContentStream cs, PDImageXObject headerLogoImage, PDPage page, SonarQubeProjectSummary sonarQubeProjectSummary, int totalProjects)
        throws IOException {
        // A count of 1 draws the full project header; anything else draws the multi-project
        // header with the count and the branch.
        if (totalProjects == 1) {
            // Only the single-project header calls this, and it reads name, URL, version, last
            // analysis and quality gate from the summary.
            generateHeader(cs, headerLogoImage, page, sonarQubeProjectSummary, asvsReportData.getBranch());
        } else {
            LOGGER.debug("Generating report header...");
            ArtworkTool.drawHorizontalHeaderLogo(cs, headerLogoImage);
            // Labels are drawn at y 573 in the label colour and their values at 555 in black, the
            // same two lines that generateHeader uses.
            cs.setNonStrokingColor(ReportColors.LABELS_COLOR);
            ArtworkTool.drawText(cs, fonts.getBoldFont(), 10f, commonReportLabels.getCommonLabel("report.branch.label"), 300, 573);
            ArtworkTool.drawText(cs, fonts.getBoldFont(), 10f, commonReportLabels.getCommonLabel("report.number.of.projects.title"), 150, 573);
            cs.setNonStrokingColor(Color.BLACK);
            ArtworkTool.drawText(cs, fonts.getRegularFont(), 10f, ParamsUtils.getBranchValue(asvsReportData.getBranch()), 300, 555);
            // The count is centred at x 195, under its title, which starts at 150. The branch
            // value starts at 300, to the right of the branch icon at 285.
            ArtworkTool.drawCenterText(cs, fonts.getBoldFont(), 10f, String.valueOf(totalProjects), 195, 555);
            ArtworkTool.drawIcon(cs, icons.getBranchIcon(), 285, 570, 12, 12);
            LOGGER.debug("OWASP ASVS header for multi project generated OK.");
        }
    }

    /**
     * Calls the summary's getters directly, so the summary must not be null. Labels go on the top
     * line at 573 and values on the line below at 555, each value under its label's x position.
     */
    protected void generateHeader(PDPageContentStream contentStream, PDImageXObject logo, PDPage page, SonarQubeProjectSummary sonarQubeProjectSummary, String branch)
        throws IOException {
        LOGGER.debug("Generating header for owasp report...");
        ArtworkTool.drawHorizontalHeaderLogo(contentStream, logo);

        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 10f, commonReportLabels.getCommonLabel("report.project.name.title"), 130, 573);
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 10f, commonReportLabels.getCommonLabel("report.version.label"), 505, 573);
        ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 10f, commonReportLabels.getCommonLabel("report.last.analysis.label"), 625, 573);
        ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), 10f, commonReportLabels.getCommonLabel("report.quality.gate.label"), 770, 573);
        ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 10f, commonReportLabels.getCommonLabel("report.branch.label"), 405, 573);
        // The name is put through getReportHeaderParamValue before being shortened to 45
        // characters below.
        String projectName = ParamsUtils.getReportHeaderParamValue(sonarQubeProjectSummary.getName());
        String url = sonarQubeProjectSummary.getUrl();

        ArtworkTool.drawIcon(contentStream, icons.getBranchIcon(), 390, 555, 12, 12);
        // With a URL, the name is drawn in the link colour as a clickable link on this page.
        // Without one, it is drawn in the label colour, which is still set from the labels above.
        if (ParamsUtils.hasValue(url)) {
            contentStream.setNonStrokingColor(CommonReportColors.REPORT_LINK_TEXT_COLOR);
            ArtworkTool.drawTextWithLink(contentStream, fonts.getRegularFont(), 10f, StringUtils.abbreviate(projectName, MAX_PROJECT_NAME_LENGTH), 130, 555, url, page);
        } else {
            ArtworkTool.drawText(contentStream, fonts.getRegularFont(), 10f, StringUtils.abbreviate(projectName, MAX_PROJECT_NAME_LENGTH), 130, 555);
        }

        // Black is set only after the name, so the version, branch and last analysis values that
        // follow are drawn in black.
        contentStream.setNonStrokingColor(Color.BLACK);
        ArtworkTool.drawText(contentStream, fonts.getRegularFont(), 10f, ParamsUtils.getProjectVersionValue(sonarQubeProjectSummary), 505, 555);
        ArtworkTool.drawText(contentStream, fonts.getRegularFont(), 10f, ParamsUtils.getBranchValue(branch), 405, 555);

        String lastAnalysis = ParamsUtils.getReportHeaderParamValue(sonarQubeProjectSummary.getLastAnalysis());
        ArtworkTool.drawText(contentStream, fonts.getRegularFont(), 10f, lastAnalysis, 626, 555);

        // Draw QG
        ArtworkTool.drawQualityGate(contentStream, sonarQubeProjectSummary.getAlertStatus(), fonts);
        LOGGER.debug("Header generated OK.");
    }

    /**
     * Any exception while drawing the summary is logged and rethrown, so no report is saved with
     * a half-drawn summary page.
     */
    protected void drawSummarySectionData(PDPageContentStream contentStream, PDImageXObject asvsImage) throws IOException {
        // Records the start time so the debug log at the end can report how long the summary took.
        long startTime = Instant.now().toEpochMilli();
        LOGGER.debug("Generating OWASP ASVS report summary section data...");
        contentStream.setNonStrokingColor(Color.BLACK);
        try {
            ASVSReport asvsReport = asvsReportData.getAsvsReport();
            // Built for the user locale and used only for the lines-of-code figure. The other
            // counts on this page go through NumberFormat.
            UnitUtils unitUtils = new UnitUtils(userLocale);

            // Draw Summary labels
            // -- First Row -- //
            // Draw ASVS logo
            ArtworkTool.drawIcon(contentStream, asvsImage, 370, 480, 110, 40);
            // Appends " v" and the report's ASVS version to the localized title, centred at x 420
            // above the logo drawn just before.
            ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), 18f,
                messages.getString("owasp.asvs.report.summary.title") + " v" + asvsReportData.getAsvsReport().getAsvsVersion(), 420, 515);
            contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
            // Each box's label and description are drawn first in the label colour. The large
            // black figures for all six boxes follow as a separate group further down, so the
            // colour changes once per group rather than once per box.
            ArtworkTool.drawCenterText(contentStream, fonts.getRegularFont(), 10, messages.getString("owasp.asvs.security.issues.label"),
                160, 385);
            ArtworkTool.drawTextBlock(contentStream, fonts.getLightFont(), 10, messages.getString("owasp.asvs.report.issues.desc"), 45, 340, 4, 60);
            ArtworkTool.drawCenterText(contentStream, fonts.getRegularFont(), 10, messages.getString("owasp.asvs.security.hotspots.label"),
                430, 385);
            ArtworkTool.drawTextBlock(contentStream, fonts.getLightFont(), 10,
                messages.getString("owasp.asvs.report.hotspots.desc"), 315, 340, 4, 60);

            ArtworkTool.drawCenterText(contentStream, fonts.getRegularFont(), 10, messages.getString("owasp.asvs.rating.chart.label"),
                700, 385);
            ArtworkTool.drawTextBlock(contentStream, fonts.getLightFont(), 10, messages.getString("owasp.asvs.report.rating.desc"),
                590, 340, 4, 60);

            LOGGER.debug("First section in OWASP ASVS summary section drawn!");

            // -- Second Row -- //
            ArtworkTool.drawCenterText(contentStream, fonts.getRegularFont(), 10, messages.getString("owasp.asvs.requirements.passed.label"),
                160, 205);
            ArtworkTool.drawTextBlock(contentStream, fonts.getLightFont(), 10, messages.getString("owasp.asvs.requirements.passed.desc"),
                45, 160, 6, 60);
            // In the second row, each box's status icon sits near its right edge. For example, the
            // icon at x 230 lies inside the box spanning 35 to 285.
            ArtworkTool.drawIcon(contentStream, icons.getSecurityReviewStatusIcon("FIXED"), 230, 220, 40, 40);

            ArtworkTool.drawCenterText(contentStream, fonts.getRegularFont(), 10, messages.getString("owasp.asvs.requirements.failed.label"),
                430, 205);
            ArtworkTool.drawTextBlock(contentStream, fonts.getLightFont(), 10, messages.getString("owasp.asvs.requirements.failed.desc"),
                315, 160, 6, 60);
            ArtworkTool.drawIcon(contentStream, icons.getFailedIcon(), 500, 220, 35, 35);

            ArtworkTool.drawCenterText(contentStream, fonts.getRegularFont(), 10, messages.getString("owasp.asvs.lines.of.code.label"),
                700, 205);
            ArtworkTool.drawTextBlock(contentStream, fonts.getLightFont(), 10, messages.getString("owasp.asvs.report.lines.of.code.desc"),
                590, 160, 6, 60);

            LOGGER.debug("Second section in OWASP ASVS summary section drawn!");

            // -- First Row -- //
            contentStream.setNonStrokingColor(Color.BLACK);
            // Formatting with userLocale sets the grouping separator. For example, 12345 prints as
            // 12,345 for English and 12.345 for German.
            ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), 32, NumberFormat.getNumberInstance(userLocale).format(asvsReport.getTotalIssues()),
                160, 405);

            ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), 32, NumberFormat.getNumberInstance(userLocale).format(asvsReport.getTotalHotspots()),
                430, 405);

            // The rating string is the key into both colour maps: the background map fills the
            // circle and the text map colours the letter. The letter is centred one point right
            // of, and six points below, the circle's centre at 700, 417.
            ArtworkTool.drawCircle(contentStream, 700, 417, 20, CommonReportColors.getRatingBackGroundColorsMap().get(asvsReport.getRating()));
            contentStream.setNonStrokingColor(CommonReportColors.getRatingTextColorsMap().get(asvsReport.getRating()));
            ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), 20,
                asvsReport.getRating(), 701, 411);

            // -- Second Row -- //
            contentStream.setNonStrokingColor(Color.BLACK);
            ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), 32, NumberFormat.getNumberInstance(userLocale).format(asvsReport.getTotalRequirementPassed()),
                160, 220);

            ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), 32, NumberFormat.getNumberInstance(userLocale).format(asvsReport.getTotalRequirementFailed()),
                430, 220);

            // The line count is turned into a string before it goes to numberWithUnit.
            ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), 32, unitUtils.numberWithUnit(String.valueOf(asvsReport.getNcloc())), 700, 220);
        } catch (Exception e) {
            // The full stack trace goes to debug and only the message to error. The exception is
            // then rethrown unchanged.
            LOGGER.debug("Error trying to draw OWASP ASVS Summary section layout", e);
            LOGGER.error("Error trying to draw OWASP ASVS Summary section layout, Reason -> {}", e.getMessage());
            throw e;
        }

        // Get the elapsed time and log it for tracking process elapsed time
        Double elapsedTime = Duration.between(Instant.ofEpochMilli(startTime), Instant.now()).toMillis() / 1000.0;
        // Elapsed milliseconds divided by 1000.0 give seconds with a fraction. For example, 250 ms
        // is logged as 0.25 s.
        LOGGER.debug("Report OWASP ASVS Summary layout generated Successfully in ( {} s)", elapsedTime);
    }

    /**
     * Draws the breakdown page title and its two description lines at the top, then two rows of
     * column labels. The x positions of the labels match the value columns used by
     * drawChaptersBreakdownData: 400, 490, 565, 650 and 720.
     */
    protected void drawChaptersBreakdownLabels(PDPageContentStream contentStream) throws IOException {
        long startTime = Instant.now().toEpochMilli();
        LOGGER.debug("Drawing chapters breakdown labels");
        contentStream.setNonStrokingColor(Color.BLACK);
        ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 18, messages.getString("owasp.asvs.report.chapters.breakdown.title"), 35,
            510);
        ArtworkTool.drawText(contentStream, fonts.getRegularFont(), 10, messages.getString("owasp.asvs.report.chapters.breakdown.description.first.row"),
            35, 485);
        ArtworkTool.drawText(contentStream, fonts.getRegularFont(), 10, messages.getString("owasp.asvs.report.chapters.breakdown.description.second.row"),
            35, 472);
        // 415 and 395 both fall in the grey band between the white table top at 384 and the strip
        // at 440.
        int Y_FIRST_LABELS = 415;

        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        // "Requirements" is drawn one row above the passed and failed labels so it spans both
        // columns.
        ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 12, messages.getString("owasp.asvs.requirements.label"), 470, Y_FIRST_LABELS);
        int Y_SECOND_LABELS = 395;

        ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 12, messages.getString("owasp.asvs.chapters.label"), 50, Y_SECOND_LABELS);
        ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), 12, messages.getString("owasp.asvs.rating.label"), 400, Y_SECOND_LABELS);
        ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), 12, messages.getString("owasp.asvs.passed.label"), 490, Y_SECOND_LABELS);
        ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), 12, messages.getString("owasp.asvs.failed.label"), 565, Y_SECOND_LABELS);
        ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), 12, messages.getString("owasp.asvs.issues.label"), 650, Y_SECOND_LABELS);
        ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), 12, messages.getString("owasp.asvs.hotspots.label"), 720, Y_SECOND_LABELS);

        // Get the elapsed time and log it for tracking process elapsed time
        Double elapsedTime = Duration.between(Instant.ofEpochMilli(startTime), Instant.now()).toMillis() / 1000.0;
        LOGGER.debug("Report OWASP ASVS Chapters breakdown labels generated Successfully in ( {} s)", elapsedTime);
    }

    /**
     * Writes one row per chapter, starting at y 370 and moving down 21 points. For example, the
     * first three chapters land at 370, 349 and 328.
     */
    protected void drawChaptersBreakdownData(PDPageContentStream contentStream, List<ASVSChapter> asvsChapterList) throws IOException {
        LOGGER.debug("Drawing OWASP ASVS Chapters Breakdown Data");
        long initialTime = Instant.now().toEpochMilli();
        int currentYPosition = 370;
        int RECT_HEIGHT = 21;
        int FONT_SIZE = 8;
        contentStream.setNonStrokingColor(Color.BLACK);

        // Each chapter is drawn inside its own try block, so an error in one row is logged and the
        // remaining chapters are still drawn.
        for (ASVSChapter chapter : asvsChapterList) {
            String chapterName = chapter.getChapterName();
            try {
                ArtworkTool.drawText(contentStream, fonts.getRegularFont(), FONT_SIZE, chapterName, 50, currentYPosition);
                // The rating circle, with radius 8, sits under the rating label centred at x 400.
                ArtworkTool.drawRatingCircle(contentStream, 400, currentYPosition, 8f, chapter.getRating(), fonts.getRegularFont());
                ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), FONT_SIZE, NumberFormat.getNumberInstance(userLocale).format(chapter.getTotalRequirementPassed()),
                    490, currentYPosition);
                ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), FONT_SIZE, NumberFormat.getNumberInstance(userLocale).format(chapter.getTotalRequirementFailed()),
                    565, currentYPosition);
                ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), FONT_SIZE, NumberFormat.getNumberInstance(userLocale).format(chapter.getTotalIssues()), 650,
                    currentYPosition);
                ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), FONT_SIZE, NumberFormat.getNumberInstance(userLocale).format(chapter.getTotalHotspots()),
                    720, currentYPosition);
            } catch (Exception e) {
                LOGGER.debug("Error trying to draw OWASP ASVS chapter: {}", chapterName, e);
                LOGGER.error("Error trying to draw OWASP ASVS chapter: {}, Reason -> {}", chapterName, e.getMessage());
            }
            // The position advances even when drawing failed, so the rows after a failed chapter
            // stay on their stripes.
            currentYPosition -= RECT_HEIGHT;
        }

        Double elapsedTime = Duration.between(Instant.ofEpochMilli(initialTime), Instant.now()).toMillis() / 1000.0;
        LOGGER.debug("Report OWASP ASVS Chapters breakdown data generated Successfully in ( {} s)", elapsedTime);
    }

    /**
     * Draws the header row of a requirement page at y 465, on the grey band between the upper
     * white panel (top at 450) and the strip at 490. The x positions match the value columns in
     * drawRequirementPage.
     */
    private void drawASVSSectionLabels(PDPageContentStream contentStream) throws IOException {
        LOGGER.debug("Drawing OWASP ASVS section labels...");
        long initialTime = Instant.now().toEpochMilli();
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);

        int FONT_SIZE = 10;
        int Y_TITLES = 465;

        ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), FONT_SIZE, HASHTAG, 60, Y_TITLES);
        ArtworkTool.drawText(contentStream, fonts.getBoldFont(), FONT_SIZE, messages.getString("owasp.asvs.section.description.label"), 85, Y_TITLES);
        ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), FONT_SIZE, LEVEL_1_PARAM, 500, Y_TITLES);
        ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), FONT_SIZE, LEVEL_2_PARAM, 530, Y_TITLES);
        ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), FONT_SIZE, LEVEL_3_PARAM, 560, Y_TITLES);
        ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), FONT_SIZE, CWE_PARAM, 590, Y_TITLES);
        ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), FONT_SIZE, messages.getString("owasp.asvs.section.rating.label"), 640, Y_TITLES);
        ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), FONT_SIZE, messages.getString("owasp.asvs.section.issues.label"), 700, Y_TITLES);
        ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), FONT_SIZE, messages.getString("owasp.asvs.section.hotspots.label"), 750, Y_TITLES);

        Double elapsedTime = Duration.between(Instant.ofEpochMilli(initialTime), Instant.now()).toMillis() / 1000.0;
        LOGGER.debug("Report OWASP ASVS section labels draw OK in ( {} s)", elapsedTime);
    }

    /**
     * Adds one landscape page per requirement of the section and numbers their footers from index.
     * The caller, generateHorizontalASVSReport, then advances its own counter by the size of the
     * requirement list.
     */
    private void drawASVSSectionData(PDDocument pdfDocument, ASVSSection asvsSection, int index) throws IOException {
        LOGGER.debug("Drawing OWASP ASVS section...");
        long initialTime = Instant.now().toEpochMilli();
        LOGGER.debug("Drawing section: {}", asvsSection.getTitle());
        // Stays 0 for a section with a single requirement. Otherwise it counts 1, 2, 3 and so on
        // across the section's pages.
        int subSectionIndex = 0;

        for (ASVSRequirement asvsRequirement : asvsSection.getAsvsRequirementList()) {
            // Add page to PDF document
            PDPage newPage = new PDPage(new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth()));
            // Pages are appended to the end of the document, so requirement pages follow section
            // order and list order.
            pdfDocument.addPage(newPage);

            // Write the main section pdf document
            try (PDPageContentStream pageContentStream = new PDPageContentStream(pdfDocument, newPage)) {
                generateSectionASVSLayout(pageContentStream, newPage);

                // A project count of 1 selects the single-project header.
                generateASVSHeader(pageContentStream, images.getHeaderLogoImage(asvsReportData.isSonarCloud(), asvsReportData.isCommercialEdition()),
                    newPage, asvsReportData.getSonarQubeProjectSummary(), asvsReportData.getTotalProjects());

                drawASVSSectionLabels(pageContentStream);

                // For a section of 3 requirements this yields 1, 2 and 3, which
                // drawRequirementPage prints as (1/3), (2/3) and (3/3). A single-requirement
                // section passes 0, which is never printed.
                if (asvsSection.getAsvsRequirementList().size() > 1) {
                    subSectionIndex += 1;
                }

                // Draw section data
                drawRequirementPage(pageContentStream, asvsRequirement, asvsSection, subSectionIndex);

                //Draw Footer
                ArtworkTool.drawHorizontalReportFooterSection(pageContentStream, index, images.getFooterImage(configuration.getFooterImage()), ReportLayout.HORIZONTAL, commonReportLabels, fonts);
                // Only the local copy of index advances; the caller keeps its own count.
                index++;
            }
        }

        Double elapsedTime = Duration.between(Instant.ofEpochMilli(initialTime), Instant.now()).toMillis() / 1000.0;
        LOGGER.debug("Report OWASP ASVS section values draw OK in ( {} s)", elapsedTime);
    }

    /**
     * Draws one row of the issue table at the given y: severity icon, rule name, type icon,
     * language and a locale-formatted count. The same layout serves both issues and hotspots.
     */
    private void drawRequirementSecurityIssues(SecurityIssue securityIssue, int currentYPosition, PDPageContentStream pageContentStream) {
        // Draw Severity
        ArtworkTool.drawIcon(pageContentStream, icons.getSeverityIcon(securityIssue.getSeverity()), 75, currentYPosition, 12, 12);
        ArtworkTool.drawText(pageContentStream, fonts.getRegularFont(), 10, securityIssue.getRuleName(), 115, currentYPosition);
        // Draw Rule type
        ArtworkTool.drawIcon(pageContentStream, icons.getTypeIcon(securityIssue.getRuleType()), 565, currentYPosition, 12, 12);
        // Draw rule language
        ArtworkTool.drawCenterText(pageContentStream, fonts.getRegularFont(), 10, securityIssue.getRuleLanguage(), 650, currentYPosition);
        // Draw value for row
        ArtworkTool.drawCenterText(pageContentStream, fonts.getRegularFont(), 10, NumberFormat.getNumberInstance(userLocale).format(securityIssue.getCount()), 730, currentYPosition);
    }

    /**
     * Fills one requirement page: the section title, the part counter, the requirement row with
     * its level marks and figures, then the issue and hotspot table. index is the part number
     * supplied by drawASVSSectionData.
     */
    private void drawRequirementPage(PDPageContentStream pageContentStream, ASVSRequirement asvsRequirement, ASVSSection asvsSection, int index) throws IOException {
        int Y_TITLE = 505;
        pageContentStream.setNonStrokingColor(Color.BLACK);
        String title = asvsSection.getTitle();
        ArtworkTool.drawText(pageContentStream, fonts.getBoldFont(), 16, title, 30, Y_TITLE);

        // The section's requirement count doubles as its page count, because each requirement gets
        // exactly one page.
        int totalPages = asvsSection.getAsvsRequirementList().size();
        if (totalPages > 1) {
            pageContentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
            // The counter is drawn at x 760, at the right of the title line. For example, the
            // second of three pages shows (2/3).
            ArtworkTool.drawText(pageContentStream, fonts.getBoldFont(), 16, "(" + index + "/" + totalPages + ")", 760, Y_TITLE);
        }

        int SECOND_ROW_Y = 430;
        int THIRD_ROW_Y = 340;

        int FONT_SIZE = 12;
        pageContentStream.setNonStrokingColor(Color.BLACK);
        ArtworkTool.drawCenterText(pageContentStream, fonts.getBoldFont(), FONT_SIZE, asvsRequirement.getRequirementId(), 60, SECOND_ROW_Y);
        // Spaces after periods are removed and one trailing period is then dropped. For example,
        // "Verify A. Ensure B." becomes "Verify A.Ensure B".
        String description = ParamsUtils.getASVSRequirementDescriptionWithoutLink(asvsRequirement.getDescription()).replace(". ", ".");
        if (description.endsWith(".")) {
            description = description.substring(0, description.length() - 1);
        }
        ArtworkTool.drawTextBlock(pageContentStream, fonts.getRegularFont(), 10, description, 85, SECOND_ROW_Y, 6, 90);

        // Each level flag puts a check mark from the Zapf Dingbats font under its header, L1 at
        // 500, L2 at 530 and L3 at 560, so a requirement may show one, two or three marks.
        if (asvsRequirement.isLevel1()) {
            ArtworkTool.drawCenterText(pageContentStream, PDType1Font.ZAPF_DINGBATS, FONT_SIZE, "\u2714", 500, SECOND_ROW_Y);
        }
        if (asvsRequirement.isLevel2()) {
            ArtworkTool.drawCenterText(pageContentStream, PDType1Font.ZAPF_DINGBATS, FONT_SIZE, "\u2714", 530, SECOND_ROW_Y);
        }
        if (asvsRequirement.isLevel3()) {
            ArtworkTool.drawCenterText(pageContentStream, PDType1Font.ZAPF_DINGBATS, FONT_SIZE, "\u2714", 560, SECOND_ROW_Y);
        }

        // String.valueOf prints the CWE code as text, whatever its type.
        ArtworkTool.drawCenterText(pageContentStream, fonts.getRegularFont(), FONT_SIZE, String.valueOf(asvsRequirement.getCweCode()), 590, SECOND_ROW_Y);
        // The rating circle is larger here, radius 12, than the radius 8 used on the breakdown
        // page.
        ArtworkTool.drawRatingCircle(pageContentStream, 640, SECOND_ROW_Y, 12f, asvsRequirement.getRating(), fonts.getLightFont());
        ArtworkTool.drawCenterText(pageContentStream, fonts.getRegularFont(), FONT_SIZE, NumberFormat.getNumberInstance(userLocale).format(asvsRequirement.getIssuesCount()), 700, SECOND_ROW_Y);
        ArtworkTool.drawCenterText(pageContentStream, fonts.getRegularFont(), FONT_SIZE, NumberFormat.getNumberInstance(userLocale).format(asvsRequirement.getHotspotsCount()), 750, SECOND_ROW_Y);

        ArtworkTool.drawCenterText(pageContentStream, fonts.getBoldFont(), 10, messages.getString("owasp.asvs.severity.label"), 80, THIRD_ROW_Y);
        ArtworkTool.drawCenterText(pageContentStream, fonts.getBoldFont(), 10, messages.getString("owasp.asvs.rule.name.label"), 140, THIRD_ROW_Y);
        ArtworkTool.drawCenterText(pageContentStream, fonts.getBoldFont(), 10, messages.getString("owasp.asvs.type.label"), 570, THIRD_ROW_Y);
        ArtworkTool.drawCenterText(pageContentStream, fonts.getBoldFont(), 10, messages.getString("owasp.asvs.language.label"), 650, THIRD_ROW_Y);
        ArtworkTool.drawCenterText(pageContentStream, fonts.getBoldFont(), 10, messages.getString("owasp.asvs.total.label"), 730, THIRD_ROW_Y);

        // Rows start 20 points under the table header, so the first row is at 320, then 300, 280
        // and so on. All issues come first, then all hotspots, continuing the same descent.
        int currentY = THIRD_ROW_Y;
        // Draw Security issues
        for (SecurityIssue securityIssue : asvsRequirement.getSecurityIssuesList()) {
            currentY -= 20;
            drawRequirementSecurityIssues(securityIssue, currentY, pageContentStream);
        }
        // Draw Hotspots
        for (SecurityIssue securityIssue : asvsRequirement.getSecurityHotspotsList()) {
            currentY -= 20;
            drawRequirementSecurityIssues(securityIssue, currentY, pageContentStream);
        }
    }

    /**
     * Builds the portrait report: a summary page, then the pre-computed breakdown pages. An
     * IOException is logged and rethrown, so the caller does not save a half-drawn report.
     */
    public void generateVerticalASVSReport(PDDocument doc) throws IOException {
        // Must be set before any NumberFormat call in this method or its helpers.
        userLocale = configuration.getUserLocale();
        SonarQubeProject sonarQubeProject = asvsReportData.getSonarQubeProject();
        ASVSReport asvsReport = asvsReportData.getAsvsReport();
        String sonarQubeVersion = asvsReportData.getSonarQubeVersion();
        SonarEdition sonarEdition = asvsReportData.getSonarEdition();
        String pullRequest = asvsReportData.getPullRequest();

        // Images and icons are fetched once and reused on every portrait page.
        PDImageXObject headerLogoImg = images.getHeaderLogoImage(asvsReportData.isSonarCloud(), asvsReportData.isCommercialEdition());
        PDImageXObject footerImage = images.getFooterImage(configuration.getFooterImage());
        PDImageXObject branchImage = icons.getBranchIcon();
        PDImageXObject pullRequestImage = icons.getPullRequestIcon();
        // Portfolio mode replaces the branch value with the main-branch text in
        // writeProjectInfoValues.
        boolean isPortfolio = SonarQubeQualifier.PORTFOLIO.equals(sonarQubeProject.getSonarQubeQualifier());
        String lastAnalysis = sonarQubeProject.getLastAnalysis();

        try {
            // The fonts are loaded into fields for this document. writeProjectInfoLabels,
            // writeProjectInfoValues and the other portrait helpers read those fields, so this
            // must happen before any of them run.
            this.regularFont = ArtworkTool.getRegularFont(doc);
            this.lightFont = ArtworkTool.getLightFont(doc);
            this.boldFont = ArtworkTool.getBoldFont(doc);
            PDType0Font fontLightItalic = ArtworkTool.getLightItalicFont(doc);
            PDType0Font fontBoldItalic = ArtworkTool.getBoldItalicFont(doc);
            // Portrait page counter: 1 for the summary page, then incremented before each
            // breakdown page.
            int index = 1;
            // Portrait A4, about 595 by 842 points; every coordinate in the portrait helpers
            // assumes this size.
            PDPage pdfPage = new PDPage(PDRectangle.A4);
            // Render OWASP ASVS First Page
            doc.addPage(pdfPage);
            String asvsVersion = asvsReport.getAsvsVersion();
            ASVSBreakdown asvsBreakdown = asvsReport.getAsvsBreakdown();
            try (PDPageContentStream pageContentStream = new PDPageContentStream(doc, pdfPage)) {
                ArtworkTool.setPageBackground(pdfPage, pageContentStream);

                // Write first Page Header
                ArtworkTool.writeFirstPageHeader(doc, pageContentStream, headerLogoImg);

                // Get data from the ASVS report
                String rating = asvsReport.getRating();
                // The counts are turned into strings once and shared by the header details and the
                // totals row of the chapter table.
                String requirementPassed = Integer.toString(asvsReport.getTotalRequirementPassed());
                String requirementFailed = Integer.toString(asvsReport.getTotalRequirementFailed());

                ArtworkTool.drawText(pageContentStream, regularFont, 12, "ASVS " + asvsVersion, 487, 791);
                ArtworkTool.writeOWASPHeaderImage(doc, pageContentStream, 415, 790);

                // The chart data makes a round trip: ChartUtils builds an encoded parameter,
                // ParamsUtils decodes it, and Gson parses the result into the ReportChart that
                // getPieChart reads.
                String requirementChartParam = ChartUtils.getRequirementChartParam(asvsReport, messages);

                String decodedChartParam = ParamsUtils.getDecodedValue(requirementChartParam);
                Gson gson = new Gson();
                ReportChart chart = gson.fromJson(decodedChartParam, ReportChart.class);
                PDImageXObject pieChart = null;

                // The chart is rendered at 400 by 400 pixels into a bitmap, turned into bytes, and
                // embedded as a PDF image. drawIcon then draws it at 80 by 80 points.
                BufferedImage bufferedImage = BitmapEncoder.getBufferedImage(getPieChart(chart, messages));
                byte[] pieChartImageByteArray = ArtworkTool.getByteArrayFromBufferedImage(bufferedImage);
                pieChart = PDImageXObject.createFromByteArray(doc, pieChartImageByteArray, "pie-chart");

                ArtworkTool.drawIcon(pageContentStream, pieChart, 465, 663, 80, 80);
                // The overall rating circle is drawn after the donut, so it lies on top of the
                // chart image.
                ArtworkTool.drawRatingCircle(pageContentStream, 505, 675, 20f, rating, lightFont);

                pageContentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
                String linesOfCodeMsg = messages.getString("owasp.asvs.lines.of.code.label");
                ArtworkTool.drawText(pageContentStream, boldFont, 8, linesOfCodeMsg, 345, 725);

                pageContentStream.setNonStrokingColor(Color.BLACK);
                // getInstance gives the same locale-aware grouping as getNumberInstance. For
                // example, 120000 lines print as 120,000 in English.
                String formattedNcloc = NumberFormat.getInstance(userLocale)
                    .format(asvsReport.getNcloc());
                ArtworkTool.drawText(pageContentStream, boldFont, 18, formattedNcloc, 345, 700);

                pageContentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
                ArtworkTool.drawRightAlignedText(pageContentStream, boldFont, 8, messages.getString("asvs.vertical.report.asvs.rating.distribution.label"), 550, 725);

                // Write project info
                writeProjectInfoLabels(pageContentStream, sonarQubeProject, messages, ParamsUtils.hasValue(pullRequest), branchImage, pullRequestImage);
                // The same two project info helpers run on every portrait page, so the header
                // reads identically on the summary and breakdown pages.
                writeProjectInfoValues(doc, pageContentStream, asvsReportData, isPortfolio, lastAnalysis, messages);

                // Drawn before the white panel below. That panel spans y 60 to 625, beneath every
                // header figure (the lowest is at 660), so it does not cover them.
                writeASVSHeaderDetails(pageContentStream, asvsBreakdown, requirementFailed, requirementPassed, messages);

                // Draw ASVS Basic data white rect
                ArtworkTool.drawRectangle(pageContentStream, 20, 60, 555, 565, Color.WHITE);

                // The table header and chapter rows come after the white panel so they are painted
                // on top of it.
                writeASVSChaptersBreakdownTableHeader(doc, pageContentStream, asvsVersion, messages);
                writeASVSChaptersBreakdown(pageContentStream, requirementPassed, requirementFailed, asvsBreakdown, rating);

                // Write footer
                ArtworkTool.drawRectangle(pageContentStream, 20, 10, 555, 35, Color.WHITE);
                // The white band from y 10 to 45, drawn just before, sits under the footer image
                // and the footer texts.
                LOGGER.debug("Generating footer for ASVS report...");
                ArtworkTool.drawFooterImage(pageContentStream, footerImage);
                LOGGER.debug("Footer image generated OK.");

                pageContentStream.setNonStrokingColor(Color.BLACK);
                // The page number is drawn at x 545, 25, and the edition and version text near the
                // left edge at 30, 30.
                ArtworkTool.drawText(pageContentStream, regularFont, 8, String.valueOf(index), 545, 25);
                ArtworkTool.drawSonarQubeVersion(pageContentStream, fontBoldItalic, sonarQubeVersion, sonarEdition.name(), 30, 30);

                ArtworkTool.addReportCreationDateToFooter(pageContentStream, messages, fontLightItalic);
            }

            //Write Vertical PDF ASVS Breakdown
            List<ASVSPdfBreakdownPage> asvsPdfBreakdownPageList = getAsvsPdfBreakdownPages(asvsBreakdown);
            // Planning and drawing are separate: getAsvsPdfBreakdownPages fixes every row position
            // first, and this loop only paints the planned positions.
            for (ASVSPdfBreakdownPage asvsPdfBreakdownPage : asvsPdfBreakdownPageList) {
                // Incremented before drawing, so the first breakdown page is numbered 2.
                index++;
                PDPage newPage = new PDPage(PDRectangle.A4);
                doc.addPage(newPage);
                try (PDPageContentStream pageContentStream = new PDPageContentStream(doc, newPage)) {
                    ArtworkTool.setPageBackground(newPage, pageContentStream);
                    // White header band from y 740 to 820, with a 2-point rule at 780 separating
                    // the logo line from the project info.
                    ArtworkTool.drawRectangle(pageContentStream, 20, 740, 555, 80, Color.WHITE);
                    ArtworkTool.drawRectangle(pageContentStream, 50, 780, 500, 2, ReportColors.HEADER_LINE_COLOR);
                    pageContentStream.setNonStrokingColor(Color.BLACK);
                    ArtworkTool.drawHeaderLogo(pageContentStream, headerLogoImg);
                    ArtworkTool.drawText(pageContentStream, regularFont, 8, messages.getString("asvs.vertical.report.security.plugin.name"), 470, 805);
                    ArtworkTool.drawText(pageContentStream, regularFont, 12, "ASVS " + asvsVersion, 487, 791);
                    ArtworkTool.writeOWASPHeaderImage(doc, pageContentStream, 415, 791);

                    // Write project info
                    writeProjectInfoLabels(pageContentStream, sonarQubeProject, messages, ParamsUtils.hasValue(pullRequest), branchImage, pullRequestImage);
                    writeProjectInfoValues(doc, pageContentStream, asvsReportData, isPortfolio, lastAnalysis, messages);

                    // Set chapter breakdown table rectangle
                    ArtworkTool.drawRectangle(pageContentStream, asvsPdfBreakdownPage.getRectangleXPosition(),
                        asvsPdfBreakdownPage.getRectangleYPosition(), asvsPdfBreakdownPage.getRectangleWidth(), asvsPdfBreakdownPage.getRectangleHeight(), Color.WHITE);

                    // Write section row
                    writePdfBreakdownSection(userLocale, messages, asvsPdfBreakdownPage.getAsvsPdfBreakdownSectionRows(), pageContentStream);
                    // Write footer
                    ArtworkTool.drawRectangle(pageContentStream, 20, 10, 555, 35, Color.WHITE);

                    // Same footer sequence as the summary page, so footers look identical across
                    // pages apart from the page number.
                    ArtworkTool.drawFooterImage(pageContentStream, footerImage);
                    pageContentStream.setNonStrokingColor(Color.BLACK);
                    ArtworkTool.drawText(pageContentStream, regularFont, 8, String.valueOf(index), 545, 25);
                    ArtworkTool.drawSonarQubeVersion(pageContentStream, fontBoldItalic, sonarQubeVersion, sonarEdition.name(), 30, 30);
                    ArtworkTool.addReportCreationDateToFooter(pageContentStream, messages, fontLightItalic);
                }
            }
        } catch (IOException e) {
            // The IOException is logged with its stack trace and rethrown for the caller to
            // handle.
            LOGGER.error("Unable to generate PDF", e);
            throw e;
        }
    }

    /**
     * Draws the four project info labels at y 765. Two of the message keys end with the
     * qualifier's toString. For example, key "common.report.project.name.label." plus the
     * qualifier, so the bundle needs an entry for each qualifier, or getString throws
     * MissingResourceException.
     */
    private void writeProjectInfoLabels(PDPageContentStream pageContentStream, SonarQubeProject sonarQubeProject, ResourceBundle messages, boolean hasPullRequest,
                                        PDImageXObject branchIcon, PDImageXObject pullRequestIcon) throws IOException {
        LOGGER.debug("Writing Project Info labels...");

        pageContentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        String projectNameMessage = messages.getString("common.report.project.name.label." + sonarQubeProject.getSonarQubeQualifier().toString());
        ArtworkTool.drawText(pageContentStream, boldFont, 7, projectNameMessage, 50, 765);
        // The label and icon switch between pull request and branch.
        if (hasPullRequest) {
            // A pull request takes over the branch slot, with the same x 225 label and the icon at
            // 210.
            ArtworkTool.drawText(pageContentStream, boldFont, 7, messages.getString("common.report.pullRequest.name.label"), 225, 765);
            ArtworkTool.drawIcon(pageContentStream, pullRequestIcon, 210, 755, 12, 12);
        } else {
            ArtworkTool.drawText(pageContentStream, boldFont, 7, messages.getString("common.report.branch.name.label"), 225, 765);
            ArtworkTool.drawIcon(pageContentStream, branchIcon, 210, 755, 12, 12);
        }

        String projectVersionMessage = messages.getString("common.report.project.version.label." + sonarQubeProject.getSonarQubeQualifier().toString());
        ArtworkTool.drawText(pageContentStream, boldFont, 7, projectVersionMessage, 345, 765);
        // Resets the label colour before the right-aligned last-analysis label; its right edge at
        // 550 lines up with the value drawn by writeProjectInfoValues.
        pageContentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawRightAlignedText(pageContentStream, boldFont, 7, messages.getString("common.report.last.analysis.date.label"), 550, 765);
        LOGGER.debug("Project Info labels written OK.");
    }

    /**
     * Draws the values under the labels at y 750, in black. The second slot follows a fixed
     * priority: the main-branch text for a portfolio, otherwise the pull request, otherwise the
     * selected branch, falling back to the literal "main branch".
     */
    private void writeProjectInfoValues(PDDocument doc, PDPageContentStream pageContentStream, ReportData reportData, boolean isPortfolio, String lastAnalysis,
                                        ResourceBundle bundle) throws IOException {
        LOGGER.debug("Writing Project Info values...");
        String mainBranchStringValue = bundle.getString("common.report.main.branch.text");
        pageContentStream.setNonStrokingColor(Color.BLACK);
        SonarQubeProject sonarQubeProject = reportData.getSonarQubeProject();
        String pullRequest = reportData.getPullRequest();

        String branch = reportData.getBranch();
        // Derived from the branch, the pull request and the project. It is used only when the
        // project is neither a portfolio nor a pull request.
        String selectedBranch = ParamsUtils.getSelectedBranch(branch, pullRequest, sonarQubeProject);

        // This call alone also takes the document, unlike the plain drawText calls.
        ArtworkTool.drawProjectNameText(pageContentStream, doc, regularFont, 8,
            org.apache.commons.lang.StringUtils.abbreviate(sonarQubeProject.getName(), MAX_PROJECT_NAME_LENGTH), 50, 750);

        if (isPortfolio) {
            ArtworkTool.drawText(pageContentStream, regularFont, 8, org.apache.commons.lang.StringUtils
                .abbreviate(mainBranchStringValue, MAX_BRANCH_NAME_WIDTH), 225, 750);
        } else {
            if (ParamsUtils.hasValue(pullRequest)) {
                pageContentStream.setNonStrokingColor(Color.BLACK);
                ArtworkTool.drawText(pageContentStream, regularFont, 8, org.apache.commons.lang.StringUtils.abbreviate(pullRequest, MAX_BRANCH_NAME_WIDTH), 225, 750);
            } else {
                selectedBranch = ParamsUtils.hasValue(selectedBranch) ? selectedBranch : "main branch";
                ArtworkTool.drawText(pageContentStream, regularFont, 8, org.apache.commons.lang.StringUtils.abbreviate(selectedBranch, MAX_BRANCH_NAME_WIDTH), 225, 750);
            }
        }
        // The version is drawn only for the PROJECT qualifier and shortened to 15 characters like
        // the branch, so other qualifiers leave that slot empty.
        if (SonarQubeQualifier.PROJECT.equals(sonarQubeProject.getSonarQubeQualifier())) {
            ArtworkTool.drawText(pageContentStream, regularFont, 8, org.apache.commons.lang.StringUtils.abbreviate(sonarQubeProject.getVersion(), MAX_BRANCH_NAME_WIDTH), 345, 750);
        }

        // lastAnalysis is passed in by the caller rather than read here, and is right-aligned at
        // 550.
        ArtworkTool.drawRightAlignedText(pageContentStream, regularFont, 8, lastAnalysis, 550, 750);
        LOGGER.debug("Project Info values written OK.");
    }

    /**
     * Draws every section row of one planned page. Each row gets its title and rating, a "failed
     * of total" count, column headers, a rule, and then its requirement rows at their planned
     * positions. Between sections it draws a background band to separate them.
     */
    private void writePdfBreakdownSection(Locale locale, ResourceBundle messages, List<ASVSPdfBreakdownSectionRow> asvsPdfBreakdownSectionRows, PDPageContentStream pageContentStream)
        throws IOException {
        int fontSize = 10;
        int index = 0;
        pageContentStream.setNonStrokingColor(Color.BLACK);
        String ofMessage = messages.getString("asvs.vertical.report.of.text");
        String requirementFinalMessage = messages.getString("asvs.vertical.report.requirement.final.title");

        //Check locale for offset
        int offset = locale.getLanguage().equals(Locale.ENGLISH.getLanguage()) ? 460 : 442;

        // The offset above places the "<failed> of <total>" group: 460 for English and 442 for any
        // other language. In English, failed goes at 437, the word at 448 and the total at 460.
        for (ASVSPdfBreakdownSectionRow sectionRow : asvsPdfBreakdownSectionRows) {
            index++;
            //Draw rating circle in section
            float titleTextWidth = boldFont.getStringWidth(sectionRow.getTitle()) / 1000 * fontSize;
            // The circle sits 10 points after the end of the title. With the title at x 55 and 50
            // points wide, it lands at x 115.
            ArtworkTool.drawRatingCircle(pageContentStream, titleTextWidth + sectionRow.getXPosition() + 10, sectionRow.getYPosition(), 7f, sectionRow.getRating(),
                lightFont);

            // The planner stored the counts with String.valueOf of ints, so parseInt reads them
            // back unchanged. For example, "3" passed and "2" failed print as "2 of 5".
            int totalRequirements = Integer.parseInt(sectionRow.getRequirementsPassed()) + Integer.parseInt(sectionRow.getRequirementsFailed());

            //Draw text in section
            ArtworkTool.drawText(pageContentStream, boldFont, fontSize, sectionRow.getTitle(), sectionRow.getXPosition(), sectionRow.getYPosition());
            //Draw Failed value
            ArtworkTool.drawText(pageContentStream, regularFont, 14, sectionRow.getRequirementsFailed(), offset - 23, sectionRow.getYPosition() - 1);
            //Draw "of" message
            ArtworkTool.drawText(pageContentStream, regularFont, 8, ofMessage, offset - 12, sectionRow.getYPosition() - 1);
            //Draw Passed and Failed total values
            ArtworkTool.drawText(pageContentStream, regularFont, 14, String.valueOf(totalRequirements), offset, sectionRow.getYPosition() - 1);

            // The closing text is right-aligned at 540 on the same baseline as the counts, one
            // point below the title.
            ArtworkTool.drawRightAlignedText(pageContentStream, regularFont, 8, requirementFinalMessage, 540, sectionRow.getYPosition() - 1);

            //Draw "#" text in requirements
            ArtworkTool.drawText(pageContentStream, boldFont, 6, HASHTAG, 60, sectionRow.getYPosition() - 25);
            //Draw "description" text in requirements
            ArtworkTool.drawText(pageContentStream, boldFont, 6, messages.getString("asvs.vertical.report.table.description.title"), 90, sectionRow.getYPosition() - 25);
            //Draw "L1" text in requirements
            ArtworkTool.drawText(pageContentStream, boldFont, 6, LEVEL_1_PARAM, 390, sectionRow.getYPosition() - 25);
            //Draw "L2" text in requirements
            ArtworkTool.drawText(pageContentStream, boldFont, 6, LEVEL_2_PARAM, 405, sectionRow.getYPosition() - 25);
            //Draw "L3" text in requirements
            ArtworkTool.drawText(pageContentStream, boldFont, 6, LEVEL_3_PARAM, 420, sectionRow.getYPosition() - 25);
            //Draw "CWE" text in requirements
            ArtworkTool.drawText(pageContentStream, boldFont, 6, CWE_PARAM, 435, sectionRow.getYPosition() - 25);
            //Draw "Rating" text in requirements
            ArtworkTool.drawText(pageContentStream, boldFont, 6, messages.getString("owasp.asvs.rating.label"), 455, sectionRow.getYPosition() - 25);
            //Draw "Issues" text in requirements
            ArtworkTool.drawText(pageContentStream, boldFont, 6, messages.getString("owasp.asvs.section.issues.label"), 480, sectionRow.getYPosition() - 25);
            //Draw "hotspots" text in requirements
            ArtworkTool.drawText(pageContentStream, boldFont, 6, messages.getString("asvs.vertical.report.chapter.table.hotspots.title"), 515, sectionRow.getYPosition() - 25);

            // Column headers sit 25 points below the section title and this 1-point rule 30 below.
            // The header x positions 390, 405, 420 and 435 match writeRequirementLevels and the
            // CWE column.
            int rectangleHeight = 30;
            //Draw horizontal line
            ArtworkTool.drawRectangle(pageContentStream, 55, sectionRow.getYPosition() - rectangleHeight, 490, 1, ReportColors.HEADER_LINE_COLOR);


            // Resets to black after the rule, whose colour setting would otherwise apply to the
            // requirement text.
            pageContentStream.setNonStrokingColor(Color.BLACK);
            // Each requirement's id, levels, CWE and figures are drawn 10 points below its planned
            // y; the rating circle goes at 8 below.
            for (ASVSPdfBreakdownRequirementRow requirementRow : sectionRow.getRequirementRowList()) {

                //Draw requirement id
                ArtworkTool.drawText(pageContentStream, boldFont, 7, requirementRow.getRequirementId(), requirementRow.getXPosition(), requirementRow.getYPosition() - 10);

                // The wrapped description rows carry their own planned positions, so multi-line
                // descriptions need no measuring here.
                writePdfBreakdownRequirementDescription(pageContentStream, requirementRow);

                writeRequirementLevels(pageContentStream, requirementRow);

                //Draw requirement CWE value
                ArtworkTool.drawText(pageContentStream, regularFont, 7, requirementRow.getCweCode(), 435, requirementRow.getYPosition() - 10);

                //Draw section circle
                ArtworkTool.drawRatingCircle(pageContentStream, 463, requirementRow.getYPosition() - 8, 7f, requirementRow.getRating(), lightFont);

                //Draw Issues value
                ArtworkTool.drawBreakdownValue(pageContentStream, regularFont, 7, String.valueOf(requirementRow.getIssuesCount()), 495, requirementRow.getYPosition() - 10);

                //Draw hotspot value
                ArtworkTool.drawBreakdownValue(pageContentStream, regularFont, 7, String.valueOf(requirementRow.getHotspotsCount()), 525,
                    requirementRow.getYPosition() - 10);
            }
            // index counts the rows drawn so far, so the separating band is drawn after every
            // section except the last on the page. It starts at the section's y minus its planned
            // rectangle height.
            if (index < asvsPdfBreakdownSectionRows.size()) {
                ArtworkTool.drawRectangle(pageContentStream, 20, (float) sectionRow.getYPosition() - sectionRow.getRectangleHeight(), 555, 15,
                    ReportColors.PAGE_BACKGROUND_COLOR);
            }
        }
    }

    /**
     * Each wrapped line is drawn at the x and y the planner gave it, 10 points down to share a
     * baseline with the requirement id.
     */
    private void writePdfBreakdownRequirementDescription(PDPageContentStream pageContentStream, ASVSPdfBreakdownRequirementRow requirementRow) {
        for (PdfDescriptionRow descRow : requirementRow.getAsvsPdfBreakdownRequirementDescriptionRows()) {
            ArtworkTool.drawText(pageContentStream, regularFont, 7, descRow.getText(), descRow.getXPosition(), descRow.getYPosition() - 10);
        }
    }

    /**
     * Draws the three description lines, one row per chapter with its rating and four figures, and
     * a totals row under a rule. Non-zero figures are bold and zeros light, so chapters with
     * findings stand out.
     */
    private void writeASVSChaptersBreakdown(PDPageContentStream pageContentStream, String requirementPassed, String requirementFailed,
                                            ASVSBreakdown asvsBreakdown, String rating) throws IOException {
        pageContentStream.setNonStrokingColor(Color.BLACK);
        ArtworkTool.drawText(pageContentStream, lightFont, 8, messages.getString("asvs.vertical.report.description.first.line"), 65, 550);
        ArtworkTool.drawText(pageContentStream, lightFont, 8, messages.getString("asvs.vertical.report.description.second.line"), 65, 540);
        ArtworkTool.drawText(pageContentStream, lightFont, 8, messages.getString("asvs.vertical.report.description.third.line"), 65, 530);

        // Rows start at y 480 and move down 25 points. The rating circle goes 2 points below the
        // text baseline.
        int chapterRowPosition = 480;
        int chapterRowRatingCircle = chapterRowPosition - 2;
        int chapterRowHeight = 25;
        int chapterRowWidth = 290;
        int counter = 0;
        for (ASVSChapter chapter : asvsBreakdown.getAsvsChapters()) {
            //Draw gray rect
            if (counter % 2 == 0) {
                // Every other row, starting with the first, gets three grey blocks spanning x 60
                // to 350, 370 to 445 and 460 to 545. The gaps between the blocks stay white,
                // grouping the name and rating, the requirement counts, and the issue counts.
                ArtworkTool.drawRectangle(pageContentStream, 60, chapterRowPosition - 10, chapterRowWidth, chapterRowHeight, ReportColors.PAGE_BACKGROUND_COLOR);
                ArtworkTool.drawRectangle(pageContentStream, 370, chapterRowPosition - 10, 75, chapterRowHeight, ReportColors.PAGE_BACKGROUND_COLOR);
                ArtworkTool.drawRectangle(pageContentStream, 460, chapterRowPosition - 10, 85, chapterRowHeight, ReportColors.PAGE_BACKGROUND_COLOR);
                pageContentStream.setNonStrokingColor(Color.BLACK);
            }
            // Counted after the stripe test, so the first, third, fifth and following rows are
            // striped.
            counter++;
            //Draw Chapter name
            ArtworkTool.drawText(pageContentStream, regularFont, 10, chapter.getChapterName(), 65, chapterRowPosition);
            //Draw Chapter rating
            ArtworkTool.drawRatingCircle(pageContentStream, 330, chapterRowRatingCircle, 10f, chapter.getRating(), lightFont);
            //Draw Requirements passed
            if (chapter.getTotalRequirementPassed() > 0) {
                // Figures greater than zero use the bold font and zero uses the light font. The
                // same rule repeats for failed, issues and hotspots.
                ArtworkTool.drawBreakdownValue(pageContentStream, boldFont, 10, String.valueOf(chapter.getTotalRequirementPassed()), 385, chapterRowPosition);
            } else {
                ArtworkTool.drawBreakdownValue(pageContentStream, lightFont, 10, String.valueOf(chapter.getTotalRequirementPassed()), 385, chapterRowPosition);
            }
            //Draw Requirements failed
            if (chapter.getTotalRequirementFailed() > 0) {
                ArtworkTool.drawBreakdownValue(pageContentStream, boldFont, 10, String.valueOf(chapter.getTotalRequirementFailed()), 428, chapterRowPosition);
            } else {
                ArtworkTool.drawBreakdownValue(pageContentStream, lightFont, 10, String.valueOf(chapter.getTotalRequirementFailed()), 428, chapterRowPosition);
            }
            //Draw Requirements issues
            if (chapter.getTotalIssues() > 0) {
                ArtworkTool.drawBreakdownValue(pageContentStream, boldFont, 10, String.valueOf(chapter.getTotalIssues()), 480, chapterRowPosition);
            } else {
                ArtworkTool.drawBreakdownValue(pageContentStream, lightFont, 10, String.valueOf(chapter.getTotalIssues()), 480, chapterRowPosition);
            }
            //Draw Requirement Hotspots value
            if (chapter.getTotalHotspots() > 0) {
                ArtworkTool.drawBreakdownValue(pageContentStream, boldFont, 10, String.valueOf(chapter.getTotalHotspots()), 525, chapterRowPosition);
            } else {
                ArtworkTool.drawBreakdownValue(pageContentStream, lightFont, 10, String.valueOf(chapter.getTotalHotspots()), 525, chapterRowPosition);
            }

            // Both positions move together so the circle keeps its 2-point offset from the text.
            chapterRowPosition -= chapterRowHeight;
            chapterRowRatingCircle -= chapterRowHeight;
        }
        //Draw total Rect
        ArtworkTool.drawRectangle(pageContentStream, 245, chapterRowPosition + 10, 300, 1, ReportColors.HEADER_LINE_COLOR);
        // With 14 chapters the loop leaves the position at 130. The rule lands at 140, the totals
        // at 116, the label at 115, and the total circle at 478 − 350 − 13 = 115.
        pageContentStream.setNonStrokingColor(Color.BLACK);
        ArtworkTool.drawRightAlignedText(pageContentStream, regularFont, 10, "Rating ASVS", 305, chapterRowPosition - 15);
        //Draw total rating
        ArtworkTool.drawRatingCircle(pageContentStream, 330, chapterRowRatingCircle - 13, 10f, rating, lightFont);

        //Draw total passed, failed, issues and hotspot values
        ArtworkTool.drawBreakdownValue(pageContentStream, boldFont, 12, requirementPassed, 385, chapterRowPosition - 14);
        ArtworkTool.drawBreakdownValue(pageContentStream, boldFont, 12, requirementFailed, 428, chapterRowPosition - 14);
        ArtworkTool.drawBreakdownValue(pageContentStream, boldFont, 12, String.valueOf(asvsBreakdown.getTotalIssues()), 480, chapterRowPosition - 14);
        ArtworkTool.drawBreakdownValue(pageContentStream, boldFont, 12, String.valueOf(asvsBreakdown.getTotalHotspots()), 525, chapterRowPosition - 14);
    }

    /**
     * Draws the table title line at y 572 and the column labels at 500. "Requirements" is centred
     * 15 points higher, at x 403, over the passed (370) and failed (415) labels that it spans.
     */
    private void writeASVSChaptersBreakdownTableHeader(PDDocument doc, PDPageContentStream pageContentStream, String asvsVersion, ResourceBundle messages) throws IOException {
        //Write Header image
        ArtworkTool.writeBreakdownLogoImage(doc, pageContentStream, "owasp", 50, 571);
        //Write Main title
        pageContentStream.setNonStrokingColor(Color.BLACK);
        // The main label and version start at x 190 and the chapter breakdown subtitle at 300,
        // both in 20-point type.
        ArtworkTool.drawText(pageContentStream, boldFont, 20, messages.getString("asvs.vertical.report.asvs.main.label") + " " + asvsVersion, 190, 572);
        ArtworkTool.drawText(pageContentStream, regularFont, 20, messages.getString("asvs.vertical.report.chapter.breakdown.title"), 300, 572);

        int chapterDataTitlesRowPosition = 500;
        int requirementsTextRow = chapterDataTitlesRowPosition + 15;
        //Draw labels in data table
        pageContentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        //Draw Chapter(s) title
        ArtworkTool.drawText(pageContentStream, boldFont, 8, messages.getString("asvs.vertical.report.chapter.title"), 65, chapterDataTitlesRowPosition);
        //Draw Rating title
        ArtworkTool.drawText(pageContentStream, boldFont, 8, messages.getString("asvs.vertical.report.table.rating.title"), 317, chapterDataTitlesRowPosition);
        //Draw Requirement title
        ArtworkTool.drawCenterText(pageContentStream, boldFont, 8, messages.getString("asvs.vertical.report.chapter.table.requirements.title"), 403,
            requirementsTextRow);
        //Draw Requirement passed title
        ArtworkTool.drawText(pageContentStream, boldFont, 8, messages.getString("asvs.vertical.report.chapter.table.requirements.passed.title"), 370,
            chapterDataTitlesRowPosition);
        //Draw Requirement failed title
        ArtworkTool.drawText(pageContentStream, boldFont, 8, messages.getString("asvs.vertical.report.chapter.table.requirements.failed.title"), 415,
            chapterDataTitlesRowPosition);
        //Draw Issues title
        ArtworkTool.drawText(pageContentStream, boldFont, 8, messages.getString("asvs.vertical.report.table.issues.title"), 460, chapterDataTitlesRowPosition);
        //Draw Hotspots title
        ArtworkTool.drawText(pageContentStream, boldFont, 8, messages.getString("asvs.vertical.report.chapter.table.hotspots.title"), 510, chapterDataTitlesRowPosition);
    }

    /**
     * Fills two columns of the summary header: issues and hotspots at x 50, requirements passed
     * and failed at x 225. Each label is in the label colour and is followed 25 points lower by a
     * black 18-point figure, with passed on the top line (725 and 700) and failed below (685 and
     * 660).
     */
    private void writeASVSHeaderDetails(PDPageContentStream pageContentStream, ASVSBreakdown asvsBreakdown, String requirementFailed, String requirementPassed,
                                        ResourceBundle messages) throws IOException {
        //ASVS values
        pageContentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        //Write Total issues title
        ArtworkTool.drawText(pageContentStream, boldFont, 8, messages.getString("asvs.vertical.report.title.issues.label"), 50, 725);
        //Write Total Hotspots title
        pageContentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawText(pageContentStream, boldFont, 8, messages.getString("asvs.vertical.report.title.hotspots.label"), 50, 685);
        //Write Total Requirements passed title
        pageContentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawText(pageContentStream, boldFont, 8, messages.getString("asvs.vertical.report.requirements.passed.label"), 225, 725);
        //Write Total Requirements failed title
        pageContentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawText(pageContentStream, boldFont, 8, messages.getString("asvs.vertical.report.requirements.failed.label"), 225, 685);
        pageContentStream.setNonStrokingColor(Color.BLACK);
        //Write issues, hotspots, failed and passed requirements values
        ArtworkTool.drawText(pageContentStream, boldFont, 18, String.valueOf(asvsBreakdown.getTotalIssues()), 50, 700);
        ArtworkTool.drawText(pageContentStream, boldFont, 18, String.valueOf(asvsBreakdown.getTotalHotspots()), 50, 660);
        ArtworkTool.drawText(pageContentStream, boldFont, 18, requirementFailed, 225, 660);
        ArtworkTool.drawText(pageContentStream, boldFont, 18, requirementPassed, 225, 700);
    }

    /**
     * Plans the portrait breakdown pages without drawing anything. Sections are laid out from y
     * 700 downward. The current page is closed whenever the next section does not fit, and every
     * section row, requirement row and description line receives a fixed y.
     */
    private List<ASVSPdfBreakdownPage> getAsvsPdfBreakdownPages(ASVSBreakdown asvsBreakdown) {
        List<ASVSPdfBreakdownPage> asvsPdfBreakdownPages = new ArrayList<>();
        List<ASVSPdfBreakdownSectionRow> asvsPdfBreakdownSectionRowList = new ArrayList<>();
        // Restarted at 700 on each new page, the top of the white panel sized by
        // getPdfBreakdownPage.
        int sectionRowPosition = 700;
        // Counts sections so the last one can close the final page.
        int index = 0;
        //Requirement variables
        int requirementXPosition = 55;
        int requirementDescriptionRowHeight = 7;
        int requirementRowHeight = 15;

        for (ASVSSection section : asvsBreakdown.getAsvsSections()) {
            int rectangleHeight = 0;
            index++;
            //Check if there is space for the section (a page holding no section yet is not closed empty)
            if (!asvsPdfBreakdownSectionRowList.isEmpty() && pageHasNotSpaceToSection(sectionRowPosition, section)) {
                // The page is closed only when it already holds a section, so a section too tall
                // for a fresh page is still placed there rather than producing an empty page.
                asvsPdfBreakdownPages.add(getPdfBreakdownPage(asvsPdfBreakdownSectionRowList, sectionRowPosition));
                sectionRowPosition = 700;
                asvsPdfBreakdownSectionRowList = new ArrayList<>();
            }
            //Create new row in page
            ASVSPdfBreakdownSectionRow asvsPdfBreakdownSectionRow = new ASVSPdfBreakdownSectionRow();
            //Set common row data
            asvsPdfBreakdownSectionRow.setYPosition(sectionRowPosition);
            // x 55 is shared by the section title and every requirement id. Description lines go
            // 40 points to the right, at 95.
            asvsPdfBreakdownSectionRow.setXPosition(requirementXPosition);
            asvsPdfBreakdownSectionRow.setTitle(section.getTitle());
            asvsPdfBreakdownSectionRow.setRating(section.getRating());
            asvsPdfBreakdownSectionRow.setRequirementsPassed(String.valueOf(section.getTotalOkRequirement()));
            asvsPdfBreakdownSectionRow.setRequirementsFailed(String.valueOf(section.getTotalFailRequirement()));

            // The section header, with its title and column headers, takes 35 points before the
            // first requirement.
            sectionRowPosition -= 35;
            rectangleHeight += 35;
            List<ASVSPdfBreakdownRequirementRow> asvsPdfBreakdownRequirementRows = new ArrayList<>();
            asvsPdfBreakdownSectionRow.setRequirementRowList(asvsPdfBreakdownRequirementRows);
            //Add section requirements
            for (ASVSRequirement requirement : section.getAsvsRequirementList()) {
                ASVSPdfBreakdownRequirementRow asvsPdfBreakdownRequirementRow = new ASVSPdfBreakdownRequirementRow();
                asvsPdfBreakdownRequirementRow.setRequirementId(requirement.getRequirementId());
                asvsPdfBreakdownRequirementRow.setLevel1(requirement.isLevel1());
                asvsPdfBreakdownRequirementRow.setLevel2(requirement.isLevel2());
                asvsPdfBreakdownRequirementRow.setLevel3(requirement.isLevel3());
                asvsPdfBreakdownRequirementRow.setCweCode(requirement.getCweCode());
                asvsPdfBreakdownRequirementRow.setRating(requirement.getRating());
                asvsPdfBreakdownRequirementRow.setIssuesCount(requirement.getIssuesCount());
                asvsPdfBreakdownRequirementRow.setHotspotsCount(requirement.getHotspotsCount());
                // A requirement's row shares its y with its first description line. Later lines
                // move 7 points down each.
                asvsPdfBreakdownRequirementRow.setYPosition(sectionRowPosition);
                asvsPdfBreakdownRequirementRow.setXPosition(requirementXPosition);

                List<PdfDescriptionRow> pdfDescriptionRows = new ArrayList<>();
                String requirementDescription = ParamsUtils.getASVSRequirementDescriptionForPDF(requirement.getDescription());
                // The description is split on single spaces and rebuilt word by word.
                String[] requirementDescriptions = requirementDescription.split(" ");
                StringBuilder description = new StringBuilder();
                // Wrap the description into lines of at most 85 characters
                for (String desc : requirementDescriptions) {
                    // A word is added while the line length plus the word length is at most 85,
                    // counting the trailing space already in the line. For example, a line of 80
                    // characters accepts a 5-letter word but not a 6-letter one.
                    if (description.length() + desc.length() <= 85) {
                        description.append(desc).append(" ");
                    } else {
                        // When a word does not fit, the current line is stored at the current y.
                        // The position moves down 7 and the overflowing word starts the next line.
                        PdfDescriptionRow pdfRow = new PdfDescriptionRow();
                        pdfRow.setYPosition(sectionRowPosition);
                        pdfRow.setXPosition(requirementXPosition + 40);
                        pdfRow.setText(description.toString());
                        pdfDescriptionRows.add(pdfRow);
                        sectionRowPosition -= requirementDescriptionRowHeight;
                        rectangleHeight += requirementDescriptionRowHeight;
                        description = new StringBuilder(desc).append(" ");
                    }
                }
                // The last line is always stored after the loop, so every requirement has at least
                // one description row.
                PdfDescriptionRow pdfRow = new PdfDescriptionRow();
                pdfRow.setYPosition(sectionRowPosition);
                pdfRow.setXPosition(requirementXPosition + 40);
                pdfRow.setText(description.toString());
                pdfDescriptionRows.add(pdfRow);

                asvsPdfBreakdownRequirementRow.setAsvsPdfBreakdownRequirementDescriptionRows(pdfDescriptionRows);
                asvsPdfBreakdownRequirementRows.add(asvsPdfBreakdownRequirementRow);
                // Each requirement takes 15 points beyond its extra description lines. A one-line
                // requirement therefore uses exactly 15.
                sectionRowPosition -= requirementRowHeight;
                rectangleHeight += requirementRowHeight;
            }
            // The position drops 55 between sections, but the rectangle height grows by only 35.
            // The remaining 20 points are the gap filled by the separating band drawn in
            // writePdfBreakdownSection.
            sectionRowPosition -= 55; // Space between sections
            rectangleHeight += 35;
            // For a section of two one-line requirements starting at 700: the rows sit at 665 and
            // 650, the next section starts at 580, and the rectangle height is 35 + 15 + 15 + 35 =
            // 100.
            asvsPdfBreakdownSectionRow.setRectangleHeight(rectangleHeight);
            asvsPdfBreakdownSectionRowList.add(asvsPdfBreakdownSectionRow);
            // After the last section the open page is closed with the final position, which sets
            // the bottom of its white panel.
            if (index == asvsBreakdown.getAsvsSections().size()) {
                asvsPdfBreakdownPages.add(getPdfBreakdownPage(asvsPdfBreakdownSectionRowList, sectionRowPosition));
            }
        }
        return asvsPdfBreakdownPages;
    }

    /**
     * Draws a 7-point check mark at x 390, 405 or 420 for each level set, matching the L1, L2 and
     * L3 header positions.
     */
    private void writeRequirementLevels(PDPageContentStream pageContentStream, ASVSPdfBreakdownRequirementRow requirementRow) {
        if (requirementRow.isLevel1()) {
            ArtworkTool.drawText(pageContentStream, PDType1Font.ZAPF_DINGBATS, 7, "\u2714", 390, requirementRow.getYPosition() - 10);
        }
        if (requirementRow.isLevel2()) {
            ArtworkTool.drawText(pageContentStream, PDType1Font.ZAPF_DINGBATS, 7, "\u2714", 405, requirementRow.getYPosition() - 10);
        }
        if (requirementRow.isLevel3()) {
            ArtworkTool.drawText(pageContentStream, PDType1Font.ZAPF_DINGBATS, 7, "\u2714", 420, requirementRow.getYPosition() - 10);
        }
    }

    /**
     * A section does not fit if the page is already at or below 100, if its 35-point header would
     * reach 140, or if 30 points per requirement would reach 140. For example, at 300 a section of
     * 5 fits (300 − 150 = 150), but one of 6 does not (300 − 180 = 120).
     */
    private boolean pageHasNotSpaceToSection(int sectionRowPosition, ASVSSection section) {
        return sectionRowPosition <= 100 || sectionRowPosition - 35 <= 140
            || sectionRowPosition - section.getAsvsRequirementList().size() * 30 <= 140;
    }

    /**
     * Builds a 400 by 400 donut with no legend, title, border or labels, on a white background.
     * The ring is a quarter of the radius thick, and 5-pixel slice borders separate the ratings.
     */
    private PieChart getPieChart(ReportChart reportChart, ResourceBundle messages) {
        // Create Chart
        PieChart chart = new PieChartBuilder().width(400).height(400).build();

        // Customize Chart
        chart.getStyler().setDefaultSeriesRenderStyle(PieSeries.PieSeriesRenderStyle.Donut);
        chart.getStyler().setLegendVisible(false);
        chart.getStyler().setChartTitleBoxVisible(false);
        chart.getStyler().setChartTitleVisible(false);
        chart.getStyler().setPlotBorderVisible(false);
        chart.getStyler().setLabelsVisible(false);
        chart.getStyler().setChartBackgroundColor(Color.white);
        chart.getStyler().setPlotBackgroundColor(Color.white);
        chart.getStyler().setDonutThickness(0.25d);
        chart.getStyler().setSliceBorderWidth(5d);
        // Reads the first dataset only. It must hold at least five values, ordered A to E at
        // indices 0 to 4, or the get calls below throw IndexOutOfBoundsException.
        ReportChartDataset reportChartDataset = reportChart.getData().getDatasets().get(0);
        List<Number> values = reportChartDataset.getData();

        // Series
        chart.addSeries(messages.getString("asvs.vertical.report.rating.requirement.E"), values.get(4)).setFillColor(Color.decode("#FECDCA"));
        // Series are added from E down to A, so the slices follow that order around the donut.
        // Each slice takes its label from the bundle and its fixed fill colour.
        chart.addSeries(messages.getString("asvs.vertical.report.rating.requirement.D"), values.get(3)).setFillColor(Color.decode("#FFD6AF"));
        chart.addSeries(messages.getString("asvs.vertical.report.rating.requirement.C"), values.get(2)).setFillColor(Color.decode("#FCE9A3"));
        chart.addSeries(messages.getString("asvs.vertical.report.rating.requirement.B"), values.get(1)).setFillColor(Color.decode("#E1F5A8"));
        chart.addSeries(messages.getString("asvs.vertical.report.rating.requirement.A"), values.get(0)).setFillColor(Color.decode("#D1FADF"));
        return chart;
    }

    /**
     * Sizes the white panel of a portrait breakdown page from y sectionRowPosition up to 720. For
     * example, a page whose last section ends at 200 gets a panel 520 points tall, 555 wide,
     * starting at x 20.
     */
    private ASVSPdfBreakdownPage getPdfBreakdownPage(List<ASVSPdfBreakdownSectionRow> asvsPdfBreakdownSectionRowList, int sectionRowPosition) {
        ASVSPdfBreakdownPage asvsPdfBreakdownPage = new ASVSPdfBreakdownPage();
        int mainReqRectHeight = 720;
        int mainReqRectWidth = 555;
        int mainReqXPosition = 20;
        asvsPdfBreakdownPage.setRectangleHeight(mainReqRectHeight - sectionRowPosition);
        asvsPdfBreakdownPage.setRectangleWidth(mainReqRectWidth);
        asvsPdfBreakdownPage.setRectangleXPosition(mainReqXPosition);
        asvsPdfBreakdownPage.setRectangleYPosition(sectionRowPosition);
        asvsPdfBreakdownPage.setAsvsPdfBreakdownSectionRows(asvsPdfBreakdownSectionRowList);
        return asvsPdfBreakdownPage;
    }
}
