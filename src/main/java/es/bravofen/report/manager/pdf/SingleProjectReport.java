/*
 * Builds a multi-page, A4-landscape PDF report for one analysed project from a
 * SingleProjectReportData object, drawing everything through PDFBox content streams and the
 * ArtworkTool helpers. generate is the only entry point: it checks the data type, draws a summary
 * page, then one or more paginated pages for each configured issue type (bugs, vulnerabilities,
 * code smells), then a security hotspot review page, and finally the license watermark. The report
 * page number is carried as an int that each page-drawing step increments and returns. The
 * protected draw methods share the inherited fonts, icons, messages, labels and configuration.
 * Text color is set on the stream before each group of text, because a fill color stays in effect
 * for all later drawing on that stream.
 */
package es.bravofen.report.manager.pdf;

import es.bravofen.report.manager.configuration.ReportLayout;
import es.bravofen.report.manager.data.ActivityReportData;
import es.bravofen.report.manager.data.SingleProjectReportData;
import es.bravofen.report.manager.utils.ArtworkTool;
import es.bravofen.report.manager.utils.ChartUtils;
import es.bravofen.report.manager.utils.DocumentUtils;
import es.bravofen.report.manager.utils.ParamsUtils;
import es.bravofen.report.manager.utils.SonarQubeDataUtils;
import es.bravofen.report.manager.utils.UnitUtils;
import es.lornelio.api.SonarQubeHistoryMeasure;
import es.lornelio.api.SonarQubeHistoryMetricValue;
import es.lornelio.api.SonarQubeHotspotCategory;
import es.lornelio.api.SonarQubeHotspotsBreakdown;
import es.lornelio.api.SonarQubeHotspotsPerCategory;
import es.lornelio.api.SonarQubeIssuesBreakdown;
import es.lornelio.api.SonarQubeIssuesPerRule;
import es.lornelio.api.SonarQubeProjectSummary;
import es.lornelio.model.SonarQubeIssueType;
import es.lornelio.utils.FormatUtils;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.text.NumberFormat;
import java.time.OffsetDateTime;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.atomic.AtomicReference;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.sonar.api.internal.apachecommons.lang.StringUtils;
import org.sonar.api.utils.DateUtils;
import org.sonarqube.ws.Common;

/**
 * Single project report PDF generator .
 */
public class SingleProjectReport extends Report {

    /**
     * At most this many languages get their own row in the language distribution box. Any further
     * languages are summed into one extra "Others" row, so the box shows up to six rows.
     */
    public static final int MAX_LANGUAGE_DISTRIBUTION_DRAW = 5;

    /**
     * Rule rows per findings table page. The three category page methods use it both to compute
     * the page count and to cut each page's slice; for example, 31 rules need ceil(31 / 15.0) = 3
     * pages.
     */
    public static final int MAX_ROWS_PER_ISSUES_BREAKDOWN_PAGE = 15;

    /**
     * Cap on hotspot category rows on the single security review page. Categories beyond it are
     * not drawn, and the white table background is sized for at most this many rows.
     */
    public static final int MAX_ROWS_PER_HOTSPOTS_BREAKDOWN_PAGE = 12;

    /**
     * Row height used only to size the white hotspot table background in
     * drawSecurityReviewMainSection. drawSecurityHotspots itself steps rows 18 points apart.
     */
    private static final float SECURITY_HOTSPOTS_ROW_HEIGHT = 20f;

    /**
     * Height of each findings row. It is used both for the alternating row backgrounds and for the
     * white wrapper height: 15 rows give 20 + 15 * 20 = 320 points.
     */
    private static final float ISSUE_BREAKDOWN_ROW_HEIGHT = 20f;

    /**
     * Maximum width passed to StringUtils.abbreviate for the header project name. A longer name
     * keeps its first 47 characters followed by "...", which makes 50 in total.
     */
    private static final int MAX_PROJECT_NAME_LENGTH = 50;

    /**
     * Maximum width for rule messages in the findings table. Longer messages are cut to 117
     * characters plus "...".
     */
    private static final int MAX_RULE_DESCRIPTION_LENGTH = 120;

    private static final Logger LOGGER = LoggerFactory.getLogger(SingleProjectReport.class);

    /**
     * Typed view of the inherited data, replaced in generate by the cast data. The constructor
     * seeds an empty instance, so the field is never null before generate runs.
     */
    private SingleProjectReportData singleProjectReportData;

    public SingleProjectReport() {
        this.singleProjectReportData = new SingleProjectReportData();
    }

    /**
     * Draws the whole report into the given document in a fixed order: summary page, then the
     * optional reliability, security and maintainability pages, then the security review page,
     * then the watermark. Pages are appended as they are drawn, so the page number printed in each
     * footer follows this order.
     */
    @Override
    public void generate(PDDocument document) throws IOException {
        //check correct object
        if (!(this.data instanceof SingleProjectReportData)) {
            // The instanceof test is also false for null data, so missing data and data for
            // another report type both end here. InvalidObjectException is an IOException, which
            // fits the method's throws clause.
            throw new InvalidObjectException("Data provided does not match this report type or is empty!");
        }
        // Later drawing methods read this field for the branch, the issues breakdown and the
        // history measures, so it must be set before any page is drawn.
        this.singleProjectReportData = (SingleProjectReportData) this.data;

        //init data
        PDImageXObject headerLogoImage = this.images.getHeaderLogoImage(this.singleProjectReportData.isSonarCloud(), this.singleProjectReportData.isCommercialEdition());
        // Both images are loaded once here and reused for the header and footer of every page in
        // the report.
        PDImageXObject footerImage = this.images.getFooterImage(this.configuration.getFooterImage());
        // The branch is read once here for the summary header. The category and security review
        // pages read it again from the data field.
        String branch = singleProjectReportData.getBranch();

        //vertical layout is not supported
        if (ReportLayout.VERTICAL.equals(this.configuration.getLayout())) {
            // This layout check comes after the images are loaded but before any page is added. An
            // unsupported layout therefore adds no pages to the document.
            throw new UnsupportedOperationException("Vertical layout for Single Project Report is not implemented yet!");
        }

        //A4 landscape page
        PDPage page = new PDPage(new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth()));
        //Add to document
        document.addPage(page);

        //Utils
        UnitUtils unitUtils = new UnitUtils(this.configuration.getUserLocale());

        //data used in several pages
        SonarQubeIssuesBreakdown sonarQubeIssuesBreakdown = this.singleProjectReportData.getIssuesBreakdown();
        SonarQubeHotspotsBreakdown sonarQubeHotspotsBreakdown = this.singleProjectReportData.getHotspotsBreakdown();
        SonarQubeProjectSummary sonarQubeProjectSummary = this.singleProjectReportData.getSonarQubeProjectSummary();
        // The configured issue types decide which category pages are drawn below. The summary page
        // and the security review page are drawn whatever this array holds.
        SonarQubeIssueType[] sonarQubeIssueTypeConfigValues = this.singleProjectReportData.getSonarQubeIssueTypes();

        // Page 1 is the summary page. Each later page increments this number before its footer is
        // drawn, so the footer on the n-th page shows n.
        int currentReportPageNumber = 1;

        LOGGER.debug("Drawing initial page for single project report...");
        // try-with-resources closes the summary page's stream before any category page is started.
        // Every page in this method gets its own stream, opened and closed in the same way.
        try (PDPageContentStream summaryPageContent = new PDPageContentStream(document, page)) {

            /***  DRAW SUMMARY REPORT PAGE   ***/

            //Background layout of Page
            generateInitialPageLayout(summaryPageContent, page);

            //Header
            generateHeader(summaryPageContent, headerLogoImage, page, sonarQubeProjectSummary, branch);

            //Size Section
            drawSizeSection(summaryPageContent, sonarQubeProjectSummary.getNcloc(), sonarQubeProjectSummary.getSizeRating());

            //Reliability Section
            drawReliabilitySection(summaryPageContent, sonarQubeProjectSummary.getBugs(), sonarQubeProjectSummary.getReliabilityRating());

            //Security Section
            drawSecuritySection(summaryPageContent, sonarQubeProjectSummary.getVulnerabilities(), sonarQubeProjectSummary.getSecurityRating());

            //Maintainability Section
            drawMaintainabilitySection(summaryPageContent, sonarQubeProjectSummary.getCodeSmells(), sonarQubeProjectSummary.getMaintainabilityRating());

            //Security Review Section
            drawSecurityReviewSection(summaryPageContent, sonarQubeProjectSummary.getSecurityHotspots(), sonarQubeProjectSummary.getSecurityReviewRating());

            //Coverage Section
            drawCoverageSection(summaryPageContent, sonarQubeProjectSummary.getCoverage());

            //Duplications Section
            drawDuplicationsSection(summaryPageContent, sonarQubeProjectSummary.getDuplicationsDensity() + "%", sonarQubeProjectSummary.getDuplicationsRating());

            //Language distribution Section
            Map<String, Integer> languageDistribution = SonarQubeDataUtils.getLanguageDistributionMapValues(SonarQubeDataUtils.getMeasureValueForReport(sonarQubeProjectSummary, "ncloc_language_distribution"),
                unitUtils);
            // The language rows come from the ncloc_language_distribution measure, while the bar
            // scale uses the project's overall ncloc. Each bar therefore shows that language's
            // share of the project total.
            drawLanguageDistributionSection(summaryPageContent, languageDistribution, sonarQubeProjectSummary.getNcloc(), unitUtils);

            //Findings Section
            drawFindingsSection(summaryPageContent,
                //Blocker
                ParamsUtils.getStringValueForReport(SonarQubeDataUtils.getMeasureValueForReport(sonarQubeProjectSummary, "blocker_violations")),
                //Critical
                ParamsUtils.getStringValueForReport(SonarQubeDataUtils.getMeasureValueForReport(sonarQubeProjectSummary, "critical_violations")),
                //Major
                ParamsUtils.getStringValueForReport(SonarQubeDataUtils.getMeasureValueForReport(sonarQubeProjectSummary, "major_violations")),
                //Minor
                ParamsUtils.getStringValueForReport(SonarQubeDataUtils.getMeasureValueForReport(sonarQubeProjectSummary, "minor_violations")),
                //Info
                ParamsUtils.getStringValueForReport(SonarQubeDataUtils.getMeasureValueForReport(sonarQubeProjectSummary, "info_violations")));

            //Footer
            ArtworkTool.drawHorizontalReportFooterSection(summaryPageContent, currentReportPageNumber, footerImage, this.configuration.getLayout(), this.commonReportLabels, this.fonts);

            LOGGER.debug("Initial single project report page generated OK.");

        }

        /*** ADD DETAILED PAGES */

