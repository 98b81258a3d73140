package es.bravofen.report.manager.pdf;

import es.bravofen.report.manager.configuration.ReportImage;
import es.bravofen.report.manager.configuration.ReportLayout;
import es.bravofen.report.manager.data.CWETop25ReportData;
import es.bravofen.report.manager.utils.ArtworkTool;
import es.bravofen.report.manager.utils.ParamsUtils;
import es.bravofen.report.manager.utils.UnitUtils;
import es.lornelio.api.SonarQubeProject;
import es.lornelio.api.SonarQubeProjectSummary;
import es.lornelio.model.SonarQubeQualifier;
import es.lornelio.security.model.SecurityIssue;
import es.lornelio.security.model.cwe.CweReport;
import es.lornelio.security.utils.Duration;
import es.lornelio.security.utils.Durations;
import es.lornelio.security.utils.SecurityUtils;
import es.lornelio.utils.FormatUtils;

import java.awt.Color;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.Set;
import java.util.stream.Collectors;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.sonar.api.SonarEdition;
import org.sonar.api.internal.apachecommons.lang.StringUtils;

public class CWETop25Report extends Report {

    private static final Logger LOGGER = LoggerFactory.getLogger(CWETop25Report.class);
    /**
     * This is the largest number of issue or hotspot rows on one horizontal detail page. It also
     * sets how many detail pages are created.
     */
    public static final int MAX_ROWS_PER_CWE_ISSUES_DETAILS_PAGE = 22;
    private static final int MAX_PROJECT_NAME_LENGTH = 50;
    private PDType0Font lightFont;
    private PDType0Font regularFont;
    private PDType0Font boldFont;
    /**
     * This starts as an empty object and is replaced by generate. Calling the drawing methods
     * directly before generate reads from that empty object.
     */
    private CWETop25ReportData cweTop25ReportData = new CWETop25ReportData();

    @Override
    public void generate(PDDocument document) throws IOException {
        // Any data object that is not a CWETop25ReportData, including null, is rejected before any
        // page is added.
        if (data instanceof CWETop25ReportData) {
            cweTop25ReportData = (CWETop25ReportData) data;
        } else {
            throw new InvalidObjectException("Data provided does not match this report type or is empty!");
        }
        // Only HORIZONTAL selects the landscape report. Any other layout value, including null,
        // produces the vertical report.
        if (ReportLayout.HORIZONTAL.equals(configuration.getLayout())) {
            generateCWETop25HorizontalReport(document);
        } else {
            generateCWETop25VerticalReport(document);
        }
    }


    /**
     * This method is used to generate a horizontal Report
     *
     * @param document -{@link PDDocument} report document
     * @throws IOException - when cannot generate the report
     */
    public void generateCWETop25HorizontalReport(final PDDocument document) throws IOException {

        // Initial page
        PDPage firstPage = new PDPage(new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth()));
        // Horizontal pages are A4 with width and height swapped, which gives a landscape page.
        // Every horizontal page is built the same way.
        document.addPage(firstPage);
        PDImageXObject footerLogo = images.getFooterImage(configuration.getFooterImage());
        PDImageXObject sonarqubeLogo = images.getHeaderLogoImage(cweTop25ReportData.isSonarCloud(), cweTop25ReportData.isCommercialEdition());
        PDImageXObject imageCWETop25 = images.getCweReportImages(ReportImage.CWE_TOP_25);
        PDImageXObject background = images.getCweReportImages(ReportImage.CWE_TOP_25_BACKGROUND);

        //Getting data
        CweReport report = cweTop25ReportData.getCweReport();
        SonarQubeProjectSummary projectSummary = cweTop25ReportData.getSonarQubeProjectSummary();
        String cweYear = String.valueOf(cweTop25ReportData.getCweYear());
        final Locale locale = configuration.getUserLocale();
        UnitUtils unitUtils = new UnitUtils(locale);
        String ncloc = unitUtils.numberWithUnit(report.getNcloc());
        int totalProjects = cweTop25ReportData.getTotalProjects();
        int currentPage = 1;

        //Draw the initial page
        LOGGER.debug("Drawing initial page for CWE Top 25 project report...");
        try (PDPageContentStream contentStream = new PDPageContentStream(document, firstPage)) {

            //Generate layout
            generateInitialPageLayout(contentStream, firstPage, background);

            //Show report header
            generateCWETop25ReportHeader(contentStream, sonarqubeLogo, firstPage, projectSummary, totalProjects, cweTop25ReportData.getBranch());

            //Draw data
            drawSummarySectionData(contentStream, report, imageCWETop25, cweYear, ncloc);

            //Generate footer horizontal report footer
            ArtworkTool.drawHorizontalReportFooterSection(contentStream, currentPage, footerLogo, configuration.getLayout(), commonReportLabels, fonts);
            LOGGER.debug("Initial CWE Top 25 project report page generated OK.");
        }

        //Increase page counting
        currentPage++;