        /**
         * Grouped by Issue Type (ISSUE_BREAKDOWN_BY_SEVERITY):
         * 1st (PAGE 2-*): List of Reliability KPI with summary and severity breakdown
         * 2nd (PAGE *-*): List of Security KPI with summary and severity breakdown
         * 3rd (PAGE *-*): List of Maintainability KPI with summary and severity breakdown
         *
         * For Security Review KPI:
         *  4th and last (PAGE *-*): Report page summary. This will not generate issues breakdown
         */
        List<SonarQubeIssuesPerRule> issuesPerRuleBySeverity = sonarQubeIssuesBreakdown.getSonarQubeIssuesPerRuleBySeverity();
        //1st) Reliability
        //only add page if issue type is configured
        if (ParamsUtils.reportConfigContainsSonarQubeIssueTypeConfigured(sonarQubeIssueTypeConfigValues, SonarQubeIssueType.BUG)) {
            // The filtered bug rules go to drawReliabilityPage, which consumes that list as it
            // paginates. The returned page number becomes the starting point for the next
            // category.
            LOGGER.debug("Drawing Reliability page...");
            List<SonarQubeIssuesPerRule> reliabilityIssuesBreakdown = SonarQubeDataUtils.filterIssueBreakdownByRuleType(issuesPerRuleBySeverity, Common.RuleType.BUG);
            currentReportPageNumber = drawReliabilityPage(document, reliabilityIssuesBreakdown, currentReportPageNumber, page, sonarQubeProjectSummary, headerLogoImage, footerImage);
            LOGGER.debug("Reliability page generated OK.");
        }
        //2nd) Security
        if (ParamsUtils.reportConfigContainsSonarQubeIssueTypeConfigured(sonarQubeIssueTypeConfigValues, SonarQubeIssueType.VULNERABILITY)) {
            // Same flow for VULNERABILITY rules. If the type is not configured, no page is added
            // and the page number is left unchanged.
            LOGGER.debug("Drawing Security page...");
            List<SonarQubeIssuesPerRule> securityIssuesBreakdown = SonarQubeDataUtils.filterIssueBreakdownByRuleType(issuesPerRuleBySeverity, Common.RuleType.VULNERABILITY);
            currentReportPageNumber = drawSecurityPage(document, securityIssuesBreakdown, currentReportPageNumber, page, sonarQubeProjectSummary, headerLogoImage, footerImage);
            LOGGER.debug("Security page generated OK.");
        }
        //3rd) Maintainability
        if (ParamsUtils.reportConfigContainsSonarQubeIssueTypeConfigured(sonarQubeIssueTypeConfigValues, SonarQubeIssueType.CODE_SMELL)) {
            // Maintainability pages use CODE_SMELL rules. Whichever of the three categories are
            // configured, they appear in reliability, security, maintainability order.
            LOGGER.debug("Drawing Maintainability page...");
            List<SonarQubeIssuesPerRule> maintainabilityIssuesBreakdown = SonarQubeDataUtils.filterIssueBreakdownByRuleType(issuesPerRuleBySeverity, Common.RuleType.CODE_SMELL);
            currentReportPageNumber = drawMaintainabilityPage(document, maintainabilityIssuesBreakdown, currentReportPageNumber, page, sonarQubeProjectSummary, headerLogoImage, footerImage);
            LOGGER.debug("Maintainability page generated OK.");
        }

        //4th and last) Security review
        LOGGER.debug("Drawing Security review page...");
        // The hotspot map is fetched before the page is created. An empty map later switches the
        // main section to the "no hotspots" panel instead of a table.
        Map<String, List<SonarQubeHotspotsPerCategory>> securityHotspotsMap = getSonarqubeHotspotsPerCategoryMap(sonarQubeHotspotsBreakdown);