        //Draw Cwe breakdown page
        LOGGER.debug("Creating CWE Top 25 breakdown page...");
        // The breakdown layout below sizes its background from the first page. This works because
        // every horizontal page has the same size.
        PDPage breakDownPage = new PDPage(new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth()));
        document.addPage(breakDownPage);

        //Draw cwe breakdown data page
        try (PDPageContentStream contentStream = new PDPageContentStream(document, breakDownPage)) {
            //Generate layout
            generateCWETop25BreakdownPageLayout(contentStream, firstPage);

            //Show report header
            generateCWETop25ReportHeader(contentStream, sonarqubeLogo, breakDownPage, projectSummary, totalProjects, cweTop25ReportData.getBranch());

            //Draw data
            drawCWETop25BreakdownPage(contentStream, report, cweYear, imageCWETop25, breakDownPage);
            //Generate footer horizontal report footer
            ArtworkTool.drawHorizontalReportFooterSection(contentStream, currentPage, footerLogo, configuration.getLayout(), commonReportLabels, fonts);
            LOGGER.debug("CWE Top 25 breakdown page created OK.");
        }

        //Draw CWE issues details page
        LOGGER.debug("Drawing CWE Top 25 issues detail page...");
        // The page number is carried through and returned by each detail call. The first page is
        // 1, the breakdown page is 2, and issue pages follow from 3. For example, 30 issues and no
        // hotspots give issue pages 3 and 4, one hotspot page 5, and a final count of 5.
        currentPage = drawCWETop25DetailPage(document, firstPage, currentPage, report.getCweTop25IssueList(), sonarqubeLogo, footerLogo, false);
        LOGGER.debug("CWE Top 25 issues detail page generated OK.");

        //Draw CWE hotspots details page
        LOGGER.debug("Drawing CWE Top 25 hotspots detail page...");
        // Hotspot pages are numbered after the last issue page, so this call must run after the
        // issues call.
        currentPage = drawCWETop25DetailPage(document, firstPage, currentPage, report.getTop25CweHotspotsList(), sonarqubeLogo, footerLogo, true);
        LOGGER.debug("CWE Top 25 hotspots detail page generated OK");

        // At this point the counter holds the number of the last page added, which equals the
        // total page count of the horizontal report.
        LOGGER.debug("CWE Top 25 report generated OK, total pages ->{}", currentPage);
    }

    /**
     * This method is used to generate the report header section
     *
     * @param contentStream  - {@link PDPageContentStream} of the report document
     * @param logo           - {@link PDImageXObject} report logo
     * @param page           - {@link PDPage} report page
     * @param projectSummary - {@link es.lornelio.api.SonarQubeProjectSummary} sonarqube project summary
     * @param totalProjects  - {@link int} total of projects to analyze
     * @param branch         - {@link String} analyzed branch
     * @throws IOException - when the method cannot write into the document
     */
    public void generateCWETop25ReportHeader(PDPageContentStream contentStream, PDImageXObject logo, PDPage page, SonarQubeProjectSummary projectSummary, int totalProjects, String branch) throws IOException {
        // A single project gets the full header with project details. Otherwise, only the project
        // count and the branch are shown, and projectSummary goes unused.
        if (totalProjects == 1) {
            generateHeader(contentStream, logo, page, projectSummary, branch);
        } else {
            LOGGER.debug("Generating header...");
            contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
            ArtworkTool.drawHorizontalHeaderLogo(contentStream, logo);
            ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 10F, commonReportLabels.getCommonLabel("report.number.of.projects.title"), 150, 573);
            ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 10F, commonReportLabels.getCommonLabel("report.branch.label"), 300, 573);
            ArtworkTool.drawIcon(contentStream, icons.getBranchIcon(), 285, 570, 12, 12);
            contentStream.setNonStrokingColor(Color.BLACK);
            ArtworkTool.drawText(contentStream, fonts.getRegularFont(), 10F, ParamsUtils.getBranchValue(branch), 300, 555);
            ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), 10F, String.valueOf(totalProjects), 195, 555);
            LOGGER.debug("Header generated OK.");
        }
    }

    /**
     * This method is used to draw the report header
     *
     * @param contentStream  - {@link PDPageContentStream} document content stream
     * @param logo           - {@link PDImageXObject} report logo
     * @param page           - {@link PDPage} report page
     * @param projectSummary - {@link SonarQubeProjectSummary} report sonarqube project summary
     * @throws IOException -when cannot write into the stream
     */
    protected void generateHeader(PDPageContentStream contentStream, PDImageXObject logo, PDPage page, SonarQubeProjectSummary projectSummary, String branch) throws IOException {
        LOGGER.debug("Generating header for cwe report...");
        ArtworkTool.drawHorizontalHeaderLogo(contentStream, logo);
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 10F, commonReportLabels.getCommonLabel("report.project.name.title"), 130, 573);
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 10F, commonReportLabels.getCommonLabel("report.last.analysis.label"), 625, 573);
        ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 10F, commonReportLabels.getCommonLabel("report.version.label"), 505, 573);
        ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), 10F, commonReportLabels.getCommonLabel("report.quality.gate.label"), 770, 573);
        ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 10F, commonReportLabels.getCommonLabel("report.branch.label"), 405, 573);

        //Project name and url
        String projectValue = ParamsUtils.getReportHeaderParamValue(projectSummary.getName());
        String projectUrl = projectSummary.getUrl();
        ArtworkTool.drawIcon(contentStream, icons.getBranchIcon(), 390, 555, 12, 12);
        // The project name becomes a link only when a URL is present. Otherwise, it is drawn as
        // plain text.
        if (!ParamsUtils.hasValue(projectUrl)) {
            // abbreviate keeps names at 50 characters including "...". For example, a 60-character
            // name becomes its first 47 characters followed by "...".
            ArtworkTool.drawText(contentStream, fonts.getRegularFont(), 10F, StringUtils.abbreviate(projectValue, MAX_PROJECT_NAME_LENGTH), 130, 555);
        } else {
            contentStream.setNonStrokingColor(CommonReportColors.REPORT_LINK_TEXT_COLOR);
            ArtworkTool.drawTextWithLink(contentStream, fonts.getRegularFont(), 10F, StringUtils.abbreviate(projectValue, MAX_PROJECT_NAME_LENGTH), 130, 555, projectUrl, page);
        }
        // The colour is reset because the link branch leaves the link colour set, and it would
        // otherwise carry over to later text.
        contentStream.setNonStrokingColor(Color.BLACK);

        //Project version
        LOGGER.debug("Drawing project version...");
        ArtworkTool.drawText(contentStream, fonts.getRegularFont(), 10F, ParamsUtils.getProjectVersionValue(projectSummary), 505, 555);
        //Branch name
        ArtworkTool.drawText(contentStream, fonts.getRegularFont(), 10F, ParamsUtils.getBranchValue(branch), 405, 555);
        //Last analysis
        LOGGER.debug("Drawing project last analysis...");
        String lastAnalysis = ParamsUtils.getReportHeaderParamValue(projectSummary.getLastAnalysis());
        ArtworkTool.drawText(contentStream, fonts.getRegularFont(), 10F, lastAnalysis, 626, 555);
        //Quality gate
        ArtworkTool.drawQualityGate(contentStream, projectSummary.getAlertStatus(), fonts);

        LOGGER.debug("Header generated OK.");
    }

    /**
     * This method is used to generate initial page layout of cwe module
     *
     * @param contentStream    - {@link PDPageContentStream} document content stream
     * @param firstPage        - {@link PDPage} document first page
     * @param imageCWETop25Bck - {@link PDImageXObject} cwe module background image
     * @throws IOException - when cannot write into document
     */
    protected void generateInitialPageLayout(final PDPageContentStream contentStream, final PDPage firstPage, final PDImageXObject imageCWETop25Bck) throws IOException {
        LOGGER.debug("Generating CWE Top 25 report summary layout...");

        ArtworkTool.setPageBackgroundColor(contentStream, firstPage, Color.WHITE);
        // The background image is drawn before the cards, so the cards are painted over it.
        ArtworkTool.drawIcon(contentStream, imageCWETop25Bck, 270, 250, 300, 300);

        // The cards form two rows of three. They are 250 wide, with columns at x 35, 305 and 575
        // and rows at y 190 and 370. Each card has a 3-high border strip along its top edge, at y
        // + 77.
        ArtworkTool.drawRectangle(contentStream, 35, 190, 250, 80, CommonReportColors.REPORT_RECTANGLE_COLOR);
        ArtworkTool.drawRectangle(contentStream, 35, 267, 250, 3, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);

        ArtworkTool.drawRectangle(contentStream, 305, 190, 250, 80, CommonReportColors.REPORT_RECTANGLE_COLOR);
        ArtworkTool.drawRectangle(contentStream, 305, 267, 250, 3, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);
        LOGGER.debug("Drawing report summary layout rectangles...");
        ArtworkTool.drawRectangle(contentStream, 575, 190, 250, 80, CommonReportColors.REPORT_RECTANGLE_COLOR);
        ArtworkTool.drawRectangle(contentStream, 575, 267, 250, 3, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);

        ArtworkTool.drawRectangle(contentStream, 35, 370, 250, 80, CommonReportColors.REPORT_RECTANGLE_COLOR);
        ArtworkTool.drawRectangle(contentStream, 35, 447, 250, 3, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);

        ArtworkTool.drawRectangle(contentStream, 305, 370, 250, 80, CommonReportColors.REPORT_RECTANGLE_COLOR);
        ArtworkTool.drawRectangle(contentStream, 305, 447, 250, 3, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);

        ArtworkTool.drawRectangle(contentStream, 575, 370, 250, 80, CommonReportColors.REPORT_RECTANGLE_COLOR);
        ArtworkTool.drawRectangle(contentStream, 575, 447, 250, 3, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);

        LOGGER.debug("Report CWE Top 25 summary layout generated OK.");
    }

    /**
     * This method is used to draw the cwe top 25 report summary
     *
     * @param contentStream    - {@link PDPageContentStream} document content stream
     * @param cweReport        - {@link CweReport} criteria cwe report
     * @param imageCWETop25    - {@link PDImageXObject} cwe top 25 logo
     * @param cweYear          - {@link String} cwe year
     * @param ncloc            - {@link String} project line of code number
     * @throws IOException - when cannot write into document
     */
    protected void drawSummarySectionData(final PDPageContentStream contentStream, final CweReport cweReport, final PDImageXObject imageCWETop25, final String cweYear, final String ncloc) throws IOException {
        LOGGER.debug("Generating CWE Top 25 report summary section data...");

        //Draw title
        drawCWETop25Title(contentStream, cweYear, imageCWETop25);

        //All cwe Top25 TOTAL ISSUES
        long cweTop25Total = cweReport.getCweTop25Total();
        // The summary values are centred at x 160, 430 and 700, which is each card's left edge
        // plus 125, the middle of its 250-unit width.
        ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), 32F, ParamsUtils.getStringValueForReport(String.valueOf(cweTop25Total)), 160, 405);
        ArtworkTool.drawCenterText(contentStream, fonts.getRegularFont(), 10F, messages.getString("cwe.top.25.report.cwe.issues.title"), 160, 385);
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawTextBlock(contentStream, fonts.getLightFont(), 10F, messages.getString("cwe.top.25.report.cwe.issues.desc"), 45, 340, 4, 60);

        //All cwe Top25 TOTAL HOTSPOTS
        contentStream.setNonStrokingColor(Color.BLACK);
        ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), 32F, ParamsUtils.getStringValueForReport(String.valueOf(cweReport.getCweTop25TotalHotspots())), 430, 405);
        ArtworkTool.drawCenterText(contentStream, fonts.getRegularFont(), 10F, messages.getString("cwe.top.25.report.cwe.hotspots.title"), 430, 385);
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawTextBlock(contentStream, fonts.getLightFont(), 10F, messages.getString("cwe.top.25.report.cwe.hotspots.desc"), 315, 340, 4, 60);

        //All cwe TOP25 RATING
        String rating = ParamsUtils.getRating(cweReport.getCweRating());
        ArtworkTool.drawCircle(contentStream, 700, 420, 20, CommonReportColors.getRatingBackGroundColorsMap().get(rating));
        contentStream.setNonStrokingColor(CommonReportColors.getRatingTextColorsMap().get(rating));
        ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), 20F, rating, 701, 414);
        contentStream.setNonStrokingColor(Color.BLACK);
        ArtworkTool.drawCenterText(contentStream, fonts.getRegularFont(), 10F, messages.getString("cwe.top.25.report.cwe.rating.title"), 700, 385);
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawTextBlock(contentStream, fonts.getLightFont(), 10F, messages.getString("cwe.top.25.report.cwe.rating.desc"), 590, 340, 4, 60);

        //Remediation Effort
        contentStream.setNonStrokingColor(Color.BLACK);
        Duration debt = Duration.create(cweReport.getDebt());
        ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), 32F, ParamsUtils.getStringValueForReport(Durations.format(debt)), 160, 220);
        ArtworkTool.drawCenterText(contentStream, fonts.getRegularFont(), 10F, messages.getString("cwe.top.25.report.cwe.remediation.effort.title"), 160, 205);
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawTextBlock(contentStream, fonts.getLightFont(), 10F, messages.getString("cwe.top.25.report.cwe.remediation.effort.desc"), 45, 160, 4, 60);

        //Calculate Density
        contentStream.setNonStrokingColor(Color.BLACK);
        int totalIssues = cweTop25ReportData.getTotalIssues();
        double density = 0.0;
        // When totalIssues is zero, the density stays at 0.0. Dividing doubles by zero would
        // instead print NaN or Infinity.
        if (totalIssues > 0) {
            // The share of issues is drawn as a percentage rounded to two decimals. For example,
            // 37 of 150 gives 0.2466..., which becomes 2466.66..., then 2467, then 24.67.
            density = (double) Math.round(((double) cweTop25Total / totalIssues) * 10000) / 100;
        }

        //Draw Density
        ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), 32F, density + "%", 430, 220);
        ArtworkTool.drawCenterText(contentStream, fonts.getRegularFont(), 10F, messages.getString("cwe.top.25.report.cwe.issues.density.title"), 430, 205);
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawTextBlock(contentStream, fonts.getLightFont(), 10F, messages.getString("cwe.top.25.report.cwe.issues.density.desc"), 315, 160, 4, 60);

        //Draw Lines of Code
        contentStream.setNonStrokingColor(Color.BLACK);
        ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), 32F, ncloc, 700, 220);
        ArtworkTool.drawCenterText(contentStream, fonts.getRegularFont(), 10F, messages.getString("cwe.top.25.report.lines.of.code.title"), 700, 205);
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawTextBlock(contentStream, fonts.getLightFont(), 10F, messages.getString("cwe.top.25.report.lines.of.code.desc"), 590, 160, 4, 60);

        LOGGER.debug("Report CWE Top 25 summary layout generated OK.");
    }

    /**
     * This method is used to draw the pdf document page layout
     *
     * @param contentStream -{@link PDPageContentStream} of the report document
     * @param firstPage     -{@link PDPage} report first page
     * @throws IOException -when cannot write into the document
     */
    protected void generateCWETop25BreakdownPageLayout(final PDPageContentStream contentStream, final PDPage firstPage) throws IOException {
        LOGGER.debug("Generating CWE Top 25 breakdown layout...");
        int yCoordinate = 430;

        //Set the page background color
        ArtworkTool.setPageBackgroundColor(contentStream, firstPage, Color.WHITE);

        //Draw Cwe Breakdown layout
        ArtworkTool.drawRectangle(contentStream, 35, 63, 780, 407, CommonReportColors.REPORT_RECTANGLE_COLOR);
        ArtworkTool.drawRectangle(contentStream, 35, 470, 780, 3, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);

        // The fill colour alternates on each row to give the table its striped look.
        Color rowColor = CommonReportColors.REPORT_ISSUE_BREAKDOWN_GREY_ROW_COLOR;
        //Draw table rows
        for (int i = 0; i <= 24; i++) {
            // Indices 0 to 24 draw 25 stripes of height 15, going from y 430 down to 430 - 24 * 15
            // = 70. This keeps them inside the box that spans y 63 to 470.
            ArtworkTool.drawRectangle(contentStream, 37, yCoordinate, 774, 15, rowColor);
            yCoordinate -= 15;
            rowColor = ArtworkTool.changeRowColor(rowColor);
        }
        LOGGER.debug("Report CWE Top 25 breakdown layout generated OK.");
    }

    /**
     * This method is used to draw the CWE Top 25 Breakdown
     *
     * @param contentStream -{@link PDPageContentStream} of the report document
     * @param cweReport     -{@link CweReport} cwe top 25 report criteria
     * @param cweYear       -{@link String} cwe top 25 year
     * @param logo          -{@link PDImageXObject} cwe top 25 report logo
     * @param page          -{@link PDPage} current page for the report
     * @throws IOException -when cannot write into the report document
     */
    protected void drawCWETop25BreakdownPage(final PDPageContentStream contentStream, final CweReport cweReport, final String cweYear, final PDImageXObject logo, final PDPage page) throws IOException {
        LOGGER.debug("Generating CWE Top 25 breakdown section data...");

        //Draw cwe breakdown title
        drawCWETop25Title(contentStream, cweYear, logo);

        //Set the font color and draw the breakdown labels
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 7F, messages.getString("cwe.top.25.report.breakdown.rank.title"), 60, 455);
        ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 7F, messages.getString("cwe.top.25.report.breakdown.id.title"), 110, 455);
        ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 7F, messages.getString("cwe.top.25.report.breakdown.name.title"), 160, 455);
        ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 7F, messages.getString("cwe.top.25.report.breakdown.rating.title"), 600, 455);
        ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 7F, messages.getString("cwe.top.25.report.breakdown.issues.title"), 680, 455);
        ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 7F, messages.getString("cwe.top.25.report.breakdown.hotspots.title"), 760, 455);

        //Get breakdown data
        List<Map<String, Long>> issuesPerCategory = cweReport.getIssuesPerCweCategory();
        // The CWE ids come from the year's Top 25 list and are matched to categories by position.
        // This means issuesPerCategory must be in the same order as that list.
        List<String> cwes = SecurityUtils.getCweTop25(cweYear);
        String[] rates = cweReport.getCweCategoryRatings();
        int i = 0;
        // Text rows step down 15 units from y 435, matching the 15-unit striped rows drawn by the
        // breakdown layout from y 430. More than 25 categories would run below the drawn table.
        int yCoordinate = 435;

        //Draw breakdown data
        for (Map<String, Long> category : issuesPerCategory) {
            String number = "[" + (i + 1) + "]";
            // The position in issuesPerCategory is used to index both the CWE id list and the
            // ratings array. Both must be at least as long as issuesPerCategory, or an
            // IndexOutOfBounds exception is thrown.
            String cweId = cwes.get(i);
            //Number
            contentStream.setNonStrokingColor(Color.black);
            ArtworkTool.drawCenterText(contentStream, fonts.getRegularFont(), 7F, number, 67, yCoordinate);
            //CweId
            contentStream.setNonStrokingColor(CommonReportColors.REPORT_LINK_TEXT_COLOR);
            ArtworkTool.drawTextWithLink(contentStream, fonts.getRegularFont(), 7F, "CWE-" + cweId, 100, yCoordinate, String.format("http://cwe.mitre.org/data/definitions/%s.html", cweId), page);
            //Cwe Name
            contentStream.setNonStrokingColor(Color.black);
            // The CWE name is looked up in the bundle by id. A missing key makes
            // ResourceBundle.getString throw MissingResourceException.
            ArtworkTool.drawText(contentStream, fonts.getRegularFont(), 7F, messages.getString(String.format("cwe.top.25.report.title.%s", cweId)), 160, yCoordinate);
            //Rating
            String correspondingRating = rates[i];
            ArtworkTool.drawCircle(contentStream, 610, yCoordinate + 3, 5, CommonReportColors.getRatingBackGroundColorsMap().get(correspondingRating));
            contentStream.setNonStrokingColor(CommonReportColors.getRatingTextColorsMap().get(correspondingRating));
            ArtworkTool.drawCenterText(contentStream, fonts.getRegularFont(), 5F, correspondingRating, 610, yCoordinate + 2);
            //Total Issues
            contentStream.setNonStrokingColor(Color.black);
            // Each category map must hold BLOCKER, CRITICAL, MAJOR, MINOR, INFO and HOTSPOTS. A
            // missing key returns null, and unboxing that null into a long throws
            // NullPointerException.
            long sum = category.get("BLOCKER") + category.get("CRITICAL") + category.get("MAJOR") + category.get("MINOR") + category.get("INFO");
            ArtworkTool.drawCenterText(contentStream, fonts.getRegularFont(), 7F, String.valueOf(sum), 690, yCoordinate);
            //Total Hotspots
            long hotspots = category.get("HOTSPOTS");
            ArtworkTool.drawCenterText(contentStream, fonts.getRegularFont(), 7F, String.valueOf(hotspots), 770, yCoordinate);
            i++;
            yCoordinate -= 15;
        }
        LOGGER.debug("Report CWE Top 25 breakdown section generated OK.");
    }

    /**
     * This method is used to draw the CWE Top 25 breakdown page title
     *
     * @param contentStream -{@link PDPageContentStream} of the program report document
     * @param cweYear       -{@link String} cwe top 25 year
     * @param logo          -{@link PDImageXObject} cwe top 25 report logo
     * @throws IOException -when cannot write into the program report document
     */
    public void drawCWETop25Title(final PDPageContentStream contentStream, final String cweYear, final PDImageXObject logo) throws IOException {
        LOGGER.debug("Drawing CWE Top 25 title...");
        contentStream.setNonStrokingColor(Color.BLACK);
        ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), 18F, messages.getString("cwe.top.25.report.summary.title"), 420, 515);
        ArtworkTool.drawCenterText(contentStream, fonts.getRegularFont(), 18F, cweYear, 420, 490);
        LOGGER.debug("CWE Top 25 title drawn OK.");
        //CWE TOP 25 LOGO
        LOGGER.debug("Drawing CWE Top 25 logo...");
        ArtworkTool.drawIcon(contentStream, logo, 680, 495, 45, 45);
        LOGGER.debug("CWE Top 25 logo drawn OK.");
    }

    /**
     * This method is used to write CWE Top 25 issues breakdown detail page
     *
     * @param document          -{@link PDDocument} report document
     * @param firstPage         -{@link PDPage} report document first page
     * @param currentTotalPages -{@link int} current total pages
     * @param cweTop25Issues    -{@link List} Cwe top 25 issues to be listed
     * @param sonarqubeLogo     -{@link PDImageXObject} report sonarqube logo
     * @return the total pages after drawing the detail pages
     * @throws IOException -when cannot write into the report document
     */
    protected int drawCWETop25DetailPage(final PDDocument document, final PDPage firstPage, int currentTotalPages, final List<SecurityIssue> cweTop25Issues, final PDImageXObject sonarqubeLogo, PDImageXObject footerLogo, boolean isHotspot) throws IOException {
        LOGGER.debug("Drawing CWE Top 25 detail page...");
        // Grouping issues by severity
        LOGGER.debug("Getting CWE Top 25 breakdown by severity...");
        // Collectors.groupingBy throws NullPointerException if any issue has a null severity. Keys
        // are matched exactly, so a severity that is not one of the five upper-case names below is
        // grouped but never counted.
        Map<String, List<SecurityIssue>> issuesGroupedBySeverity = cweTop25Issues.stream()
                .collect(Collectors.groupingBy(SecurityIssue::getSeverity));

        // Get breakdown
        List<SecurityIssue> blockerVulnerabilities = issuesGroupedBySeverity.getOrDefault("BLOCKER", new ArrayList<>());
        List<SecurityIssue> criticalVulnerabilities = issuesGroupedBySeverity.getOrDefault("CRITICAL", new ArrayList<>());
        List<SecurityIssue> majorVulnerabilities = issuesGroupedBySeverity.getOrDefault("MAJOR", new ArrayList<>());
        List<SecurityIssue> minorVulnerabilities = issuesGroupedBySeverity.getOrDefault("MINOR", new ArrayList<>());
        List<SecurityIssue> infoVulnerabilities = issuesGroupedBySeverity.getOrDefault("INFO", new ArrayList<>());

        LOGGER.debug("CWE Top 25 breakdown by severity obtained OK.");

        LOGGER.debug("Getting CWE Top 25 total count by severity...");
        // Summing totals by severity
        Map<String, Long> counts = new HashMap<>();
        // Severity totals are summed before any page removes entries from the list, so every
        // page's summary shows the totals for the whole list, not just that page's rows. Only
        // BLOCKER, CRITICAL, MAJOR, MINOR and INFO are counted. All five keys are always put,
        // which drawDetailPageSummary relies on when it unboxes them.
        counts.put("BLOCKER", blockerVulnerabilities.stream().mapToLong(SecurityIssue::getCount).sum());
        counts.put("CRITICAL", criticalVulnerabilities.stream().mapToLong(SecurityIssue::getCount).sum());
        counts.put("MAJOR", majorVulnerabilities.stream().mapToLong(SecurityIssue::getCount).sum());
        counts.put("MINOR", minorVulnerabilities.stream().mapToLong(SecurityIssue::getCount).sum());
        counts.put("INFO", infoVulnerabilities.stream().mapToLong(SecurityIssue::getCount).sum());

        LOGGER.debug("CWE Top 25 total count by severity obtained OK.");
        //Check pages needed to list all issues
        int totalPages = cweTop25Issues.isEmpty() ? 1 : (int) Math.ceil((double) cweTop25Issues.size() / MAX_ROWS_PER_CWE_ISSUES_DETAILS_PAGE);

        // The page count is fixed before the loop and the list then shrinks inside it. For
        // example, 50 entries give ceil(50 / 22) = 3 pages holding 22, 22 and 6 rows. An empty
        // list still gets one page, which shows the "none found" message instead of rows.
        for (int i = 0; i < totalPages; i++) {
            PDPage securityIssuePage = new PDPage(new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth()));
            document.addPage(securityIssuePage);
            currentTotalPages++;
            try (PDPageContentStream contentStream = new PDPageContentStream(document, securityIssuePage)) {
                //Draw page layout
                drawDetailPageLayout(contentStream, firstPage);

                //Generate the report header section
                generateCWETop25ReportHeader(contentStream, sonarqubeLogo, securityIssuePage, cweTop25ReportData.getSonarQubeProjectSummary(), cweTop25ReportData.getTotalProjects(), cweTop25ReportData.getBranch());

                //Draw security issue detail page summary
                drawDetailPageSummary(contentStream, ParamsUtils.getRating(cweTop25ReportData.getCweReport().getCweRating()), counts, isHotspot);

                if (cweTop25Issues.isEmpty()) {
                    //Draw not vulnerabilities found message
                    drawNoCWETop25VulnerabilitiesFoundMessage(contentStream, isHotspot);
                } else {
                    //Draw page issues and delete after drawing it
                    int endIndex = Math.min(MAX_ROWS_PER_CWE_ISSUES_DETAILS_PAGE, cweTop25Issues.size());
                    // Each page takes at most MAX_ROWS_PER_CWE_ISSUES_DETAILS_PAGE entries from
                    // the front of the list, in list order.
                    List<SecurityIssue> sublist = cweTop25Issues.subList(0, endIndex);
                    drawDetailBreakdownSection(contentStream, sublist, isHotspot);
                    // Rows just drawn are removed from the passed list, so the next page starts
                    // with the next unprinted entries. The caller's list is changed by this call,
                    // and after it returns it no longer holds what it held before.
                    cweTop25Issues.removeAll(sublist);
                }

                //Draw horizontal report footer
                ArtworkTool.drawHorizontalReportFooterSection(contentStream, currentTotalPages, footerLogo, configuration.getLayout(), commonReportLabels, fonts);
                LOGGER.debug("CWE Top 25 issues breakdown detail page drown OK.");
            }
        }
        return currentTotalPages;
    }

    /**
     * This method is ued to draw the program report document layout
     *
     * @param contentStream -{@link PDPageContentStream} of the program report document
     * @param page          -{@link PDPage}
     * @throws IOException - when cannot write into the program report document
     */
    protected void drawDetailPageLayout(final PDPageContentStream contentStream, final PDPage page) throws IOException {
        LOGGER.debug("Generating detail page layout...");
        //Set the page background color
        ArtworkTool.setPageBackgroundColor(contentStream, page, Color.WHITE);
        //Draw Cwe detail layout
        ArtworkTool.drawRectangle(contentStream, 25, 465, 790, 70, CommonReportColors.REPORT_RECTANGLE_COLOR);
        ArtworkTool.drawRectangle(contentStream, 25, 530, 790, 5, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);

        ArtworkTool.drawRectangle(contentStream, 25, 70, 790, 310, CommonReportColors.REPORT_RECTANGLE_COLOR);
        ArtworkTool.drawRectangle(contentStream, 25, 375, 790, 5, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);
        ArtworkTool.drawRectangle(contentStream, 30, 75, 780, 270, Color.white);
        LOGGER.debug("Security detail layout generated OK.");
    }

    /**
     * This method is used to draw the CWE Top 25 detail page summary
     *
     * @param contentStream -{@link PDPageContentStream} of the program report document
     * @param cweRating     -{@link String} cwe top 25 rating
     * @throws IOException - when cannot write into the program report document
     */
    protected void drawDetailPageSummary(final PDPageContentStream contentStream, final String cweRating, final Map<String, Long> counts, final boolean isHotspot) throws IOException {
        LOGGER.debug("Generating CWE Top 25 detail page summary section...");
        //Draw detail page summary text
        contentStream.setNonStrokingColor(Color.BLACK);
        ArtworkTool.drawIcon(contentStream, icons.getLensIcon(), 35, 510, 12, 12);
        if (isHotspot) {
            //Hotspots summary
            ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 11F, messages.getString("cwe.top.25.report.hotspots.detail.title"), 53, 510);
            contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
            ArtworkTool.drawTextBlock(contentStream, fonts.getLightFont(), 9F, messages.getString("cwe.top.25.report.hotspots.summary.description.1"), 50, 445, 2F, 200);
            ArtworkTool.drawTextBlock(contentStream, fonts.getLightFont(), 9F, messages.getString("cwe.top.25.report.hotspots.summary.description.2"), 50, 420, 2F, 200);
        } else {
            //Issues summary
            ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 11F, messages.getString("cwe.top.25.report.issue.detail.title"), 53, 510);
            contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
            ArtworkTool.drawTextBlock(contentStream, fonts.getLightFont(), 9F, messages.getString("cwe.top.25.report.issues.summary.description.1"), 50, 445, 2F, 200);
            ArtworkTool.drawTextBlock(contentStream, fonts.getLightFont(), 9F, messages.getString("cwe.top.25.report.issues.summary.description.2"), 50, 415, 2F, 200);
        }
        //Draw severity icons
        ArtworkTool.drawIcon(contentStream, icons.getSeverityIcon("BLOCKER"), 220, 505, 12, 12);
        ArtworkTool.drawIcon(contentStream, icons.getSeverityIcon("CRITICAL"), 330, 505, 12, 12);
        ArtworkTool.drawIcon(contentStream, icons.getSeverityIcon("MAJOR"), 440, 505, 12, 12);
        ArtworkTool.drawIcon(contentStream, icons.getSeverityIcon("MINOR"), 550, 505, 12, 12);
        ArtworkTool.drawIcon(contentStream, icons.getSeverityIcon("INFO"), 660, 505, 12, 12);

        String rating = ParamsUtils.getRating(cweRating);
        ArtworkTool.drawCircle(contentStream, 754, 490, 14, CommonReportColors.getRatingBackGroundColorsMap().get(rating));
        contentStream.setNonStrokingColor(CommonReportColors.getRatingTextColorsMap().get(rating));
        ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), 14F, rating, 754, 485);
        contentStream.setNonStrokingColor(Color.BLACK);
        ArtworkTool.drawText(contentStream, fonts.getLightFont(), 10F, messages.getString("cwe.top.25.report.blocker.title"), 240, 505);
        ArtworkTool.drawText(contentStream, fonts.getLightFont(), 10F, messages.getString("cwe.top.25.report.critical.title"), 350, 505);
        ArtworkTool.drawText(contentStream, fonts.getLightFont(), 10F, messages.getString("cwe.top.25.report.major.title"), 460, 505);
        ArtworkTool.drawText(contentStream, fonts.getLightFont(), 10F, messages.getString("cwe.top.25.report.minor.title"), 570, 505);
        ArtworkTool.drawText(contentStream, fonts.getLightFont(), 10F, messages.getString("cwe.top.25.report.info.title"), 680, 505);
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), 9F, messages.getString("cwe.top.25.report.breakdown.rating.title"), 755, 510);
        contentStream.setNonStrokingColor(Color.BLACK);
        //Draw assigned severity issues/hotspots
        long blockerIssues = counts.get("BLOCKER");
        long criticalIssues = counts.get("CRITICAL");
        long majorIssues = counts.get("MAJOR");
        long minorIssues = counts.get("MINOR");
        long infoIssues = counts.get("INFO");
        ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 18F, String.valueOf(blockerIssues), 240, 480);
        ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 18F, String.valueOf(criticalIssues), 350, 480);
        ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 18F, String.valueOf(majorIssues), 460, 480);
        ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 18F, String.valueOf(minorIssues), 570, 480);
        ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 18F, String.valueOf(infoIssues), 680, 480);
        LOGGER.debug("CWE Top 25 detail page summary section generated OK.");
    }

    /**
     * This method is used to draw the no CWE TOP25 vulnerabilities found message
     *
     * @param contentStream -{@link PDPageContentStream} of the report document
     * @throws IOException -when cannot write into report document
     */
    public void drawNoCWETop25VulnerabilitiesFoundMessage(final PDPageContentStream contentStream, final boolean isHotspot) throws IOException {
        //Draw the title
        drawBreakdownDetailsSectionTitle(contentStream, isHotspot);

        LOGGER.debug("There are no CWE Top 25 vulnerabilities found, we draw message...");
        //Draw the no result found message
        contentStream.setNonStrokingColor(CommonReportColors.REPORT_NO_ISSUES_FOUND_TEXT_COLOR);
        if (isHotspot) {
            ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), 14F, messages.getString("cwe.top.25.report.no.hotspots.found.label"), 420, 210);
        } else {
            ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), 14F, messages.getString("cwe.top.25.report.no.issues.found.label"), 420, 210);
        }
        LOGGER.debug("No CWE Top 25 vulnerabilities found message drawn OK.");
    }

    /**
     * This method is used to draw the CWE Top 25 details breakdown section
     *
     * @param contentStream     -{@link PDPageContentStream} of program report document
     * @param securityIssueList -{@link List} Security issue list
     * @throws IOException -when cannot write into the program report document
     */
    public void drawDetailBreakdownSection(final PDPageContentStream contentStream, final List<SecurityIssue> securityIssueList, final boolean isHotspot) throws IOException {
        LOGGER.debug("Drawing CWE Top 25 details breakdown...");
        //Draw section title
        drawBreakdownDetailsSectionTitle(contentStream, isHotspot);
        //Draw breakdown labels
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 7F, messages.getString("cwe.top.25.report.issue.breakdown.severity.label"), 60, 335);
        ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 7F, messages.getString("cwe.top.25.report.issue.breakdown.rule.label"), 110, 335);
        ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 7F, messages.getString("cwe.top.25.report.breakdown.id.title"), 640, 335);
        if (isHotspot) {
            ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 7F, messages.getString("cwe.top.25.report.breakdown.hotspots.title"), 750, 335);
        } else {
            ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 7F, messages.getString("cwe.top.25.report.issue.breakdown.vulnerabilities.label"), 750, 335);
        }
        // Grouping issues by severity
        LOGGER.debug("Drawing CWE Top 25 breakdown by severity...");
        // Rows on a page are regrouped by exact severity, BLOCKER first through INFO last. Pages
        // are cut in list order, so the severity order holds only within a single page. An issue
        // whose severity is not exactly one of the five names is not drawn.
        Map<String, List<SecurityIssue>> issuesGroupedBySeverity = securityIssueList.stream()
                .collect(Collectors.groupingBy(SecurityIssue::getSeverity));
        contentStream.setNonStrokingColor(Color.BLACK);

        // Get breakdown
        List<SecurityIssue> blockerVulnerabilities = issuesGroupedBySeverity.getOrDefault("BLOCKER", new ArrayList<>());
        // getOrDefault gives an empty list for severities with no issues, so the matching loop
        // simply draws nothing.
        List<SecurityIssue> criticalVulnerabilities = issuesGroupedBySeverity.getOrDefault("CRITICAL", new ArrayList<>());
        List<SecurityIssue> majorVulnerabilities = issuesGroupedBySeverity.getOrDefault("MAJOR", new ArrayList<>());
        List<SecurityIssue> minorVulnerabilities = issuesGroupedBySeverity.getOrDefault("MINOR", new ArrayList<>());
        List<SecurityIssue> infoVulnerabilities = issuesGroupedBySeverity.getOrDefault("INFO", new ArrayList<>());
        //Initialize y position
        int yCoordinate = 325;

        //Draw the breakdown section groups by severity
        for (SecurityIssue securityIssue : blockerVulnerabilities) {
            // Rows are 10 units apart starting at y 325. A full page of 22 rows puts the last one
            // at 325 - 21 * 10 = 115, which is still above the white table area that begins at y
            // 75.
            drawSecurityIssueRow(contentStream, securityIssue, yCoordinate, isHotspot);
            yCoordinate -= 10;
        }

        for (SecurityIssue securityIssue : criticalVulnerabilities) {
            drawSecurityIssueRow(contentStream, securityIssue, yCoordinate, isHotspot);
            yCoordinate -= 10;
        }

        for (SecurityIssue securityIssue : majorVulnerabilities) {
            drawSecurityIssueRow(contentStream, securityIssue, yCoordinate, isHotspot);
            yCoordinate -= 10;
        }

        for (SecurityIssue securityIssue : minorVulnerabilities) {
            drawSecurityIssueRow(contentStream, securityIssue, yCoordinate, isHotspot);
            yCoordinate -= 10;
        }

        for (SecurityIssue securityIssue : infoVulnerabilities) {
            drawSecurityIssueRow(contentStream, securityIssue, yCoordinate, isHotspot);
            yCoordinate -= 10;
        }
        LOGGER.debug("CWE Top 25 breakdown by severity drawn OK.");
    }

    /**
     * This method is used to draw the security issue row in the breakdown section
     *
     * @param contentStream       -{@link PDPageContentStream} of the program report document
     * @param issue               -{@link SecurityIssue} security issue
     * @param y                   -{@link int} maximum y coordinate
     * @param drawHotspotCriteria -{@link boolean} vulnerabilities or hotspots criteria
     */
    public void drawSecurityIssueRow(final PDPageContentStream contentStream, final SecurityIssue issue, final int y, final boolean drawHotspotCriteria) {
        // The severity is upper-cased for the icon lookup here. The grouping step, however,
        // matched severities exactly.
        ArtworkTool.drawIcon(contentStream, icons.getSeverityIcon(issue.getSeverity().toUpperCase()), 65, y, 8, 8);
        ArtworkTool.drawText(contentStream, fonts.getRegularFont(), 7F, issue.getRuleName(), 110, y);

        // Categories are de-duplicated while keeping the order in which they first appear. For
        // example, ["79", "89", "79"] becomes "CWE-79 CWE-89 ", with a trailing space.
        StringBuilder categoriesBuilder = new StringBuilder();
        Set<String> printedCategories = new HashSet<>();

        for (String category : issue.getCategories()) {
            if (!printedCategories.contains(category)) {
                categoriesBuilder.append("CWE-");
                categoriesBuilder.append(category);
                categoriesBuilder.append(" ");
                printedCategories.add(category);
            }
        }

        ArtworkTool.drawCenterText(contentStream, fonts.getRegularFont(), 7F, categoriesBuilder.toString(), 643, y);
        // Hotspot counts are centred 5 units left of issue counts, so that each sits under its own
        // column label.
        if (drawHotspotCriteria) {
            ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), 7F, String.valueOf(issue.getCount()), 765, y);
        } else {
            ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), 7F, String.valueOf(issue.getCount()), 770, y);
        }
    }

    /**
     * This method is used to draw the CWE details breakdown section title
     *
     * @param contentStream -{@link PDPageContentStream} of the program report document
     * @throws IOException -when cannot write into the program report document
     */
    public void drawBreakdownDetailsSectionTitle(final PDPageContentStream contentStream, final boolean drawHotspotCriteria) throws IOException {
        contentStream.setNonStrokingColor(Color.BLACK);
        ArtworkTool.drawIcon(contentStream, icons.getListIcons(), 35, 355, 12, 12);
        if (drawHotspotCriteria) {
            ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 10F, messages.getString("cwe.top.25.report.cwe.hotspots.breakdown.title"), 50, 355);
        } else {
            ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 10F, messages.getString("cwe.top.25.report.cwe.issues.breakdown.title"), 50, 355);
        }
    }

    @Override
    protected String getResourceBundleName() {
        // getClass() gives the runtime class, so a subclass looks up the bundle named after its
        // own simple name rather than this class's name.
        return getClass().getSimpleName();
    }

    /**
     * This method is used to generate vertical pdf report
     *
     * @param document -{@link PDDocument} PDF document
     */
    public void generateCWETop25VerticalReport(final PDDocument document) throws IOException {
        final Locale locale = configuration.getUserLocale();

        String pullRequest = cweTop25ReportData.getPullRequest();
        String cweYear = cweTop25ReportData.getCweYear();
        String sonarQubeVersion = cweTop25ReportData.getSonarQubeVersion();
        SonarEdition edition = cweTop25ReportData.getSonarEdition();
        SonarQubeProject project = cweTop25ReportData.getSonarQubeProject();
        CweReport cweReport = cweTop25ReportData.getCweReport();
        List<String> cwes = cweReport.getCweTop25List();
        Map<String, String> measures = cweTop25ReportData.getSecurityMeasures();
        PDImageXObject reportSQLogo = images.getHeaderLogoImage(cweTop25ReportData.isSonarCloud(), cweTop25ReportData.isCommercialEdition());
        PDImageXObject footerLogo = images.getFooterImage(configuration.getFooterImage());
        final boolean isPortfolio = SonarQubeQualifier.PORTFOLIO.equals(project.getSonarQubeQualifier());
        List<SecurityIssue> cweTop25Issues = cweReport.getCweTop25IssueList();
        List<SecurityIssue> cweTop25Hotspots = cweReport.getTop25CweHotspotsList();
        String[] rates = cweReport.getCweCategoryRatings();
        List<Map<String, Long>> issuesPerCategory = cweReport.getIssuesPerCweCategory();
        String cweViolations = FormatUtils.getNumber(locale).format(cweReport.getCweTop25Total());

        LOGGER.debug("CWE Top 25 pdf params obtained OK.");
        // IOException is logged here and never rethrown. A failed vertical report therefore
        // returns normally, possibly with pages already added to the document.
        try {
            LOGGER.debug("Generating CWE Top 25 pdf initial page...");
            //Initialize the fonts
            regularFont = ArtworkTool.getRegularFont(document);
            // The font fields are loaded only on this path. Every vertical helper that draws with
            // regularFont, lightFont or boldFont must run after this point, because before it
            // those fields are still null.
            lightFont = ArtworkTool.getLightFont(document);
            boldFont = ArtworkTool.getBoldFont(document);
            //Set the initial page
            final PDPage firstPage = new PDPage(PDRectangle.A4);
            document.addPage(firstPage);
            String lastAnalysis = project.getLastAnalysis();
            try (PDPageContentStream contentStream = new PDPageContentStream(document, firstPage)) {
                //Draw background and border page
                ArtworkTool.setPageBackground(firstPage, contentStream);
                contentStream.setFont(regularFont, 10);
                ArtworkTool.drawRectangle(contentStream, 20, 640, 555, 190, Color.WHITE);
                ArtworkTool.drawHeaderLogo(contentStream, reportSQLogo);
                //Store cwe rating
                String cweRating = cweReport.getCweRating();
                writeCWEHeader(contentStream, cweYear);
                //Draw project info labels
                final PDImageXObject branchIcon = icons.getBranchIcon();
                final PDImageXObject pullRequestIcon = icons.getPullRequestIcon();
                LOGGER.debug("Getting project Info labels...");
                ArtworkTool.writeProjectInfoLabels(document, contentStream, project, messages, ParamsUtils.hasValue(pullRequest), branchIcon, pullRequestIcon);
                LOGGER.debug("project Info labels OK.");
                //Write project info values
                LOGGER.debug("Getting project Info values...");
                ArtworkTool.writeProjectInfoValues(document, contentStream, cweTop25ReportData, isPortfolio, lastAnalysis, messages);
                LOGGER.debug("Getting project Info OK.");
                //Draw header details
                LOGGER.debug("Getting header details ...");
                writeCWEHeaderDetails(contentStream, measures, cweViolations, cweRating);
                //Draw breakdown section
                ArtworkTool.drawRectangle(contentStream, 20, 70, 555, 565, Color.WHITE);
                //Draw cwe breakdown table header
                writeCWEBreakdownTableHeader(contentStream, locale);
                LOGGER.debug("writeCWEBreakdownTableHeader OK.");
                contentStream.setNonStrokingColor(Color.BLACK);
                //Draw breakdown
                LOGGER.debug("Write issues per category breakdown...");
                writeCWEBreakdown(issuesPerCategory, rates, contentStream, cwes);
                //Draw footer
                ArtworkTool.drawRectangle(contentStream, 20, 10, 555, 35, Color.WHITE);
                ArtworkTool.drawFooterImage(contentStream, footerLogo);
                contentStream.setNonStrokingColor(Color.BLACK);
                // The vertical report always has exactly two pages, so its page numbers are fixed
                // strings.
                ArtworkTool.drawText(contentStream, regularFont, 8F, "1", 545, 25);
                // The edition must be non-null here, because name() is called on it.
                ArtworkTool.drawSonarQubeVersion(contentStream, fonts.getBoldItalicFont(), sonarQubeVersion, edition.name(), 30, 30);
                ArtworkTool.addReportCreationDateToFooter(contentStream, messages, fonts.getLightItalicFont());

                LOGGER.debug("CWE Top 25 pdf initial page generated OK.");
            }
            //New page
            final PDPage secondPage = new PDPage(PDRectangle.A4);
            document.addPage(secondPage);
            try (PDPageContentStream contentStream = new PDPageContentStream(document, secondPage)) {
                LOGGER.debug("Generating CWE Top 25 pdf breakdown page...");
                //Draw backgroud and border
                ArtworkTool.setPageBackground(secondPage, contentStream);
                //Draw header
                ArtworkTool.drawRectangle(contentStream, 20, 740, 555, 80, Color.WHITE);
                ArtworkTool.drawHeaderLogo(contentStream, reportSQLogo);
                writeCWEHeader(contentStream, cweYear);
                //Write project labels
                ArtworkTool.writeProjectInfoLabels(document, contentStream, project, messages, ParamsUtils.hasValue(pullRequest), icons.getBranchIcon(), icons.getPullRequestIcon());
                //Write project values
                ArtworkTool.writeProjectInfoValues(document, contentStream, cweTop25ReportData, isPortfolio, lastAnalysis, messages);
                //Section layout
                ArtworkTool.drawRectangle(contentStream, 20, 400, 555, 320, Color.WHITE);
                ArtworkTool.drawRectangle(contentStream, 20, 70, 555, 320, Color.WHITE);
                //Draw vulnerabilities breakdown title
                contentStream.setNonStrokingColor(Color.BLACK);
                writeCweIssuesBreakdownTitle(contentStream, lightFont, boldFont);
                ArtworkTool.drawText(contentStream, lightFont, 6F, messages.getString("cwe.top.25.vertical.report.cwe.details.vulnerabilities.breakdown.subtitle"), 74, 690);
                //Draw issues breakdown table values
                contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
                ArtworkTool.drawText(contentStream, boldFont, 6F, messages.getString("cwe.top.25.vertical.report.cwe.details.vulnerabilities.breakdown.table.severity.header"), 58, 655);
                ArtworkTool.drawText(contentStream, boldFont, 6F, messages.getString("cwe.top.25.vertical.report.cwe.details.vulnerabilities.breakdown.table.rule.header"), 107, 655);
                ArtworkTool.drawText(contentStream, boldFont, 6F, messages.getString("cwe.top.25.vertical.report.cwe.details.vulnerabilities.breakdown.table.id.header"), 440, 655);
                ArtworkTool.drawText(contentStream, boldFont, 6F, messages.getString("cwe.top.25.vertical.report.cwe.details.vulnerabilities.breakdown.table.vulnerabilities.header"), 485, 655);
                //Rows start at y 640
                int index = 14;
                // Rows are 14 units apart. Vulnerabilities start at y 640 and hotspots at y 295,
                // each in its own 320-high box.
                writeVulnerabilitiesBreakdown(contentStream, messages, cweTop25Issues, index);
                //Rows start at y 295
                writeHotspotsBreakdown(contentStream, messages, cweTop25Hotspots, index);
                //Draw hotspots breakdown title
                contentStream.setNonStrokingColor(Color.BLACK);
                writeCweHotspotsBreakdownTitle(contentStream, regularFont, boldFont);
                ArtworkTool.drawText(contentStream, lightFont, 6F, messages.getString("cwe.top.25.vertical.report.cwe.details.hotspots.breakdown.subtitle.1"), 74, 350);
                ArtworkTool.drawText(contentStream, lightFont, 6F, messages.getString("cwe.top.25.vertical.report.cwe.details.hotspots.breakdown.subtitle.2"), 74, 343);
                contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
                ArtworkTool.drawText(contentStream, boldFont, 6F, messages.getString("cwe.top.25.vertical.report.cwe.details.hotspots.breakdown.table.severity.header"), 58, 312);
                ArtworkTool.drawText(contentStream, boldFont, 6F, messages.getString("cwe.top.25.vertical.report.cwe.details.hotspots.breakdown.table.rule.header"), 107, 312);
                ArtworkTool.drawText(contentStream, boldFont, 6F, messages.getString("cwe.top.25.vertical.report.cwe.details.hotspots.breakdown.table.id.header"), 440, 312);
                ArtworkTool.drawText(contentStream, boldFont, 6F, messages.getString("cwe.top.25.vertical.report.cwe.details.hotspots.breakdown.table.hotspots.header"), 495, 312);
                //Draw footer
                ArtworkTool.drawRectangle(contentStream, 20, 10, 555, 35, Color.WHITE);
                ArtworkTool.drawFooterImage(contentStream, footerLogo);
                contentStream.setNonStrokingColor(Color.BLACK);
                ArtworkTool.drawText(contentStream, regularFont, 8F, "2", 545, 25);
                ArtworkTool.drawSonarQubeVersion(contentStream, fonts.getBoldItalicFont(), sonarQubeVersion, edition.name(), 30, 30);
                ArtworkTool.addReportCreationDateToFooter(contentStream, messages, fonts.getLightItalicFont());

                LOGGER.debug("CWE Top 25 pdf breakdown page generated OK.");
            }
            LOGGER.debug("CWE Top 25 pdf generated OK, saving...");
        } catch (IOException ioException) {
            LOGGER.error("Unable to generate PDF", ioException);
            throw ioException;
        }
    }

    /**
     * This method is used to write CWE violations breakdown
     *
     * @param contentStream         -{@link PDPageContentStream}
     * @param issuesPerCategoryList -{@link List<Map>} cwe violations breakdown
     * @param rates                 -{@link String[]} cwe ratings for each violation
     * @param cwes                  -{@link List<String>} cwe ids
     * @throws IOException -when cannot write into document
     */
    protected void writeCWEBreakdown(final List<Map<String, Long>> issuesPerCategoryList, final String[] rates, final PDPageContentStream contentStream, final List<String> cwes) throws IOException {
        LOGGER.debug("Writing CWE breakdown...");
        String number;
        for (int i = 0; i < cwes.size(); i++) {
            // getBreakdownIndexStart can be overridden to shift the rank numbering. With the
            // default of 1, the first row reads "[1]".
            number = "[" + (i + getBreakdownIndexStart()) + "]";
            // Rows step down 18 units. The first row is at 540 - 18 = 522, and the twenty-fifth at
            // 540 - 25 * 18 = 90.
            ArtworkTool.drawText(contentStream, boldFont, 7F, number, 40, 540 - ((i + 1) * 18));
            ArtworkTool.drawText(contentStream, lightFont, 7F, "CWE-" + cwes.get(i), 60, 540 - ((i + 1) * 18));
            //Draw rating
            ArtworkTool.drawRatingCircle(contentStream, 370F, 542 - ((i + 1) * 18), 6, rates[i], lightFont);
            // CWE titles are shortened to at most 75 characters. commons-lang abbreviate counts
            // the trailing "..." within those 75.
            ArtworkTool.drawText(contentStream, lightFont, 7F, org.apache.commons.lang.StringUtils.abbreviate(messages.getString("cwe.top.25.report.title." + cwes.get(i)), 75), 100, 540 - ((i + 1) * 18));

            //Draw breakdown number for: blocker, critical, major, minor, info, hotspots
            writeCweBySeverity(issuesPerCategoryList, i, "BLOCKER", contentStream, 406, 540 - ((i + 1) * 18));
            // issuesPerCategoryList and rates are indexed by the same position as cwes. Each must
            // have at least cwes.size() entries.
            writeCweBySeverity(issuesPerCategoryList, i, "CRITICAL", contentStream, 429, 540 - ((i + 1) * 18));
            writeCweBySeverity(issuesPerCategoryList, i, "MAJOR", contentStream, 452, 540 - ((i + 1) * 18));
            writeCweBySeverity(issuesPerCategoryList, i, "MINOR", contentStream, 475, 540 - ((i + 1) * 18));
            writeCweBySeverity(issuesPerCategoryList, i, "INFO", contentStream, 498, 540 - ((i + 1) * 18));
            writeCweBySeverity(issuesPerCategoryList, i, "HOTSPOTS", contentStream, 525, 540 - ((i + 1) * 18));

            contentStream.setNonStrokingColor(Color.BLACK);
        }
        LOGGER.debug("CWE breakdown written OK.");
    }

    /**
     * This method is used to write CWE Top 25 table header
     *
     * @param contentStream -{@link PDPageContentStream}
     * @param locale        -{@link Locale} Report locale to write the content
     * @throws IOException -when cannot write into report document
     */
    private void writeCWEBreakdownTableHeader(final PDPageContentStream contentStream, final Locale locale) throws IOException {
        LOGGER.debug("Drawing CWE breakdown table header...");
        final PDImageXObject imgCWE = images.getCweReportImages(ReportImage.CWE_TOP_25);
        //Draw image logo
        ArtworkTool.drawIcon(contentStream, imgCWE, 50, 575, 50, 50);
        //Draw report section title
        contentStream.setNonStrokingColor(Color.BLACK);
        drawCWEBreakdownTitle(contentStream, boldFont);
        //Draw column names
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawText(contentStream, boldFont, 6F, messages.getString("cwe.top.25.vertical.report.cwe.breakdown.table.id.header"), 65, 540);
        ArtworkTool.drawText(contentStream, boldFont, 6F, messages.getString("cwe.top.25.vertical.report.cwe.breakdown.table.name.header"), 100, 540);
        ArtworkTool.drawText(contentStream, boldFont, 6F, messages.getString("cwe.top.25.vertical.report.cwe.breakdown.table.vulnerabilities.header"), 430, 555);
        // The two-line rating header is placed at different x offsets for English than for other
        // languages, so the label lines sit over the rating column.
        if (Locale.ENGLISH.getLanguage().equals(locale.getLanguage())) {
            ArtworkTool.drawText(contentStream, boldFont, 6F, messages.getString("cwe.top.25.vertical.report.cwe.breakdown.table.category.rating.header.1"), 358, 547);
            ArtworkTool.drawText(contentStream, boldFont, 6F, messages.getString("cwe.top.25.vertical.report.cwe.breakdown.table.category.rating.header.2"), 361, 540);
        } else {
            ArtworkTool.drawText(contentStream, boldFont, 6F, messages.getString("cwe.top.25.vertical.report.cwe.breakdown.table.category.rating.header.1"), 355, 547);
            ArtworkTool.drawText(contentStream, boldFont, 6F, messages.getString("cwe.top.25.vertical.report.cwe.breakdown.table.category.rating.header.2"), 355, 540);
        }
        ArtworkTool.drawIcon(contentStream, icons.getSeverityIcon("BLOCKER"), 402, 540, 8, 8);
        ArtworkTool.drawIcon(contentStream, icons.getSeverityIcon("CRITICAL"), 425, 540, 8, 8);
        ArtworkTool.drawIcon(contentStream, icons.getSeverityIcon("MAJOR"), 448, 540, 8, 8);
        ArtworkTool.drawIcon(contentStream, icons.getSeverityIcon("MINOR"), 471, 540, 8, 8);
        ArtworkTool.drawIcon(contentStream, icons.getSeverityIcon("INFO"), 493, 540, 8, 8);
        ArtworkTool.drawText(contentStream, boldFont, 6F, messages.getString("cwe.top.25.vertical.report.cwe.breakdown.table.hotspots.header.1"), 513, 547);
        ArtworkTool.drawText(contentStream, boldFont, 6F, messages.getString("cwe.top.25.vertical.report.cwe.breakdown.table.hotspots.header.2"), 513, 540);
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        LOGGER.debug("CWE breakdown table header drawn OK.");
    }

    /**
     * This method is used to write cwe details header info
     *
     * @param contentStream -{@link PDPageContentStream}
     * @param measures      -{@link Map}
     * @param cweViolations -{@link String}
     * @param cweRating     -{@link String}
     * @throws IOException -when cannot write into report document
     */
    private void writeCWEHeaderDetails(PDPageContentStream contentStream, final Map<String, String> measures, final String cweViolations, final String cweRating) throws IOException {
        LOGGER.debug("Drawing CWE breakdown table header details...");

        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        writeCweVulnerabilitiesLabel(contentStream, boldFont);

        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        //Draw technical debt
        ArtworkTool.drawText(contentStream, boldFont, 7F, messages.getString("cwe.top.25.vertical.report.cwe.debt.label"), 250, 725);

        //Draw factor risk
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawText(contentStream, boldFont, 7F, messages.getString("cwe.top.25.vertical.report.cwe.factor.risk.label"), 380, 725);

        //Draw ncloc
        String analyzedLines = messages.getString("cwe.top.25.vertical.report.pdf.analyzed.lines");
        ArtworkTool.drawText(contentStream, boldFont, 8F, analyzedLines, 380, 685);

        //Draw cwe rating
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        drawCweTop25Rating(contentStream, boldFont, cweRating);
        //Draw cwe violations
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawText(contentStream, boldFont, 7F, messages.getString("cwe.top.25.vertical.report.cwe.issues.label"), 50, 685);
        //Draw cwe violations density
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawText(contentStream, boldFont, 7F, messages.getString("cwe.top.25.vertical.report.cwe.violations.density.label"), 250, 685);

        // A measure missing from the map is shown as "0". The "%" sign is appended to the text
        // rather than taken from the value.
        contentStream.setNonStrokingColor(Color.BLACK);
        //draw cwe violations results
        ArtworkTool.drawText(contentStream, boldFont, 18F, cweViolations, 50, 705);
        //draw technical debt
        ArtworkTool.drawText(contentStream, boldFont, 18F, measures.getOrDefault("cwetechnicaldebt", "0"), 250, 705);
        //Draw factor risk
        ArtworkTool.drawText(contentStream, boldFont, 18F, measures.getOrDefault("cwefactorrisk", "0") + "%", 380, 705);
        //Draw Cwe lines of code
        ArtworkTool.drawText(contentStream, boldFont, 18F, measures.getOrDefault("ncloc", "0"), 380, 665);
        //Draw cwe violations
        ArtworkTool.drawText(contentStream, boldFont, 18F, measures.getOrDefault("cweviolations", "0"), 50, 665);
        //Draw Cwe violations density
        ArtworkTool.drawText(contentStream, boldFont, 18F, measures.getOrDefault("cweviolationsdensity", "0") + "%", 250, 665);
        LOGGER.debug("CWE breakdown table header details drawn OK.");
    }

    /**
     * This method is used to write cwe vulnerabilities breakdown data
     *
     * @param contentStream   -{@link PDPageContentStream}
     * @param messages        -{@link ResourceBundle} labels
     * @param vulnerabilities -{@link List<SecurityIssue>} cwe vulnerabilities list
     * @param index           -{@link int} index to draw vulnerabilities based on y axis value
     * @throws IOException -when cannot write into document
     */
    public void writeVulnerabilitiesBreakdown(PDPageContentStream contentStream, final ResourceBundle messages, final List<SecurityIssue> vulnerabilities, final int index) throws IOException {
        LOGGER.debug("Drawing CWE vulnerabilities breakdown...");
        String severity;
        String name;
        contentStream.setNonStrokingColor(Color.BLACK);
        for (int i = 0; i < vulnerabilities.size(); i++) {
            // At most 16 rows are drawn. The seventeenth position, 640 - 16 * 14 = 416, holds an
            // ellipsis line instead, which keeps the rows inside the box that ends at y 400.
            if (i == 16) {
                ArtworkTool.drawText(contentStream, regularFont, 8F, "... ... ...", 107, 640 - (i * index));
                break;
            }
            SecurityIssue issueResponse = vulnerabilities.get(i);
            severity = issueResponse.getSeverity();
            name = issueResponse.getRuleName();
            // Rule names longer than 80 characters are cut to their first 80 characters plus
            // "...", giving 83 characters in total.
            if (name.length() > 80) {
                name = name.substring(0, 80) + "...";
            }
            ArtworkTool.drawIcon(contentStream, icons.getSeverityIcon(severity), 63, 639 - (i * index), 8, 8);
            ArtworkTool.drawText(contentStream, lightFont, 8F, name, 107, 640 - (i * index));
            List<String> categories = issueResponse.getCategories();
            //CWE ID
            String categoriesForBreakdown = ParamsUtils.getCategoriesForBreakdown(categories);
            ArtworkTool.drawCenterText(contentStream, lightFont, 8F, categoriesForBreakdown, 445, 640 - (i * index));
            //Count
            ArtworkTool.drawCenterText(contentStream, boldFont, 8F, String.valueOf(issueResponse.getCount()), 510, 640 - (i * index));
        }
        //Draw no vulnerabilities found message
        if (vulnerabilities.isEmpty()) {
            // An empty list draws the "none" message in a fixed colour in the middle of the
            // section instead of any rows.
            contentStream.setNonStrokingColor(0.2890625f, 0.6484375f, 0.1875f);
            ArtworkTool.drawCenterText(contentStream, boldFont, 14F, messages.getString("cwe.top.25.vertical.report.pdf.vulnerabilities.none"), 297, 561);
        }
        LOGGER.debug("CWE vulnerabilities breakdown drawn OK.");
    }

    private void writeCweBySeverity(List<Map<String, Long>> issuesPerCategoryList, int i, String severity, PDPageContentStream contentStream, int x, int y) throws IOException {
        // Positive counts are drawn in bold and zero counts in the light font. A missing severity
        // key makes the get call return null, and unboxing that null throws NullPointerException.
        if (issuesPerCategoryList.get(i).get(severity) > 0) {
            ArtworkTool.drawBreakdownValue(contentStream, boldFont, 7, String.valueOf(issuesPerCategoryList.get(i).get(severity)), x, y);
        } else {
            ArtworkTool.drawBreakdownValue(contentStream, lightFont, 7, String.valueOf(issuesPerCategoryList.get(i).get(severity)), x, y);
        }
    }

    /**
     * This method is used to write cwe hotspots breakdown data
     *
     * @param contentStream -{@link PDPageContentStream}
     * @param messages      -{@link ResourceBundle} cwe report labels
     * @param hotspots      -{@link List<SecurityIssue>} list hotspots
     * @param index         -{@link int} index to write hotspots based on y axis value
     * @throws IOException -when cannot write into document
     */
    public void writeHotspotsBreakdown(final PDPageContentStream contentStream, final ResourceBundle messages, final List<SecurityIssue> hotspots, final int index) throws IOException {
        LOGGER.debug("Drawing CWE hotspots breakdown...");
        String name;
        String severity;
        contentStream.setNonStrokingColor(Color.BLACK);
        for (int i = 0; i < hotspots.size(); i++) {
            // At most 16 rows are drawn. The seventeenth position, 295 - 16 * 14 = 71, holds an
            // ellipsis line, just above the bottom of the box at y 70.
            if (i == 16) {
                ArtworkTool.drawText(contentStream, regularFont, 8F, "... ... ...", 107, 295 - (i * index));
                break;
            }
            SecurityIssue issueResponse = hotspots.get(i);
            severity = issueResponse.getSeverity();
            ArtworkTool.drawIcon(contentStream, icons.getSeverityIcon(severity), 63, 294 - (i * index), 8, 8);
            name = issueResponse.getRuleName();
            // Rule names longer than 80 characters are cut to their first 80 characters plus
            // "...", the same as in the vulnerabilities table.
            if (name.length() > 80) {
                name = name.substring(0, 80) + "...";
            }

            ArtworkTool.drawText(contentStream, lightFont, 8F, name, 107, 295 - (i * index));
            List<String> categories = issueResponse.getCategories();
            //CWE ID
            String categoriesForBreakdown = ParamsUtils.getCategoriesForBreakdown(categories);
            ArtworkTool.drawCenterText(contentStream, lightFont, 8F, categoriesForBreakdown, 445, 295 - (i * index));
            //Count
            ArtworkTool.drawCenterText(contentStream, boldFont, 8F, String.valueOf(issueResponse.getCount()), 510, 295 - (i * index));
        }
        if (hotspots.isEmpty()) {
            contentStream.setNonStrokingColor(0.2890625f, 0.6484375f, 0.1875f);
            ArtworkTool.drawCenterText(contentStream, boldFont, 14F, messages.getString("cwe.top.25.vertical.report.pdf.hotspots.none"), 297, 214);
        }
        LOGGER.debug("CWE hotspots breakdown draw OK.");
    }

    /**
     * This method is used to write cwe top 25 report header
     *
     * @param contentStream -{@link PDPageContentStream}
     * @param cweYear       -{@link String} cwe year
     * @throws IOException -when cannot write into document
     */
    protected void writeCWEHeader(PDPageContentStream contentStream, String cweYear) throws IOException {
        LOGGER.debug("Generating CWE Top 25 header ...");
        // The line under the header is drawn before the title text, so the text is painted on top
        // of it.
        ArtworkTool.drawRectangle(contentStream, 50, 780, 500, 2, ReportColors.HEADER_LINE_COLOR);
        contentStream.setNonStrokingColor(Color.BLACK);
        ArtworkTool.drawText(contentStream, regularFont, 8F, messages.getString("cwe.top.25.vertical.report.plugin.name"), 474, 803);
        ArtworkTool.drawRightAlignedText(contentStream, boldFont, 14F, String.format(messages.getString("cwe.top.25.vertical.report.title.cwe.year"), cweYear), 549, 788);
        LOGGER.debug("CWE Top 25 header generated OK.");
    }

    /**
     * This method is used to write the hotspots breakdown title
     *
     * @param contentStream -{@link PDPageContentStream}
     * @param regularFont   -{@link PDType0Font}
     * @param boldFont      -{@link PDType0Font}
     */
    protected void writeCweHotspotsBreakdownTitle(PDPageContentStream contentStream, final PDType0Font regularFont, final PDType0Font boldFont) {
        // The year template is formatted with an empty string, so this title line shows no year.
        ArtworkTool.drawText(contentStream, regularFont, 12F, String.format(messages.getString("cwe.top.25.vertical.report.title.cwe.year"), ""), 70, 360);
        ArtworkTool.drawText(contentStream, boldFont, 12F, messages.getString("cwe.top.25.vertical.report.cwe.details.hotspots.breakdown.title"), 145, 360);
    }

    /**
     * This method is used to draw the cwe breakdown table title
     *
     * @param contentStream -{@link PDPageContentStream}
     * @param boldFont      -{@link PDType0Font}
     */
    protected void drawCWEBreakdownTitle(PDPageContentStream contentStream, final PDType0Font boldFont) {
        ArtworkTool.drawText(contentStream, boldFont, 14F, messages.getString("cwe.top.25.vertical.report.cwe.breakdown.title"), 120, 585);
    }

    /**
     * This method is used to set the vulnerabilities breakdown title
     *
     * @param contentStream -{@link PDPageContentStream}
     * @param lightFont     -{@link PDType0Font}
     * @param boldFont      -{@link PDType0Font}
     */
    protected void writeCweIssuesBreakdownTitle(PDPageContentStream contentStream, final PDType0Font lightFont, final PDType0Font boldFont) {
        // The year template is formatted with an empty string, so this title line shows no year.
        ArtworkTool.drawText(contentStream, lightFont, 12F, String.format(messages.getString("cwe.top.25.vertical.report.title.cwe.year"), ""), 70, 700);
        ArtworkTool.drawText(contentStream, boldFont, 12F, messages.getString("cwe.top.25.vertical.report.cwe.details.vulnerabilities.breakdown.title"), 145, 700);
    }

    /**
     * This method is used to set the breakdown initial index
     *
     * @return -{@link int} initial index
     */
    protected int getBreakdownIndexStart() {
        return 1;
    }

    /**
     * This method is used to write the vulnerability label
     *
     * @param contentStream -{@link PDPageContentStream}
     * @param boldFont      -{@link PDType0Font}
     */
    protected void writeCweVulnerabilitiesLabel(final PDPageContentStream contentStream, final PDType0Font boldFont) {
        ArtworkTool.drawText(contentStream, boldFont, 7F, messages.getString("cwe.top.25.vertical.report.cwe.top25.vulnerabilities.label"), 50, 725);
    }

    /**
     * This method is used to draw the cwe rating
     *
     * @param contentStream -{@link PDPageContentStream}
     * @param boldFont      -{@link PDType0Font}
     * @param cweRating     -{@link String} cwe report rating
     * @throws IOException -when cannot write into report
     */
    protected void drawCweTop25Rating(final PDPageContentStream contentStream, final PDType0Font boldFont, String cweRating) throws IOException {
        ArtworkTool.drawRightAlignedText(contentStream, boldFont, 7F, messages.getString("cwe.top.25.vertical.report.cwe.rating.label"), 550, 725);
        // The rating circle is drawn below its right-aligned label, which ends at x 550.
        ArtworkTool.drawRatingCircle(contentStream, 522, 683, 24F, cweRating, fonts.getLightFont());
    }
}