        //New page (Landscape)
        PDPage securityReviewPage = new PDPage(new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth()));
        //add page to Document
        document.addPage(securityReviewPage);

        // The security review page is added unconditionally, unlike the three category pages
        // above.
        try (PDPageContentStream securityReviewPageContent = new PDPageContentStream(document, securityReviewPage)) {
            // The number is incremented inside the stream block, before the footer is drawn, so
            // this page shows the number after the last category page. The layout call below is
            // given the first page object for the background size; every page here uses the same
            // A4 landscape rectangle.
            currentReportPageNumber++;

            //Background layout of Page
            generateSecurityReviewLayout(securityReviewPageContent, page);

            //Header
            generateHeader(securityReviewPageContent, headerLogoImage, securityReviewPage, sonarQubeProjectSummary, singleProjectReportData.getBranch());

            //Security Review Summary
            drawSecurityReviewSummarySection(securityReviewPageContent, sonarQubeProjectSummary.getSecurityReviewRating(), sonarQubeProjectSummary.getSecurityHotspots(), sonarQubeHotspotsBreakdown);

            //Security Review details
            drawSecurityReviewMainSection(securityReviewPageContent, securityHotspotsMap);

            //Footer
            ArtworkTool.drawHorizontalReportFooterSection(securityReviewPageContent, currentReportPageNumber, footerImage, this.configuration.getLayout(), this.commonReportLabels, this.fonts);
        }
        LOGGER.debug("Security review page generated OK.");
        /*** END DRAW DETAILED PAGES */

        //License watermark
        DocumentUtils.generateLicenseWaterMark(document, this.configuration);
    }

    /**
     * Draws the summary page's background and boxes on a three-column grid. Columns start at x =
     * 30, 290 and 560, and the right two columns have rows at y = 440, 265 and 100. The left
     * column's Size, Language distribution and Findings boxes are 240 wide and have no colored
     * strip. Each 250-wide box in the other columns gets a 3-point strip at y + 77, which is the
     * top edge of its 80-point height. This must run first on the stream, because the later
     * sections draw over these rectangles.
     */
    protected void generateInitialPageLayout(PDPageContentStream contentStream, PDPage page) throws IOException {
        LOGGER.debug("Generating report summary layout...");

        //Set bg color to page
        ArtworkTool.setPageBackgroundColor(contentStream, page, Color.WHITE);

        //Report Summary section boxes
        //Size
        ArtworkTool.drawRectangle(contentStream, 30, 440, 240, 80, CommonReportColors.REPORT_RECTANGLE_COLOR);
        //Reliability
        ArtworkTool.drawRectangle(contentStream, 290, 440, 250, 80, CommonReportColors.REPORT_RECTANGLE_COLOR);
        //Reliability severity border
        ArtworkTool.drawRectangle(contentStream, 290, 440 + 77, 250, 3, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);
        //Maintainability
        ArtworkTool.drawRectangle(contentStream, 560, 440, 250, 80, CommonReportColors.REPORT_RECTANGLE_COLOR);
        //Maintainability severity border
        ArtworkTool.drawRectangle(contentStream, 560, 440 + 77, 250, 3, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);
        //Language distribution
        ArtworkTool.drawRectangle(contentStream, 30, 270, 240, 160, CommonReportColors.REPORT_RECTANGLE_COLOR);
        //Security
        ArtworkTool.drawRectangle(contentStream, 290, 265, 250, 80, CommonReportColors.REPORT_RECTANGLE_COLOR);
        //Security severity border
        ArtworkTool.drawRectangle(contentStream, 290, 265 + 77, 250, 3, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);
        //Security Review
        ArtworkTool.drawRectangle(contentStream, 560, 265, 250, 80, CommonReportColors.REPORT_RECTANGLE_COLOR);
        //Security review severity border
        ArtworkTool.drawRectangle(contentStream, 560, 265 + 77, 250, 3, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);
        //Findings
        ArtworkTool.drawRectangle(contentStream, 30, 65, 240, 190, CommonReportColors.REPORT_RECTANGLE_COLOR);
        //Coverage
        ArtworkTool.drawRectangle(contentStream, 290, 100, 250, 80, CommonReportColors.REPORT_RECTANGLE_COLOR);
        //Coverage severity border
        ArtworkTool.drawRectangle(contentStream, 290, 100 + 77, 250, 3, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);
        //Duplications
        ArtworkTool.drawRectangle(contentStream, 560, 100, 250, 80, CommonReportColors.REPORT_RECTANGLE_COLOR);
        //Duplications severity border
        ArtworkTool.drawRectangle(contentStream, 560, 100 + 77, 250, 3, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);

        LOGGER.debug("Report summary layout generated OK.");
    }

    /**
     * Draws the header shared by every page. Labels are drawn in bold at y = 573 and their values
     * at y = 555. The columns sit at x = 130 for the project, 405 for the branch (icon at 390),
     * 505 for the version and 625 for the last analysis, with the quality gate label centred at
     * 770. The page argument is forwarded with the URL to drawTextWithLink, and the callers always
     * pass the page being drawn.
     */
    protected void generateHeader(PDPageContentStream contentStream, PDImageXObject headerLogoImage, PDPage page, SonarQubeProjectSummary sonarQubeProjectSummary, String branch)
        throws IOException {
        LOGGER.debug("Generating header...");

        //Logo
        ArtworkTool.drawHorizontalHeaderLogo(contentStream, headerLogoImage);

        //Header data
        //Project name text

        /* 1st COLUMN */
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 10, this.commonReportLabels.getCommonLabel("report.project.name.title"), 130, 573);
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);

        /* 2nd COLUMN */
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 10, this.commonReportLabels.getCommonLabel("report.version.label"), 505, 573);
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 10, this.commonReportLabels.getCommonLabel("report.last.analysis.label"), 625, 573);

        /* 3rd COLUMN */
        ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 10, this.commonReportLabels.getCommonLabel("report.quality.gate.label"), 770, 573);

        // BRANCH
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 10, this.commonReportLabels.getCommonLabel("report.branch.label"), 405, 573);
        ArtworkTool.drawIcon(contentStream, this.icons.getBranchIcon(), 390, 555, 12, 12);

        //PROJECT NAME
        String projectNameValue = ParamsUtils.getReportHeaderParamValue(sonarQubeProjectSummary.getName());
        // Both branches abbreviate the name in the same way. Only the link color and the URL
        // differ, so a project without a URL shows its name in the label color set above.
        String projectUrlValue = sonarQubeProjectSummary.getUrl();
        //project name drawn as link only when a URL is available
        if (ParamsUtils.hasValue(projectUrlValue)) {
            contentStream.setNonStrokingColor(CommonReportColors.REPORT_LINK_TEXT_COLOR);
            ArtworkTool.drawTextWithLink(contentStream, this.fonts.getRegularFont(), 10, StringUtils.abbreviate(projectNameValue, MAX_PROJECT_NAME_LENGTH), 130, 555,
                projectUrlValue, page);
        } else {
            //Default text value
            ArtworkTool.drawText(contentStream, this.fonts.getRegularFont(), 10, StringUtils.abbreviate(projectNameValue, MAX_PROJECT_NAME_LENGTH), 130, 555);
        }

        //BRANCH AND PROJECT VERSION
        contentStream.setNonStrokingColor(Color.BLACK);
        // The black set just before this covers the branch, version and last analysis values. It
        // also replaces the link color that the project name may have left on the stream.
        ArtworkTool.drawText(contentStream, this.fonts.getRegularFont(), 10, ParamsUtils.getBranchValue(branch), 405, 555);
        ArtworkTool.drawText(contentStream, this.fonts.getRegularFont(), 10, ParamsUtils.getProjectVersionValue(sonarQubeProjectSummary), 505, 555);

        //LAST ANALYSIS DATE
        String lastAnalysis = ParamsUtils.getReportHeaderParamValue(sonarQubeProjectSummary.getLastAnalysis());
        ArtworkTool.drawText(contentStream, this.fonts.getRegularFont(), 10, lastAnalysis, 626, 555);

        //ALERT STATUS (QUALITY GATE)
        ArtworkTool.drawQualityGate(contentStream, sonarQubeProjectSummary.getAlertStatus(), this.fonts);

        LOGGER.debug("Header generated OK.");
    }

    /**
     * Fills the top-left summary box (x 30–270, y 440–520). The ncloc count in 20-point bold at y
     * 475 sits above its label at y 460, and the size rating badge is drawn at x 220. The count is
     * shown as ParamsUtils formats it, not parsed.
     */
    protected void drawSizeSection(PDPageContentStream contentStream, String ncloc, String sizeRating) throws IOException {
        LOGGER.debug("Generating size section...");

        //Section Title
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 11, this.messages.getString("single.project.report.size.label"), 45, 500);

        //SIZE LABEL
        contentStream.setNonStrokingColor(Color.BLACK);
        ArtworkTool.drawText(contentStream, this.fonts.getLightFont(), 10, this.messages.getString("single.project.report.lines.of.code.label"), 45, 460);

        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 20, ParamsUtils.getStringValueForReport(ncloc), 45, 475);
        //SIZE RATING
        ArtworkTool.drawSizeRating(contentStream, 220, 470, 20, ParamsUtils.getSizeRating(sizeRating), this.fonts.getBoldFont());

        LOGGER.debug("Size section generated OK.");
    }

    /**
     * Fills the reliability box in the middle column's top row. The rating letter from
     * ParamsUtils.getRating is the key for both the circle's background color and the letter's
     * text color. The two description blocks at y 415 and 390 fall below the box and go through
     * drawTextBlock with limits 2 and 70.
     */
    protected void drawReliabilitySection(PDPageContentStream contentStream, String bugs, String reliabilityRating) throws IOException {
        LOGGER.debug("Generating Reliability section...");

        //Section Title
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawIcon(contentStream, this.icons.getTypeIcon("bug"), 298, 500, 12, 12);
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 11, this.messages.getString("single.project.report.reliability.label"), 320, 500);

        //BUGS BREAKDOWN
        contentStream.setNonStrokingColor(Color.BLACK);
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 24, ParamsUtils.getStringValueForReport(bugs), 320, 472);

        // The circle is centred at (490, 475) with radius 20. The letter is drawn at y 468, 7
        // points lower, so that its baseline places the glyph near the circle's centre.
        String bugs_severity = ParamsUtils.getRating(reliabilityRating);

        //BUGS LABEL
        ArtworkTool.drawText(contentStream, this.fonts.getLightFont(), 10, this.messages.getString("single.project.report.bugs.label"), 320, 458);

        //BUGS SEVERITY
        ArtworkTool.drawCircle(contentStream, 490, 475, 20, CommonReportColors.getRatingBackGroundColorsMap().get(bugs_severity));
        contentStream.setNonStrokingColor(CommonReportColors.getRatingTextColorsMap().get(bugs_severity));
        ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 20, bugs_severity, 490, 468);

        //DESCRIPTION 1
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawTextBlock(contentStream, this.fonts.getLightFont(), 8, this.messages.getString("single.project.report.reliability.description.1"), 298, 415, 2, 70);
        //DESCRIPTION 2
        ArtworkTool.drawTextBlock(contentStream, this.fonts.getLightFont(), 8, this.messages.getString("single.project.report.reliability.description.2"), 298, 390, 2, 70);

        LOGGER.debug("Reliability section generated OK.");
    }

    /**
     * Same structure as the reliability section, one row lower: the title moves from y 500 to 325
     * and the circle from 475 to 300, about 175 points down. The count shown is the project's
     * vulnerabilities measure, and the color comes from the security rating.
     */
    protected void drawSecuritySection(PDPageContentStream contentStream, String vulnerabilities, String securityRating) throws IOException {
        LOGGER.debug("Generating Security section...");

        //Section Title
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawIcon(contentStream, this.icons.getTypeIcon("vulnerability"), 298, 325, 12, 12);
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 11, this.messages.getString("single.project.report.security.label"), 320, 325);

        //SECURITY BREAKDOWN
        contentStream.setNonStrokingColor(Color.BLACK);
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 24, ParamsUtils.getStringValueForReport(vulnerabilities), 320, 298);

        //SECURITY LABEL
        ArtworkTool.drawText(contentStream, this.fonts.getLightFont(), 10, this.messages.getString("single.project.report.vulnerabilities.label"), 320, 284);

        String vuln_severity = ParamsUtils.getRating(securityRating);

        //SECURITY SEVERITY
        ArtworkTool.drawCircle(contentStream, 490, 300, 20, CommonReportColors.getRatingBackGroundColorsMap().get(vuln_severity));
        contentStream.setNonStrokingColor(CommonReportColors.getRatingTextColorsMap().get(vuln_severity));
        ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 20, vuln_severity, 490, 293);

        //DESCRIPTION 1
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawTextBlock(contentStream, this.fonts.getLightFont(), 8, this.messages.getString("single.project.report.security.description.1"), 298, 240, 2, 70);
        //DESCRIPTION 2
        ArtworkTool.drawTextBlock(contentStream, this.fonts.getLightFont(), 8, this.messages.getString("single.project.report.security.description.2"), 298, 210, 2, 70);

        LOGGER.debug("Security section generated OK.");
    }

    /**
     * Fills the coverage box (x 290–540, y 100–180). The text value gets a percent sign only when
     * it lacks one, and a numeric copy feeds ArtworkTool.drawCoverage at (490, 125). For the
     * numeric copy, "85,3 %" loses its "%", turns its comma into a dot and drops spaces and
     * no-break spaces, which gives 85.3. A value that is still not numeric makes
     * Double.parseDouble throw NumberFormatException out of generate.
     */
    protected void drawCoverageSection(PDPageContentStream contentStream, String coverage) throws IOException {
        LOGGER.debug("Generating Coverage section...");

        //Section Title
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 11, this.messages.getString("single.project.report.coverage.title"), 320, 157);

        //COVERAGE BREAKDOWN
        contentStream.setNonStrokingColor(Color.BLACK);

        // ParamsUtils.getStringValueForReport is evaluated up to three times here. "85.3" is shown
        // as "85.3%", while "85.3%" is shown as it is.
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 24,
            ParamsUtils.getStringValueForReport(coverage).contains("%") ? ParamsUtils.getStringValueForReport(coverage) : ParamsUtils.getStringValueForReport(coverage) + "%", 320, 132);

        //COVERAGE LABEL
        ArtworkTool.drawText(contentStream, this.fonts.getLightFont(), 10, this.messages.getString("single.project.report.coverage.label"), 320, 117);

        //Coverage value without percent sign, spaces and with dot decimal separator
        double coverageValue = Double.parseDouble(ParamsUtils.getStringValueForReport(coverage).replace("%", "").replace(",", ".").replaceAll("[\\s\\u00A0]+", ""));

        //COVERAGE VALUE
        ArtworkTool.drawCoverage(contentStream, 490, 125, 20, 15, coverageValue, CommonReportColors.REPORT_RECTANGLE_COLOR);

        //DESCRIPTION 1
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawText(contentStream, this.fonts.getLightFont(), 8, this.messages.getString("single.project.report.coverage.description.1"), 298, 80);
        //DESCRIPTION 2
        ArtworkTool.drawText(contentStream, this.fonts.getLightFont(), 8, this.messages.getString("single.project.report.coverage.description.2"), 298, 70);

        LOGGER.debug("Coverage section generated OK.");
    }

    /**
     * Fills the top-right summary box (x 560–810, y 440–520) with the code smell count and the
     * maintainability rating circle at (760, 475). The second description block allows 6 lines
     * against 3 for the first, and both use a width limit of 75.
     */
    protected void drawMaintainabilitySection(PDPageContentStream contentStream, String codeSmells, String maintainabilityRating) throws IOException {
        LOGGER.debug("Generating Maintainability section...");

        //Section Title
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawIcon(contentStream, this.icons.getTypeIcon("code_smell"), 568, 500, 12, 12);
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 11, this.messages.getString("single.project.report.maintainability.label"), 590, 500);

        //MAINTAINABILITY BREAKDOWN
        contentStream.setNonStrokingColor(Color.BLACK);
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 24, ParamsUtils.getStringValueForReport(codeSmells), 590, 472);

        //MAINTAINABILITY LABEL
        ArtworkTool.drawText(contentStream, this.fonts.getLightFont(), 10, this.messages.getString("single.project.report.code.smells.label"), 590, 458);

        String maint_severity = ParamsUtils.getRating(maintainabilityRating);

        //MAINTAINABILITY RATING
        ArtworkTool.drawCircle(contentStream, 760, 475, 20, CommonReportColors.getRatingBackGroundColorsMap().get(maint_severity));
        contentStream.setNonStrokingColor(CommonReportColors.getRatingTextColorsMap().get(maint_severity));
        ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 20, maint_severity, 760, 468);

        //DETAILS
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawTextBlock(contentStream, this.fonts.getLightFont(), 8, this.messages.getString("single.project.report.maintainability.description"), 568, 415, 3, 75);
        //DESCRIPTION 2
        ArtworkTool.drawTextBlock(contentStream, this.fonts.getLightFont(), 8, this.messages.getString("single.project.report.maintainability.description.2"), 568, 380, 6, 75);

        LOGGER.debug("Maintainability section generated OK.");
    }

    /**
     * Fills the middle-right box (x 560–810, y 265–345), mirroring drawMaintainabilitySection
     * about 175 points lower. It shows the hotspot count and the security review rating; the
     * second description may take up to 4 lines.
     */
    protected void drawSecurityReviewSection(PDPageContentStream contentStream, String securityHotspots, String securityReviewRating) throws IOException {
        LOGGER.debug("Generating Security Review section...");

        //Section Title
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawIcon(contentStream, this.icons.getTypeIcon("hotspot"), 568, 325, 12, 12);
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 11, this.messages.getString("single.project.report.security.review.label"), 590, 325);

        //SECURITY BREAKDOWN
        contentStream.setNonStrokingColor(Color.BLACK);
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 24, ParamsUtils.getStringValueForReport(securityHotspots), 590, 298);

        String security_severity = ParamsUtils.getRating(securityReviewRating);

        //SECURITY LABEL
        ArtworkTool.drawText(contentStream, this.fonts.getLightFont(), 10, this.messages.getString("single.project.report.security.hotspots.label"), 590, 284);

        //SECURITY SEVERITY
        ArtworkTool.drawCircle(contentStream, 760, 300, 20, CommonReportColors.getRatingBackGroundColorsMap().get(security_severity));
        contentStream.setNonStrokingColor(CommonReportColors.getRatingTextColorsMap().get(security_severity));
        ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 20, security_severity, 760, 293);

        //DESCRIPTION 1
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawTextBlock(contentStream, this.fonts.getLightFont(), 8, this.messages.getString("single.project.report.security.review.description.1"), 568, 240, 2, 80);
        //DESCRIPTION 2
        ArtworkTool.drawTextBlock(contentStream, this.fonts.getLightFont(), 8, this.messages.getString("single.project.report.security.review.description.2"), 568, 210, 4, 80);

        LOGGER.debug("Security Review section generated OK.");
    }

    /**
     * Fills the bottom-right box. The caller has already appended "%" to the density, so the value
     * is drawn as given. Unlike the other rated sections, the rating appears as a 42×42 icon
     * chosen by rating letter instead of a colored circle.
     */
    protected void drawDuplicationsSection(PDPageContentStream contentStream, String duplicationsDensity, String duplicationsRating) throws IOException {
        LOGGER.debug("Generating Duplications section...");

        //Section Title
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 11, this.messages.getString("single.project.report.duplications.title"), 590, 157);

        //DUPLICATIONS BREAKDOWN
        contentStream.setNonStrokingColor(Color.BLACK);
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 24, ParamsUtils.getStringValueForReport(duplicationsDensity), 590, 132);
        //DUPLICATIONS LOGO
        ArtworkTool.drawIcon(contentStream, this.icons.getDuplicationsRatingIcon(ParamsUtils.getRating(duplicationsRating)), 740, 125, 42, 42);
        //DUPLICATIONS LABEL
        ArtworkTool.drawText(contentStream, this.fonts.getLightFont(), 10, this.messages.getString("single.project.report.duplications.label"), 590, 117);

        //DESCRIPTION 1
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawText(contentStream, this.fonts.getLightFont(), 8, this.messages.getString("single.project.report.duplications.description.1"), 568, 80);
        //DESCRIPTION 2
        ArtworkTool.drawText(contentStream, this.fonts.getLightFont(), 8, this.messages.getString("single.project.report.duplications.description.2"), 568, 70);

        LOGGER.debug("Duplications section generated OK.");
    }

    /**
     * Draws the title, then hands the distribution to drawLanguageDistributionMap together with
     * the total line count that scales every bar.
     */
    protected void drawLanguageDistributionSection(PDPageContentStream contentStream, Map<String, Integer> languageDistributionMap, String ncloc, UnitUtils unitUtils) throws IOException {
        LOGGER.debug("Generating Language distribution section...");

        //Title
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 11, this.messages.getString("single.project.report.language.distribution.title"), 45, 410);

        // Turns the formatted ncloc into a plain number by removing comma and dot separators and
        // any space or no-break space: "12,345" and "12.345" both become 12345. A decimal point
        // would be removed as well, so ncloc has to be a whole count here. Text that still does
        // not parse throws NumberFormatException.
        float totalLoc = Float.parseFloat(ParamsUtils.getStringValueForReport(ncloc.replace(",", "").replace(".", "").replaceAll("[\\s\\u00A0]+", "")));

        //Font color
        contentStream.setNonStrokingColor(Color.BLACK);

        //Draw Distribution Map content
        drawLanguageDistributionMap(languageDistributionMap, contentStream, totalLoc, unitUtils);

        LOGGER.debug("Language distribution section generated OK.");
    }

    /**
     * Draw Language distribution according to NCLOC metric values.
     *
     * @param languageDistributionMap
     *            Data we need to print
     * @param contentStream
     *            Stream where the data will be print
     * @throws IOException
     */
    protected void drawLanguageDistributionMap(Map<String, Integer> languageDistributionMap, PDPageContentStream contentStream, float totalLoc, UnitUtils unitUtils) throws IOException {

        // totalEntries is taken before drawing. It decides whether an "Others" row follows the top
        // five.
        int totalEntries = languageDistributionMap.size();

        // The y position is held in an AtomicReference because the forEach lambda can only capture
        // effectively final variables. Rows fall at 385, 367, 349, 331 and 313, and an Others row,
        // if there is one, lands at 295.
        AtomicReference<Float> firstLineYPos = new AtomicReference<>(385f);

        // With no languages, a white panel covers the inner area (x 40–260, y 280–400) and the
        // message is centred at (150, 340).
        if (languageDistributionMap.isEmpty()) {
            //No languages found
            ArtworkTool.drawRectangle(contentStream, 40, 280, 220, 120, Color.WHITE);
            contentStream.setNonStrokingColor(CommonReportColors.REPORT_NO_ISSUES_FOUND_TEXT_COLOR);
            ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 10, this.messages.getString("single.project.report.no.languages.found.title"), 150, 340);
        } else {
            //sort data DESC and limit to first rows
            languageDistributionMap
                .entrySet()
                .stream()
                .sorted(Map.Entry.comparingByValue(Comparator.reverseOrder()))
                .limit(MAX_LANGUAGE_DISTRIBUTION_DRAW)
                .forEach(
                    distributionEntry -> {

                        // The draw calls throw IOException, which a forEach Consumer cannot
                        // rethrow, so each row catches and logs its own failure. The y step sits
                        // inside the try, so a row that fails leaves the position unchanged for
                        // the next one.
                        try {
                            String languageName = distributionEntry.getKey();
                            // numberWithUnit only formats the count for display. The bar below is
                            // scaled with the raw integer, not with this string.
                            String languageNclocValue = unitUtils.numberWithUnit(String.valueOf(distributionEntry.getValue()));

                            //LANGUAGE NAME
                            ArtworkTool.drawText(contentStream, this.fonts.getLightFont(), 10, languageName, 45, firstLineYPos.get());

                            //LANGUAGE NCLOC VALUE
                            ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 10, languageNclocValue, 130, firstLineYPos.get());

                            //LANGUAGE BAR
                            ArtworkTool.drawProportionalBarRectangle(contentStream, 170, firstLineYPos.get(), 80, 8, totalLoc, distributionEntry.getValue(),
                                Color.LIGHT_GRAY);

                            // Rows step 18 points, so with 10-point text there are 8 points
                            // between rows.
                            firstLineYPos.updateAndGet(v -> v - 18);

                        } catch (IOException e) {
                            LOGGER.error("Error drawLanguageDistributionMap ->{}", e.getMessage());
                            LOGGER.debug("Error drawLanguageDistributionMap", e);
                        }
                    });
            // Example: 7 languages with counts 900, 500, 300, 200, 100, 60 and 40 give five rows,
            // then Others showing 60 + 40 = 100.
            if (totalEntries > MAX_LANGUAGE_DISTRIBUTION_DRAW) {
                // The Others total sorts again in the same descending order and skips the first
                // five entries, so it adds up exactly the entries not drawn above.
                try {
                    //LANGUAGE NAME
                    ArtworkTool.drawText(contentStream, this.fonts.getLightFont(), 10, "Others", 45, firstLineYPos.get());

                    //LANGUAGE NCLOC VALUE
                    int totalNclocOthers = languageDistributionMap
                        .entrySet()
                        .stream()
                        .sorted(Map.Entry.comparingByValue(Comparator.reverseOrder()))
                        .skip(MAX_LANGUAGE_DISTRIBUTION_DRAW)
                        .mapToInt(Map.Entry::getValue)
                        .sum();
                    // The "Others" bar is scaled against the same totalLoc and 80pt width as the
                    // individual language rows.
                    ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 10, unitUtils.numberWithUnit(String.valueOf(totalNclocOthers)), 130, firstLineYPos.get());

                    //LANGUAGE BAR
                    ArtworkTool.drawProportionalBarRectangle(contentStream, 170, firstLineYPos.get(), 80, 8, totalLoc, totalNclocOthers, Color.LIGHT_GRAY);
                } catch (IOException e) {
                    LOGGER.error("Error drawLanguageDistributionMap ->{}", e.getMessage());
                    LOGGER.debug("Error drawLanguageDistributionMap", e);
                }
            }
        }
    }

    /**
     * Fills the Findings box with a two-column grid of severity icons and labels (x 45/65 and
     * 155/170) in rows at y 205, 155 and 105. Each count sits 25 points (first row) or 20 points
     * under its label, and the font shrinks from 24 to 18 to 16 points for lower severities. The
     * five counts arrive already formatted by the caller, so they are drawn as given.
     */
    protected void drawFindingsSection(PDPageContentStream contentStream, String blocker, String critical, String major, String minor, String info) throws IOException {
        LOGGER.debug("Generating Findings section...");

        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 11, this.messages.getString("single.project.report.findings.by.severity.title"), 45, 230);

        //Severity columns content
        contentStream.setNonStrokingColor(Color.BLACK);

        //Severities
        ArtworkTool.drawIcon(contentStream, this.icons.getSeverityIcon("BLOCKER"), 45, 205, 12, 12);
        ArtworkTool.drawText(contentStream, this.fonts.getLightFont(), 10, this.messages.getString("single.project.report.blocker.title"), 65, 205);

        ArtworkTool.drawIcon(contentStream, this.icons.getSeverityIcon("CRITICAL"), 155, 205, 12, 12);
        ArtworkTool.drawText(contentStream, this.fonts.getLightFont(), 10, this.messages.getString("single.project.report.critical.title"), 170, 205);

        ArtworkTool.drawIcon(contentStream, this.icons.getSeverityIcon("MAJOR"), 45, 155, 12, 12);
        ArtworkTool.drawText(contentStream, this.fonts.getLightFont(), 10, this.messages.getString("single.project.report.major.title"), 65, 155);

        ArtworkTool.drawIcon(contentStream, this.icons.getSeverityIcon("MINOR"), 155, 155, 12, 12);
        ArtworkTool.drawText(contentStream, this.fonts.getLightFont(), 10, this.messages.getString("single.project.report.minor.title"), 170, 155);

        ArtworkTool.drawIcon(contentStream, this.icons.getSeverityIcon("INFO"), 45, 105, 12, 12);
        ArtworkTool.drawText(contentStream, this.fonts.getLightFont(), 10, this.messages.getString("single.project.report.info.title"), 65, 105);

        //Severity numbers
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 24, blocker, 65, 180);
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 24, critical, 170, 180);
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 18, major, 65, 135);
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 18, minor, 170, 135);
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 16, info, 65, 85);

        LOGGER.debug("Findings section generated OK.");
    }

    /**
     * Draws the bug category as one or more pages and returns the report page number of the last
     * one. Each page repeats the layout, header, status summary, rating, activity chart and
     * severity totals, then shows the next slice of up to 15 rules. The list passed in is
     * consumed, because drawn rows are removed from it. An empty list still gets one page, which
     * shows the no-issues panel. The page argument is used only for the background size.
     */
    protected int drawReliabilityPage(PDDocument pdDocument, List<SonarQubeIssuesPerRule> sonarQubeIssuesPerRule, int currentReportPageNumber, PDPage page,
        SonarQubeProjectSummary sonarQubeProjectSummary,
        PDImageXObject headerLogoImage, PDImageXObject footerImage) throws IOException {

        // This type is passed to the summary, severity and table drawers. Its name selects the
        // title and icon in drawCategorySummary.
        final SonarQubeIssueType ISSUE_TYPE = SonarQubeIssueType.BUG;

        //group issues by status
        Map<String, Integer> sonarQubeIssuesByStatusMap = SonarQubeDataUtils.getSonarqubeIssuesByStatusMap(sonarQubeIssuesPerRule);
        //issue breakdown content
        int pageNumber = 1;
        // Example: 31 rules give ceil(31 / 15.0) = 3 pages holding 15, 15 and 1 rows, and 0 rules
        // still give 1 page. The status map above is built once from the full list, before any
        // rows are removed, so every page shows the same totals.
        int totalPages = sonarQubeIssuesPerRule.isEmpty() ? 1 : (int) Math.ceil(sonarQubeIssuesPerRule.size() / (double) MAX_ROWS_PER_ISSUES_BREAKDOWN_PAGE);

        // The loop counts pages instead of checking the list, so exactly totalPages pages are
        // drawn.
        while (pageNumber <= totalPages) {

            //Add pages
            PDPage breakdownIssuesPage = new PDPage(new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth()));
            // Each page is appended to the document straight away, so page order in the PDF
            // follows the call order.
            pdDocument.addPage(breakdownIssuesPage);

            // The number is incremented before drawing so that the footer shows this page's
            // number. The final value is returned to generate.
            currentReportPageNumber++;

            try (PDPageContentStream breakdownIssuesPageContent = new PDPageContentStream(pdDocument, breakdownIssuesPage)) {

                //Layout
                generateCategoryLayout(breakdownIssuesPageContent, page);

                //Header
                generateHeader(breakdownIssuesPageContent, headerLogoImage, breakdownIssuesPage, sonarQubeProjectSummary, this.singleProjectReportData.getBranch());

                //Summary
                drawCategorySummary(breakdownIssuesPageContent, sonarQubeIssuesByStatusMap, ISSUE_TYPE.name());

                //Rating
                String severityValueForRating = ParamsUtils.getRating(sonarQubeProjectSummary.getReliabilityRating());
                drawCategoryRatingSection(breakdownIssuesPageContent, severityValueForRating);

                //Activity chart
                drawCategoryActivitySection(pdDocument, breakdownIssuesPageContent, this.configuration.getUserLocale(), sonarQubeProjectSummary.getSonarQubeHistoryMeasure(), "bugs");

                //Severity section for Category page
                drawCategorySeveritySection(breakdownIssuesPageContent, this.singleProjectReportData.getIssuesBreakdown(), ISSUE_TYPE);

                // draw table and remove from list
                List<SonarQubeIssuesPerRule> subList = sonarQubeIssuesPerRule.subList(0, Math.min(MAX_ROWS_PER_ISSUES_BREAKDOWN_PAGE, sonarQubeIssuesPerRule.size()));

                // subList always starts at index 0 because the rows drawn on earlier pages have
                // been removed. pageNumber and totalPages only feed the "(n/total)" marker on the
                // table.
                drawIssueBreakdown(breakdownIssuesPageContent, subList, ISSUE_TYPE, totalPages, pageNumber);

                // Removing the drawn slice from the caller's list is what moves the pagination
                // forward. Afterwards the caller's list no longer holds the drawn rules.
                sonarQubeIssuesPerRule.removeAll(subList);

                //Footer
                ArtworkTool.drawHorizontalReportFooterSection(breakdownIssuesPageContent, currentReportPageNumber, footerImage, this.configuration.getLayout(), this.commonReportLabels, this.fonts);

            }
            //next page
            pageNumber++;
        }
        return currentReportPageNumber;
    }

    /**
     * Paginates VULNERABILITY rules in the same way as drawReliabilityPage. It uses the security
     * rating, the "vulnerabilities" history metric and the vulnerability severity totals. The
     * history is read through the stored report data instead of the summary argument.
     */
    protected int drawSecurityPage(PDDocument pdDocument, List<SonarQubeIssuesPerRule> sonarQubeIssuesPerRule, int currentReportPageNumber, PDPage page,
        SonarQubeProjectSummary sonarQubeProjectSummary,
        PDImageXObject headerLogoImage, PDImageXObject footerImage) throws IOException {

        final SonarQubeIssueType ISSUE_TYPE = SonarQubeIssueType.VULNERABILITY;

        //group issues by status
        Map<String, Integer> sonarQubeIssuesByStatusMap = SonarQubeDataUtils.getSonarqubeIssuesByStatusMap(sonarQubeIssuesPerRule);
        //issue breakdown content
        int pageNumber = 1;
        // Same page count rule as for bugs: 16 vulnerability rules give 2 pages, with 15 rows on
        // the first and 1 on the second.
        int totalPages = sonarQubeIssuesPerRule.isEmpty() ? 1 : (int) Math.ceil(sonarQubeIssuesPerRule.size() / (double) MAX_ROWS_PER_ISSUES_BREAKDOWN_PAGE);

        while (pageNumber <= totalPages) {

            //Add pages
            PDPage breakdownIssuesPage = new PDPage(new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth()));
            pdDocument.addPage(breakdownIssuesPage);

            currentReportPageNumber++;

            try (PDPageContentStream breakdownIssuesPageContent = new PDPageContentStream(pdDocument, breakdownIssuesPage)) {

                //Layout
                generateCategoryLayout(breakdownIssuesPageContent, page);

                //Header
                generateHeader(breakdownIssuesPageContent, headerLogoImage, breakdownIssuesPage, sonarQubeProjectSummary, this.singleProjectReportData.getBranch());

                //Summary
                drawCategorySummary(breakdownIssuesPageContent, sonarQubeIssuesByStatusMap, ISSUE_TYPE.name());

                //Rating
                String severityValueForRating = ParamsUtils.getRating(sonarQubeProjectSummary.getSecurityRating());
                drawCategoryRatingSection(breakdownIssuesPageContent, severityValueForRating);

                //Activity chart
                drawCategoryActivitySection(pdDocument,
                    breakdownIssuesPageContent,
                    this.configuration.getUserLocale(),
                    this.singleProjectReportData.getSonarQubeProjectSummary().getSonarQubeHistoryMeasure(),
                    "vulnerabilities");

                //Severity section for Category page
                drawCategorySeveritySection(breakdownIssuesPageContent, this.singleProjectReportData.getIssuesBreakdown(), ISSUE_TYPE);

                // draw table and remove from list
                List<SonarQubeIssuesPerRule> subList = sonarQubeIssuesPerRule.subList(0, Math.min(MAX_ROWS_PER_ISSUES_BREAKDOWN_PAGE, sonarQubeIssuesPerRule.size()));

                drawIssueBreakdown(breakdownIssuesPageContent, subList, ISSUE_TYPE, totalPages, pageNumber);

                sonarQubeIssuesPerRule.removeAll(subList);

                //Footer
                ArtworkTool.drawHorizontalReportFooterSection(breakdownIssuesPageContent, currentReportPageNumber, footerImage, this.configuration.getLayout(), this.commonReportLabels, this.fonts);

            }
            //next page
            pageNumber++;
        }
        return currentReportPageNumber;
    }

    /**
     * The third paginated category, for CODE_SMELL rules. It uses the maintainability rating and
     * the "code_smells" history metric and otherwise matches drawReliabilityPage page for page.
     */
    protected int drawMaintainabilityPage(PDDocument pdDocument, List<SonarQubeIssuesPerRule> sonarQubeIssuesPerRule, int currentReportPageNumber, PDPage page,
        SonarQubeProjectSummary sonarQubeProjectSummary,
        PDImageXObject headerLogoImage, PDImageXObject footerImage) throws IOException {

        final SonarQubeIssueType ISSUE_TYPE = SonarQubeIssueType.CODE_SMELL;

        //group issues by status
        Map<String, Integer> sonarQubeIssuesByStatusMap = SonarQubeDataUtils.getSonarqubeIssuesByStatusMap(sonarQubeIssuesPerRule);
        //issue breakdown content
        int pageNumber = 1;
        // For example, 100 rules give ceil(100 / 15.0) = 7 pages, six full and one with 10 rows,
        // and each page adds one to the report page number.
        int totalPages = sonarQubeIssuesPerRule.isEmpty() ? 1 : (int) Math.ceil(sonarQubeIssuesPerRule.size() / (double) MAX_ROWS_PER_ISSUES_BREAKDOWN_PAGE);

        while (pageNumber <= totalPages) {

            //Add pages
            PDPage breakdownIssuesPage = new PDPage(new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth()));
            pdDocument.addPage(breakdownIssuesPage);

            currentReportPageNumber++;

            try (PDPageContentStream breakdownIssuesPageContent = new PDPageContentStream(pdDocument, breakdownIssuesPage)) {

                //Layout
                generateCategoryLayout(breakdownIssuesPageContent, page);

                //Header
                generateHeader(breakdownIssuesPageContent, headerLogoImage, breakdownIssuesPage, sonarQubeProjectSummary, this.singleProjectReportData.getBranch());

                //Summary
                drawCategorySummary(breakdownIssuesPageContent, sonarQubeIssuesByStatusMap, ISSUE_TYPE.name());

                //Rating section
                String severityValueForRating = ParamsUtils.getRating(sonarQubeProjectSummary.getMaintainabilityRating());
                drawCategoryRatingSection(breakdownIssuesPageContent, severityValueForRating);

                //Activity chart
                drawCategoryActivitySection(pdDocument,
                    breakdownIssuesPageContent,
                    this.configuration.getUserLocale(),
                    this.singleProjectReportData.getSonarQubeProjectSummary().getSonarQubeHistoryMeasure(),
                    "code_smells");

                //Severity section for Category page
                drawCategorySeveritySection(breakdownIssuesPageContent, this.singleProjectReportData.getIssuesBreakdown(), ISSUE_TYPE);

                // draw table and remove from list
                List<SonarQubeIssuesPerRule> subList = sonarQubeIssuesPerRule.subList(0, Math.min(MAX_ROWS_PER_ISSUES_BREAKDOWN_PAGE, sonarQubeIssuesPerRule.size()));

                drawIssueBreakdown(breakdownIssuesPageContent, subList, ISSUE_TYPE, totalPages, pageNumber);

                sonarQubeIssuesPerRule.removeAll(subList);

                //Footer
                ArtworkTool.drawHorizontalReportFooterSection(breakdownIssuesPageContent, currentReportPageNumber, footerImage, this.configuration.getLayout(), this.commonReportLabels, this.fonts);

            }
            //next page
            pageNumber++;
        }
        return currentReportPageNumber;
    }

    /**
     * Draws the boxes of a category page. There is a full-width header band (x 30–810, y 460–520)
     * and three stacked left boxes, 170 wide, for rating (400–450), activity (240–390) and
     * severity totals (80–230). The findings container is on the right (x 210–810, y 80–450). Each
     * box gets a 5-point strip along its top edge, drawn at its top y minus 5, for example 450 − 5
     * = 445.
     */
    protected void generateCategoryLayout(PDPageContentStream contentStream, PDPage page) throws IOException {
        LOGGER.debug("Drawing category section layout...");

        //Set white bg to page
        ArtworkTool.setPageBackgroundColor(contentStream, page, Color.WHITE);

        /* Layout */
        //Main header
        ArtworkTool.drawRectangle(contentStream, 30, 460, 780, 60, CommonReportColors.REPORT_RECTANGLE_COLOR);
        ArtworkTool.drawRectangle(contentStream, 30, 515, 780, 5, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);

        //Left containers
        ArtworkTool.drawRectangle(contentStream, 30, 400, 170, 50, CommonReportColors.REPORT_RECTANGLE_COLOR);
        ArtworkTool.drawRectangle(contentStream, 30, 445, 170, 5, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);
        ArtworkTool.drawRectangle(contentStream, 30, 240, 170, 150, CommonReportColors.REPORT_RECTANGLE_COLOR);
        ArtworkTool.drawRectangle(contentStream, 30, 385, 170, 5, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);
        ArtworkTool.drawRectangle(contentStream, 30, 80, 170, 150, CommonReportColors.REPORT_RECTANGLE_COLOR);
        ArtworkTool.drawRectangle(contentStream, 30, 225, 170, 5, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);

        //Right container
        ArtworkTool.drawRectangle(contentStream, 210, 80, 600, 370, CommonReportColors.REPORT_RECTANGLE_COLOR);
        ArtworkTool.drawRectangle(contentStream, 210, 445, 600, 5, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);

        LOGGER.debug("Category section layout generated OK.");
    }

    /**
     * Fills the header band of a category page. The type string is compared with the enum names
     * BUG, VULNERABILITY and CODE_SMELL to choose the title and icon; any other value draws no
     * title but still draws the five status columns. Each status shows an icon and a label at y
     * 474–475 with its count centred above at y 490. The counts come from the status map that the
     * caller built from the category's full rule list.
     */
    protected void drawCategorySummary(PDPageContentStream contentStream, Map<String, Integer> sonarQubeIssuesByStatusMap, String type) throws IOException {
        LOGGER.debug("Drawing  {} summary  layout...", type);

        /* ISSUE MAIN SUMMARY SECTION */

        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);

        if (SonarQubeIssueType.BUG.name().equals(type)) {
            //LABELS
            ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 11, this.messages.getString("single.project.report.reliability.summary.title"), 55, 500);
            ArtworkTool.drawIcon(contentStream, this.icons.getTypeIcon("bug"), 35, 500, 12, 12);
        } else if (SonarQubeIssueType.VULNERABILITY.name().equals(type)) {
            ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 11, this.messages.getString("single.project.report.security.summary.title"), 55, 500);
            ArtworkTool.drawIcon(contentStream, this.icons.getTypeIcon("vulnerability"), 35, 500, 12, 12);
        } else if (SonarQubeIssueType.CODE_SMELL.name().equals(type)) {
            ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 11, this.messages.getString("single.project.report.maintainability.summary.title"), 55, 500);
            ArtworkTool.drawIcon(contentStream, this.icons.getTypeIcon("code_smell"), 35, 500, 12, 12);
        }

        // OPEN STATUS ICON
        ArtworkTool.drawIcon(contentStream, this.icons.getIssueStatusIcon("OPEN"), 260, 475, 8, 8);

        contentStream.setNonStrokingColor(Color.BLACK);

        //OPEN STATUS LABELS
        ArtworkTool.drawText(contentStream, this.fonts.getLightFont(), 8, this.messages.getString("single.project.open.issue.label"), 272, 474);

        // CONFIRMED STATUS ICON
        ArtworkTool.drawIcon(contentStream, this.icons.getIssueStatusIcon("CONFIRMED"), 368, 475, 10, 10);

        //CONFIRMED STATUS LABELS
        ArtworkTool.drawText(contentStream, this.fonts.getLightFont(), 8, this.messages.getString("single.project.confirmed.issue.label"), 382, 474);

        // REOPENED STATUS ICON
        ArtworkTool.drawIcon(contentStream, this.icons.getIssueStatusIcon("REOPENED"), 488, 475, 8, 8);

        // REOPENED STATUS LABELS
        ArtworkTool.drawText(contentStream, this.fonts.getLightFont(), 8, this.messages.getString("single.project.reopened.issue.label"), 500, 474);

        // RESOLVED STATUS ICON
        ArtworkTool.drawIcon(contentStream, this.icons.getIssueStatusIcon("RESOLVED"), 608, 475, 8, 8);

        //RESOLVED STATUS LABELS
        ArtworkTool.drawText(contentStream, this.fonts.getLightFont(), 8, this.messages.getString("single.project.resolved.issue.label"), 620, 474);

        // CLOSED STATUS ICON
        ArtworkTool.drawIcon(contentStream, this.icons.getIssueStatusIcon("CLOSED"), 728, 475, 8, 8);

        // CLOSED STATUS LABELS
        ArtworkTool.drawText(contentStream, this.fonts.getLightFont(), 8, this.messages.getString("single.project.closed.issue.label"), 740, 474);

        // The user locale is passed with each of the five status keys to getIssueValueByStatus.
        // The same keys are used for the icons above.
        Locale locale = this.configuration.getUserLocale();

        //VALUES
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        //OPEN STATUS
        ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 14, SonarQubeDataUtils.getIssueValueByStatus(sonarQubeIssuesByStatusMap, "OPEN", locale), 282, 490);
        //CONFIRMED STATUS
        ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 14, SonarQubeDataUtils.getIssueValueByStatus(sonarQubeIssuesByStatusMap, "CONFIRMED", locale), 395, 490);
        //REOPENED STATUS
        ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 14, SonarQubeDataUtils.getIssueValueByStatus(sonarQubeIssuesByStatusMap, "REOPENED", locale), 510, 490);
        //RESOLVED STATUS
        ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 14, SonarQubeDataUtils.getIssueValueByStatus(sonarQubeIssuesByStatusMap, "RESOLVED", locale), 630, 490);
        //CLOSED STATUS
        ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 14, SonarQubeDataUtils.getIssueValueByStatus(sonarQubeIssuesByStatusMap, "CLOSED", locale), 750, 490);

        LOGGER.debug("{} summary layout generated OK.", type);
    }

    /**
     * Fills the rating box: the title at y 430 and the rating letter in an 18-radius circle
     * centred at (160, 421), with the letter drawn at 414 to sit near the centre. Callers pass a
     * value that has already gone through ParamsUtils.getRating. It goes through getRating once
     * more here before being used as the key into both color maps.
     */
    protected void drawCategoryRatingSection(PDPageContentStream contentStream, String severity) throws IOException {
        //RATING SECTION

        final String SEVERITY_RATING = ParamsUtils.getRating(severity);

        //RATING ICON TITLE
        ArtworkTool.drawIcon(contentStream, this.icons.getListIcons(), 35, 430, 16, 16);
        //RATING TITLE
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 11, this.messages.getString("single.project.report.rating.label"), 55, 430);
        //RATING
        ArtworkTool.drawCircle(contentStream, 160, 421, 18f, CommonReportColors.getRatingBackGroundColorsMap().get(SEVERITY_RATING));
        contentStream.setNonStrokingColor(CommonReportColors.getRatingTextColorsMap().get(SEVERITY_RATING));
        ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 20, SEVERITY_RATING, 160, 414);
    }

    /**
     * Fills the activity box with a chart of the named history metric. If
     * ParamsUtils.isValidHistoryMeasures rejects the data, it draws a white panel with a centred
     * message instead. generateActivityChartForMetric is only reached when that check passes.
     */
    protected void drawCategoryActivitySection(PDDocument pdDocument,
        PDPageContentStream contentStream,
        Locale locale,
        SonarQubeHistoryMeasure sonarQubeHistoryMeasure,
        String type) throws IOException {
        LOGGER.debug("Drawing  activity section for {} ...", type);

        //ACTIVITY TITLE DATA
        ArtworkTool.drawIcon(contentStream, this.icons.getListIcons(), 35, 370, 16, 16);

        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 11, this.messages.getString("single.project.report.activity.label"), 55, 370);

        //Draw Activity Section
        if (ParamsUtils.isValidHistoryMeasures(sonarQubeHistoryMeasure, type)) {
            // The chart is rendered as a 1250×625 image and scaled into the 160×110 area at (35,
            // 250) on the page.
            BufferedImage chartImage = this.generateActivityChartForMetric(sonarQubeHistoryMeasure, type, locale);
            ArtworkTool.drawImage(pdDocument, contentStream, chartImage, 35, 250, 160, 110);
        } else {
            ArtworkTool.drawRectangle(contentStream, 35, 250, 160, 110, Color.WHITE);
            contentStream.setNonStrokingColor(CommonReportColors.REPORT_NO_ISSUES_FOUND_TEXT_COLOR);
            ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 12, this.messages.getString("single.project.report.no.activity.message"), 110, 305);
        }

        LOGGER.debug("Activity section for {} created OK.", type);
    }

    /**
     * Turns one history metric into a single-series area chart image. The metric key also builds
     * the message key for the chart title: "bugs" becomes "single.project.report.bugs.label", the
     * same key the summary page uses under the bug count.
     */
    protected BufferedImage generateActivityChartForMetric(SonarQubeHistoryMeasure sonarQubeHistoryActivity, String metricType, Locale locale) {
        LOGGER.debug("Generating evolution section for {}...", metricType);
        //transform data
        ActivityReportData reportData = this.generateChartSeriesForMetric(sonarQubeHistoryActivity, metricType);
        //chart parameters
        int width = 1250;
        int height = 625;

        String metricTitle = this.messages.getString("single.project.report." + metricType + ".label");

        //create chart
        return ChartUtils.createAreaChart(width, height, Collections.singletonList(reportData), metricTitle, locale);
    }

    /**
     * Converts the metric's history entries into parallel date and value lists for one blue chart
     * series. Dates are parsed as offset date-times and turned into java.util.Date. Values are
     * parsed with English formats, whatever the user's locale. An empty value becomes 0, while any
     * parse failure drops that point.
     */
    protected ActivityReportData generateChartSeriesForMetric(SonarQubeHistoryMeasure sonarQubeHistoryMeasure, String metricType) {
        Map<String, List<SonarQubeHistoryMetricValue>> data = sonarQubeHistoryMeasure.getHistoryMetricMapValues();
        //init graph series data
        List<SonarQubeHistoryMetricValue> historyMetricValues = data.get(metricType);
        List<Date> metricChartDates = new ArrayList<>();
        List<Number> metricChartValues = new ArrayList<>();
        for (SonarQubeHistoryMetricValue metricValue : historyMetricValues) {
            try {
                LOGGER.debug("ORIGINAL (Date, Value) : ({},{})", metricValue.getDate(), metricValue.getValue());
                // A date that does not parse throws before anything is added. It is caught below
                // along with the number parse failures.
                OffsetDateTime offsetDateTime = DateUtils.parseOffsetDateTime(metricValue.getDate());
                Date date = Date.from(offsetDateTime.toInstant());
                //parse values using the English number format
                Number number = 0;
                // Blank or missing values keep the default 0 and still produce a point, so a gap
                // in the data is plotted as zero.
                if (ParamsUtils.hasValue(metricValue.getValue())) {
                    // Percentage-like metrics use NumberFormat.getInstance(Locale.ENGLISH), which
                    // reads "." as the decimal point and "," as grouping: "12.5" becomes 12.5 and
                    // "1,234.5" becomes 1234.5. Other metrics are parsed with
                    // FormatUtils.getNumber(Locale.ENGLISH).
                    if ("coverage".equals(metricType) || "duplicated_lines_density".equals(metricType) ||
                        "sqale_debt_ratio".equals(metricType)) {
                        number = NumberFormat.getInstance(Locale.ENGLISH).parse(metricValue.getValue());
                    } else {
                        number = FormatUtils.getNumber(Locale.ENGLISH).parse(metricValue.getValue());
                    }
                }
                // The date is added only with its parsed value, so a point that throws is skipped whole.
                metricChartDates.add(date);
                metricChartValues.add(number);
                LOGGER.debug("PARSED   (Date, Value) : ({},{})", date, number);
            } catch (Exception e) {
                // Catching Exception covers both date and number parse failures. The point is
                // logged and skipped, and the loop continues with the next entry.
                LOGGER.warn("Error parsing value to generate activity graph point ({},{}) : {}", metricValue.getDate(), metricValue.getValue(), e.getMessage());
            }
        }
        // metricType also serves as the series name, and the blue line and fill colors come from
        // ChartUtils.
        return new ActivityReportData(metricType, metricChartDates, metricChartValues, ChartUtils.LINE_COLOR_BLUE, ChartUtils.FILL_COLOR_BLUE);
    }

    /**
     * Fills the severity box with the five totals for one issue type, in rows at y 190, 150 and
     * 110, each count 20 points below its label. The title key is built from the issue type's
     * string form, followed by the shared "findings by severity" label. Totals come from the whole
     * issues breakdown stored on the report data, not from the paginated rule list, so they are
     * the same on every page of a category.
     */
    protected void drawCategorySeveritySection(PDPageContentStream contentStream, SonarQubeIssuesBreakdown sonarQubeIssuesBreakdown, SonarQubeIssueType issueType) throws IOException {
        LOGGER.debug("Generating Issues by severity section...");

        //ISSUE SUMMARY BY SEVERITY

        ArtworkTool.drawIcon(contentStream, this.icons.getListIcons(), 35, 210, 16, 16);

        /*Issues by severity*/
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 9,
            this.messages.getString("single.project.report.severity." + issueType + ".label") + " " + this.messages.getString("single.project.report.findings.by.severity.label"), 53, 210);

        // Black is used for all labels and totals in this box. Each total is the formatted string
        // returned by one of the getTotal…Issues helpers below.
        contentStream.setNonStrokingColor(Color.BLACK);

        /*Totals*/

        /*First row*/
        //ISSUE RATING BREAKDOWN
        ArtworkTool.drawIcon(contentStream, this.icons.getSeverityIcon("BLOCKER"), 38, 190, 12, 12);
        //ISSUE RATING BREAKDOWN LABELS
        ArtworkTool.drawText(contentStream, this.fonts.getLightFont(), 10, this.messages.getString("single.project.report.blocker.title"), 58, 190);
        //TOTALS BLOCKER
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 18, getTotalBlockerIssues(sonarQubeIssuesBreakdown, issueType), 58, 170);

        //ISSUE RATING BREAKDOWN
        ArtworkTool.drawIcon(contentStream, this.icons.getSeverityIcon("CRITICAL"), 123, 190, 12, 12);
        //ISSUE RATING BREAKDOWN LABELS
        ArtworkTool.drawText(contentStream, this.fonts.getLightFont(), 10, this.messages.getString("single.project.report.critical.title"), 143, 190);
        //TOTALS CRITICAL
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 18, getTotalCriticalIssues(sonarQubeIssuesBreakdown, issueType), 143, 170);

        /*Second row*/
        //ISSUE RATING BREAKDOWN
        ArtworkTool.drawIcon(contentStream, this.icons.getSeverityIcon("MAJOR"), 38, 150, 12, 12);
        //ISSUE RATING BREAKDOWN LABELS
        ArtworkTool.drawText(contentStream, this.fonts.getLightFont(), 10, this.messages.getString("single.project.report.major.title"), 58, 150);
        //TOTALS MAJOR
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 18, getTotalMajorIssues(sonarQubeIssuesBreakdown, issueType), 58, 130);

        //ISSUE RATING BREAKDOWN
        ArtworkTool.drawIcon(contentStream, this.icons.getSeverityIcon("MINOR"), 123, 150, 12, 12);
        //ISSUE RATING BREAKDOWN LABELS
        ArtworkTool.drawText(contentStream, this.fonts.getLightFont(), 10, this.messages.getString("single.project.report.minor.title"), 143, 150);
        //TOTALS MINOR
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 18, getTotalMinorIssues(sonarQubeIssuesBreakdown, issueType), 143, 130);

        /*Third row*/
        //ISSUE RATING BREAKDOWN
        ArtworkTool.drawIcon(contentStream, this.icons.getSeverityIcon("INFO"), 38, 110, 12, 12);
        //ISSUE RATING BREAKDOWN LABELS
        ArtworkTool.drawText(contentStream, this.fonts.getLightFont(), 10, this.messages.getString("single.project.report.info.title"), 58, 110);
        //TOTALS INFO
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 18, getTotalInfoIssues(sonarQubeIssuesBreakdown, issueType), 58, 90);

        LOGGER.debug("Issues by severity section generated OK.");
    }

    /**
     * Picks the blocker total that matches the issue type and formats it with the number format
     * from FormatUtils for the user's locale. A null total, or an issue type other than BUG,
     * VULNERABILITY and CODE_SMELL, gives "0". The four sibling methods below follow the same
     * pattern for the other severities.
     */
    protected String getTotalBlockerIssues(SonarQubeIssuesBreakdown sonarQubeIssuesBreakdown, SonarQubeIssueType issueType) {
        // Starting from "0" covers issue types that match no case in the switch.
        String totalIssues = "0";
        NumberFormat formatter = FormatUtils.getNumber(configuration.getUserLocale());
        switch (issueType) {
            case BUG:
                // With 1234 blocker bugs, the result is 1234 run through the locale formatter.
                // With no value it becomes "0", which is written the same in every locale.
                totalIssues = sonarQubeIssuesBreakdown.getTotalBlockerBugsIssues() != null ? formatter.format(sonarQubeIssuesBreakdown.getTotalBlockerBugsIssues()) : "0";
            break;
            case VULNERABILITY:
                totalIssues = sonarQubeIssuesBreakdown.getTotalBlockerVulnerabilitiesIssues() != null ? formatter.format(sonarQubeIssuesBreakdown.getTotalBlockerVulnerabilitiesIssues()) : "0";
            break;
            case CODE_SMELL:
                totalIssues = sonarQubeIssuesBreakdown.getTotalBlockerCodeSmellsIssues() != null ? formatter.format(sonarQubeIssuesBreakdown.getTotalBlockerCodeSmellsIssues()) : "0";
            break;
        }
        return totalIssues;
    }

    /**
     * Same selection and formatting as getTotalBlockerIssues, for critical totals; null or an
     * unmatched type gives "0".
     */
    protected String getTotalCriticalIssues(SonarQubeIssuesBreakdown sonarQubeIssuesBreakdown, SonarQubeIssueType issueType) {
        String totalIssues = "0";
        NumberFormat formatter = FormatUtils.getNumber(configuration.getUserLocale());
        switch (issueType) {
            case BUG:
                totalIssues = sonarQubeIssuesBreakdown.getTotalCriticalBugsIssues() != null ? formatter.format(sonarQubeIssuesBreakdown.getTotalCriticalBugsIssues()) : "0";
            break;
            case VULNERABILITY:
                totalIssues = sonarQubeIssuesBreakdown.getTotalCriticalVulnerabilitiesIssues() != null ? formatter.format(sonarQubeIssuesBreakdown.getTotalCriticalVulnerabilitiesIssues()) : "0";
            break;
            case CODE_SMELL:
                totalIssues = sonarQubeIssuesBreakdown.getTotalCriticalCodeSmellsIssues() != null ? formatter.format(sonarQubeIssuesBreakdown.getTotalCriticalCodeSmellsIssues()) : "0";
            break;
        }
        return totalIssues;
    }

    /**
     * Same selection and formatting as getTotalBlockerIssues, for major totals; null or an
     * unmatched type gives "0".
     */
    protected String getTotalMajorIssues(SonarQubeIssuesBreakdown sonarQubeIssuesBreakdown, SonarQubeIssueType issueType) {
        String totalIssues = "0";
        NumberFormat formatter = FormatUtils.getNumber(configuration.getUserLocale());
        switch (issueType) {
            case BUG:
                totalIssues = sonarQubeIssuesBreakdown.getTotalMajorBugsIssues() != null ? formatter.format(sonarQubeIssuesBreakdown.getTotalMajorBugsIssues()) : "0";
            break;
            case VULNERABILITY:
                totalIssues = sonarQubeIssuesBreakdown.getTotalMajorVulnerabilitiesIssues() != null ? formatter.format(sonarQubeIssuesBreakdown.getTotalMajorVulnerabilitiesIssues()) : "0";
            break;
            case CODE_SMELL:
                totalIssues = sonarQubeIssuesBreakdown.getTotalMajorCodeSmellsIssues() != null ? formatter.format(sonarQubeIssuesBreakdown.getTotalMajorCodeSmellsIssues()) : "0";
            break;
        }
        return totalIssues;
    }

    /**
     * Same selection and formatting as getTotalBlockerIssues, for minor totals; null or an
     * unmatched type gives "0".
     */
    protected String getTotalMinorIssues(SonarQubeIssuesBreakdown sonarQubeIssuesBreakdown, SonarQubeIssueType issueType) {
        String totalIssues = "0";
        NumberFormat formatter = FormatUtils.getNumber(configuration.getUserLocale());
        switch (issueType) {
            case BUG:
                totalIssues = sonarQubeIssuesBreakdown.getTotalMinorBugsIssues() != null ? formatter.format(sonarQubeIssuesBreakdown.getTotalMinorBugsIssues()) : "0";
            break;
            case VULNERABILITY:
                totalIssues = sonarQubeIssuesBreakdown.getTotalMinorVulnerabilitiesIssues() != null ? formatter.format(sonarQubeIssuesBreakdown.getTotalMinorVulnerabilitiesIssues()) : "0";
            break;
            case CODE_SMELL:
                totalIssues = sonarQubeIssuesBreakdown.getTotalMinorCodeSmellsIssues() != null ? formatter.format(sonarQubeIssuesBreakdown.getTotalMinorCodeSmellsIssues()) : "0";
            break;
        }
        return totalIssues;
    }

    /**
     * Same selection and formatting as getTotalBlockerIssues, for info totals; null or an
     * unmatched type gives "0".
     */
    protected String getTotalInfoIssues(SonarQubeIssuesBreakdown sonarQubeIssuesBreakdown, SonarQubeIssueType issueType) {
        String totalIssues = "0";
        NumberFormat formatter = FormatUtils.getNumber(configuration.getUserLocale());
        switch (issueType) {
            case BUG:
                totalIssues = sonarQubeIssuesBreakdown.getTotalInfoBugsIssues() != null ? formatter.format(sonarQubeIssuesBreakdown.getTotalInfoBugsIssues()) : "0";
            break;
            case VULNERABILITY:
                totalIssues = sonarQubeIssuesBreakdown.getTotalInfoVulnerabilitiesIssues() != null ? formatter.format(sonarQubeIssuesBreakdown.getTotalInfoVulnerabilitiesIssues()) : "0";
            break;
            case CODE_SMELL:
                totalIssues = sonarQubeIssuesBreakdown.getTotalInfoCodeSmellsIssues() != null ? formatter.format(sonarQubeIssuesBreakdown.getTotalInfoCodeSmellsIssues()) : "0";
            break;
        }
        return totalIssues;
    }

    /**
     * Draws the findings table for one page: the title, a white wrapper sized to the rows, an
     * optional "(page/total)" marker, column headers at y 400, and the rows. An empty list draws
     * the no-issues panel instead, which is the single page drawn for an empty category.
     */
    protected void drawIssueBreakdown(PDPageContentStream contentStream, List<SonarQubeIssuesPerRule> sonarQubeIssues, SonarQubeIssueType issueType, int totalPages, int pageNumber)
        throws IOException {
        LOGGER.debug("Generating issue breakdown for {} ...", issueType.issueTypeName);

        //rectangle wrapper height: header row plus one row per issue
        final float RECT_WRAP_H = 20 + (sonarQubeIssues.size() * ISSUE_BREAKDOWN_ROW_HEIGHT);
        final float TABLE_HEADER_FONT_SIZE = 7f;

        //draw title
        ArtworkTool.drawIcon(contentStream, this.icons.getListIcons(), 220, 430, 16, 16);
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 11, this.messages.getString("single.project.report.findings.title"), 240, 430);

        // The wrapper grows down from y 420. Fifteen rows give 320 and span y 100–420, and three
        // rows give 80 and span 340–420. With no rows it is only the 20-point strip at 400–420,
        // and drawNoIssuesFoundMessage then covers 100–400.
        ArtworkTool.drawRectangle(contentStream, 220, 420 - RECT_WRAP_H, 580, RECT_WRAP_H, Color.WHITE);

        if (!sonarQubeIssues.isEmpty()) {

            // The marker is drawn only when the category needs more than one page, for example
            // "(2/3)" on the second of three.
            if (totalPages > 1) {
                //Draw pagination
                contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
                ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 12, "(" + pageNumber + "/" + totalPages + ")", 760, 430);
            }

            //Table Header
            contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
            // The header x positions (230 severity, 270 rule, 680 type, 710 language, 760 issues)
            // line up with the row contents drawn at 240, 270, 685, 720 and 770.
            ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), TABLE_HEADER_FONT_SIZE,
                this.messages.getString("single.project.issue.breakdown.severity.label"), 230, 400);
            ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), TABLE_HEADER_FONT_SIZE,
                this.messages.getString("single.project.issue.breakdown.rule.label"), 270, 400);
            ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), TABLE_HEADER_FONT_SIZE,
                this.messages.getString("single.project.issue.breakdown.type.label"), 680, 400);
            ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), TABLE_HEADER_FONT_SIZE,
                this.messages.getString("single.project.issue.breakdown.language.label"), 710, 400);
            ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), TABLE_HEADER_FONT_SIZE,
                this.messages.getString("single.project.issue.breakdown.issues.label"), 760, 400);

            //TABLE CONTENT
            drawIssueBreakdownRows(contentStream, sonarQubeIssues);

        } else {
            /*No issues found*/
            drawNoIssuesFoundMessage(contentStream);
        }
        LOGGER.debug("Issue breakdown OK for {}", issueType.issueTypeName);
    }

    /**
     * Draws one 20-point row per rule. The first row's bottom is at y 370 and each following row
     * is 20 lower, so the 15th sits at 90. Backgrounds alternate through
     * ArtworkTool.changeRowColor, starting from the grey row color. Icons and text are drawn 7
     * points above the row's bottom.
     */
    protected void drawIssueBreakdownRows(PDPageContentStream contentStream, List<SonarQubeIssuesPerRule> sonarQubeIssues) throws IOException {
        final float TABLE_CONTENT_FONT_SIZE = 7f;
        final float ICON_WIDTH_HEIGHT_SMALL = 8f;
        final float ICON_Y_OFFSET = 7f;

        float contentFirstLinePosY = 370f;
        float tableRowHeight = ISSUE_BREAKDOWN_ROW_HEIGHT;
        Color bgColor = CommonReportColors.REPORT_ISSUE_BREAKDOWN_GREY_ROW_COLOR;
        //data
        for (SonarQubeIssuesPerRule sonarQubeIssuesPerRule : sonarQubeIssues) {
            //draw row bg
            ArtworkTool.drawRectangle(contentStream, 220, contentFirstLinePosY, 580, tableRowHeight, bgColor);
            // The next row's color is computed right after this row's background is drawn, so rows
            // alternate whatever their content.
            bgColor = ArtworkTool.changeRowColor(bgColor);
            float rowContentPosY = contentFirstLinePosY + ICON_Y_OFFSET;
            //Severity
            ArtworkTool.drawIcon(contentStream, this.icons.getSeverityIcon(sonarQubeIssuesPerRule.getSeverity().name()), 240, rowContentPosY, ICON_WIDTH_HEIGHT_SMALL,
                ICON_WIDTH_HEIGHT_SMALL);
            //Message
            contentStream.setNonStrokingColor(Color.BLACK);
            // Severity and type icons are looked up by the enum constant names. Messages are
            // abbreviated to MAX_RULE_DESCRIPTION_LENGTH, and the message column runs from x 270
            // up to the type icon at 685.
            ArtworkTool.drawText(contentStream, this.fonts.getLightFont(), TABLE_CONTENT_FONT_SIZE,
                StringUtils.abbreviate(sonarQubeIssuesPerRule.getRuleMessage(), MAX_RULE_DESCRIPTION_LENGTH),
                270, rowContentPosY);
            //Type
            ArtworkTool.drawIcon(contentStream, this.icons.getTypeIcon(sonarQubeIssuesPerRule.getRuleType().name()), 685, rowContentPosY,
                ICON_WIDTH_HEIGHT_SMALL, ICON_WIDTH_HEIGHT_SMALL);
            //Lang
            ArtworkTool.drawText(contentStream, this.fonts.getLightFont(), TABLE_CONTENT_FONT_SIZE, sonarQubeIssuesPerRule.getRuleLanguage(), 720, rowContentPosY);
            //NUMBER OF ISSUES
            ArtworkTool.drawCenterText(contentStream, this.fonts.getLightFont(), TABLE_CONTENT_FONT_SIZE, String.valueOf(sonarQubeIssuesPerRule.getIssueCount()), 770,
                rowContentPosY);
            //line height
            contentFirstLinePosY -= tableRowHeight;
        }
    }

    /**
     * Covers the table area (x 220–800, y 100–400) with white and centres the message at x 520 and
     * y 100 + 300 / 2 = 250.
     */
    protected void drawNoIssuesFoundMessage(PDPageContentStream contentStream) throws IOException {
        float height = 300f;
        float posY = 100f;
        //white cell
        ArtworkTool.drawRectangle(contentStream, 220, posY, 580, height, Color.WHITE);
        contentStream.setNonStrokingColor(CommonReportColors.REPORT_NO_ISSUES_FOUND_TEXT_COLOR);
        ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 14, this.messages.getString("single.project.no.issues.found.label"), 520, posY + height / 2);
    }

    /**
     * Draws the security review page's boxes. There is the same header band as on category pages,
     * plus one full-width container (x 30–810, y 70–380) whose 5-point top strip is at 375.
     */
    protected void generateSecurityReviewLayout(PDPageContentStream contentStream, PDPage page) throws IOException {
        LOGGER.debug("Generating Security Review page layout...");

        //Set white bg to page
        ArtworkTool.setPageBackgroundColor(contentStream, page, Color.WHITE);

        /*Layout*/
        //Main header
        ArtworkTool.drawRectangle(contentStream, 30, 460, 780, 60, CommonReportColors.REPORT_RECTANGLE_COLOR);
        ArtworkTool.drawRectangle(contentStream, 30, 515, 780, 5, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);

        //Main container
        ArtworkTool.drawRectangle(contentStream, 30, 70, 780, 310, CommonReportColors.REPORT_RECTANGLE_COLOR);
        ArtworkTool.drawRectangle(contentStream, 30, 375, 780, 5, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);

        LOGGER.debug("Security Review page layout generated OK.");
    }

    /**
     * Fills the header band of the security review page with four status columns 120 points apart.
     * Icons are at x 250, 370, 490 and 610, with labels and counts 40 points to the right, and the
     * rating circle is at (755, 480). The first column's count is the project's total hotspot
     * measure, while the other three count hotspots by resolution in the breakdown. The two
     * description blocks sit below the band at y 440 and 400.
     */
    protected void drawSecurityReviewSummarySection(PDPageContentStream contentStream, String securityReviewRating, String securityHotspots,
        SonarQubeHotspotsBreakdown sonarQubeHotspotsBreakdown) throws IOException {
        LOGGER.debug("Generating Security Review page summary section...");

        //SECTION TITLE
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawIcon(contentStream, this.icons.getTypeIcon("hotspot"), 35, 500, 12, 12);
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 11, this.messages.getString("single.project.report.security.review.summary.label"), 53, 500);

        //TO REVIEW
        ArtworkTool.drawIcon(contentStream, this.icons.getSecurityReviewStatusIcon("TO_REVIEW"), 250, 480, 28f, 28f);
        //ACKNOWLEDGED
        ArtworkTool.drawIcon(contentStream, this.icons.getSecurityReviewStatusIcon("ACKNOWLEDGED"), 370, 480, 32f, 32f);
        //SAFE
        ArtworkTool.drawIcon(contentStream, this.icons.getSecurityReviewStatusIcon("SAFE"), 490, 480, 32f, 32f);
        //FIXED
        ArtworkTool.drawIcon(contentStream, this.icons.getSecurityReviewStatusIcon("FIXED"), 610, 480, 32f, 32f);

        //RATING
        final String SEVERITY_RATING = ParamsUtils.getRating(securityReviewRating);
        ArtworkTool.drawCircle(contentStream, 755, 480, 16f, CommonReportColors.getRatingBackGroundColorsMap().get(SEVERITY_RATING));
        contentStream.setNonStrokingColor(CommonReportColors.getRatingTextColorsMap().get(SEVERITY_RATING));
        ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 20, SEVERITY_RATING, 755, 473);

        /*Description*/

        //Severity columns content
        contentStream.setNonStrokingColor(Color.BLACK);

        //TO REVIEW
        ArtworkTool.drawText(contentStream, this.fonts.getLightFont(), 10, this.messages.getString("single.project.report.to.review.label"), 290, 500);
        //ACKNOWLEDGED
        ArtworkTool.drawText(contentStream, this.fonts.getLightFont(), 10, this.messages.getString("single.project.report.confirmed.label"), 410, 500);
        //SAFE
        ArtworkTool.drawText(contentStream, this.fonts.getLightFont(), 10, this.messages.getString("single.project.report.safe.label"), 530, 500);
        //FIXED
        ArtworkTool.drawText(contentStream, this.fonts.getLightFont(), 10, this.messages.getString("single.project.report.fixed.label"), 650, 500);
        //RATING
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 9, this.messages.getString("single.project.report.rating.label"), 755, 502);
        contentStream.setNonStrokingColor(Color.BLACK);

        // Hotspots are counted by resolution from the per-category breakdown. ACKNOWLEDGED, SAFE
        // and FIXED are then looked up by name, with the user locale.
        Map<String, Integer> hotspotsByResolutionMap = SonarQubeDataUtils.getSecurityHotspotsByResolution(sonarQubeHotspotsBreakdown.getSonarQubeHotspotsPerCategoriesByPriority());

        /*TOTALS*/

        String totalHotspots = ParamsUtils.getStringValueForReport(securityHotspots);
        Locale locale = this.configuration.getUserLocale();

        //SECURITY_HOTSPOTS TO REVIEW
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 18, totalHotspots, 290, 478);
        //ACKNOWLEDGED SECURITY_HOTSPOTS
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 18, SonarQubeDataUtils.getIssueValueByStatus(hotspotsByResolutionMap, "ACKNOWLEDGED", locale), 410, 478);
        //SAFE SECURITY_HOTSPOTS
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 18, SonarQubeDataUtils.getIssueValueByStatus(hotspotsByResolutionMap, "SAFE", locale), 530, 478);
        //FIXED SECURITY_HOTSPOTS
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 18, SonarQubeDataUtils.getIssueValueByStatus(hotspotsByResolutionMap, "FIXED", locale), 650, 478);

        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);

        /*DESCRIPTION*/
        ArtworkTool.drawTextBlock(contentStream, this.fonts.getLightFont(), 9, this.messages.getString("single.project.security.review.description.page.line.1"), 50, 440, 2, 200);
        ArtworkTool.drawTextBlock(contentStream, this.fonts.getLightFont(), 9, this.messages.getString("single.project.security.review.description.page.line.2"), 50, 400, 2, 200);

        LOGGER.debug("Security Review page summary section generated OK.");
    }

    /**
     * Draws the hotspot table title. Below it comes either a white table with headers at y 325 and
     * the category rows, or the no-hotspots panel when the map is empty.
     */
    protected void drawSecurityReviewMainSection(PDPageContentStream contentStream, Map<String, List<SonarQubeHotspotsPerCategory>> securityHotspotsMap) throws IOException {
        /**
         * Hot-spots section data
         */
        //SECTION TITLE
        ArtworkTool.drawIcon(contentStream, this.icons.getListIcons(), 40, 357, 16, 16);
        ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), 11, this.messages.getString("single.project.security.hotspots.to.review.title"), 60, 357);

        if (securityHotspotsMap.size() > 0) {

            // The table height is 30 for the header plus 20 per drawn category, and it grows
            // downward from y=340. Example: 4 categories give 110, spanning y 230 to 340.
            float hotspotsDetailsTableHeight = 30 + Math.min(securityHotspotsMap.size(), MAX_ROWS_PER_HOTSPOTS_BREAKDOWN_PAGE) * SECURITY_HOTSPOTS_ROW_HEIGHT;

            ArtworkTool.drawRectangle(contentStream, 40, 340 - hotspotsDetailsTableHeight, 760, hotspotsDetailsTableHeight, Color.WHITE);

            final float HEADER_SIZE = 9f;

            // The header x positions 60, 115, 600 and 720 match the row contents drawn at 53, 115,
            // 605 and 740 in drawSecurityHotspots.
            contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
            //PRIORITY COLUMN
            ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), HEADER_SIZE, this.messages.getString("single.project.security.hotspots.priority.label"), 60, 325);

            //CATEGORY COLUMN
            ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), HEADER_SIZE, this.messages.getString("single.project.security.hotspots.category.label"), 115, 325);

            //TYPE COLUMN
            ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), HEADER_SIZE, this.messages.getString("single.project.security.hotspots.type.label"), 600, 325);

            //SECURITY HOTSPOTS COLUMN
            ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), HEADER_SIZE, this.messages.getString("single.project.security.hotspots.label"), 720, 325);

            //Hotspots info
            drawSecurityHotspots(contentStream, securityHotspotsMap);
        } else {
            drawNoSecurityHotspotsMessage(contentStream);
        }
    }

    /**
     * Draws one row per category in the map's iteration order, up to
     * MAX_ROWS_PER_HOTSPOTS_BREAKDOWN_PAGE. Further categories are not shown, and no continuation
     * page is added. Rows start at y 305 and step down 18, so the 12th is at 107. Each row shows
     * the priority of the category's first hotspot, the display label of the category, and the
     * number of hotspots in its list.
     */
    protected void drawSecurityHotspots(PDPageContentStream contentStream, Map<String, List<SonarQubeHotspotsPerCategory>> securityHotspotsMap) throws IOException {
        AtomicReference<Float> firstLineYPos = new AtomicReference<>(305f);

        final float TABLE_LABEL_SIZE = 10f;
        final float PRIORITY_ICON_PRIORITY_WIDTH = 46f;
        final float PRIORITY_ICON_PRIORITY_HEIGTH = 15f;

        int rowsCount = 0;

        for (Map.Entry<String, List<SonarQubeHotspotsPerCategory>> entry : securityHotspotsMap.entrySet()) {

            //Check if max rows limit is reached
            if (rowsCount >= MAX_ROWS_PER_HOTSPOTS_BREAKDOWN_PAGE) break;

            // The row limit is checked before any drawing, so 15 categories give 12 rows and 3
            // left out.
            String hotspotCategory = entry.getKey();
            List<SonarQubeHotspotsPerCategory> hotspotList = securityHotspotsMap.get(hotspotCategory);

            // The first element's priority stands for the whole category, so each list has to be
            // non-empty; an empty list would throw IndexOutOfBoundsException here.
            String priority = hotspotList.get(0).getPriority();
            // The raw category key from the map is turned into display text by
            // SonarQubeHotspotCategory.getHotspotCategory.
            String hotspotCategoryLabel = SonarQubeHotspotCategory.getHotspotCategory(hotspotCategory);
            // The count is the list size, not a stored total: a category with 3 hotspot entries
            // shows "3".
            String totalHotspotsInCategory = String.valueOf(hotspotList.size());

            //PRIORITY
            ArtworkTool.drawIcon(contentStream, this.icons.getPriorityIcon(priority), 53, firstLineYPos.get(), PRIORITY_ICON_PRIORITY_WIDTH, PRIORITY_ICON_PRIORITY_HEIGTH);
            //CATEGORY
            contentStream.setNonStrokingColor(Color.BLACK);
            ArtworkTool.drawText(contentStream, this.fonts.getBoldFont(), TABLE_LABEL_SIZE, hotspotCategoryLabel, 115, firstLineYPos.get());
            //HOTSPOT TYPE ICON
            ArtworkTool.drawIcon(contentStream, this.icons.getTypeIcon("hotspot"), 605, firstLineYPos.get(), 12, 12);
            //NUMBER OF ISSUES
            ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), TABLE_LABEL_SIZE, totalHotspotsInCategory, 740, firstLineYPos.get());

            firstLineYPos.updateAndGet(v -> v - 18);
            rowsCount++;
        }
    }

    /**
     * Covers the table area (x 40–800, y 80–340) with white and centres the message at (420, 210),
     * the middle of that area.
     */
    protected void drawNoSecurityHotspotsMessage(PDPageContentStream contentStream) throws IOException {
        ArtworkTool.drawRectangle(contentStream, 40, 80, 760, 260, Color.WHITE);
        contentStream.setNonStrokingColor(CommonReportColors.REPORT_NO_ISSUES_FOUND_TEXT_COLOR);
        ArtworkTool.drawCenterText(contentStream, this.fonts.getBoldFont(), 14, this.messages.getString("single.project.no.security.hotspots.found.label"), 420, 210);
    }

    /**
     * Returns the breakdown's per-category map when ParamsUtils.mapHasValue accepts it. Otherwise
     * it returns a new empty HashMap, which makes the security review page show the no-hotspots
     * panel.
     */
    protected Map<String, List<SonarQubeHotspotsPerCategory>> getSonarqubeHotspotsPerCategoryMap(SonarQubeHotspotsBreakdown sonarQubeHotspotsBreakdown) {
        Map<String, List<SonarQubeHotspotsPerCategory>> securityHotspotsMap = new HashMap<>();
        if (ParamsUtils.mapHasValue(sonarQubeHotspotsBreakdown.getSonarQubeHotspotsPerCategoriesByPriorityMap())) {
            securityHotspotsMap = sonarQubeHotspotsBreakdown.getSonarQubeHotspotsPerCategoriesByPriorityMap();
        }
        return securityHotspotsMap;
    }

    @Override
    protected String getResourceBundleName() {
        // Uses the runtime class's simple name as the bundle name, here "SingleProjectReport". A
        // subclass would look up a bundle under its own name.
        return getClass().getSimpleName();
    }

}
