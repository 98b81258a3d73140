/*
 * Renders a five-page portrait A4 PDF that summarises many analysed projects. The first page holds
 * size, project counts, the quality gate split, rating distributions, overall counts and issues by
 * severity; reliability, security, security-review and maintainability detail pages follow.
 * generate checks the incoming data and stores it in overviewReportData, and the private drawing
 * helpers read that field along with the inherited configuration, fonts, icons and messages. Every
 * page follows the same order: layout shapes, then header, content, footer image, page number and
 * footer stats, all inside one content stream. Coordinates are absolute PDF points from the
 * bottom-left corner, and locale-formatted count strings are parsed with the user's locale,
 * logging parse failures instead of aborting the page.
 */
package es.bravofen.report.manager.pdf;

import es.bravofen.report.manager.configuration.ReportConfiguration;
import es.bravofen.report.manager.configuration.ReportLayout;
import es.bravofen.report.manager.data.OverviewReportData;
import es.bravofen.report.manager.utils.ArtworkTool;
import es.bravofen.report.manager.utils.DocumentUtils;
import es.lornelio.api.SonarQubeHotspotCategory;
import es.lornelio.api.SonarQubeHotspotsPerCategory;
import es.lornelio.api.SonarQubeOverviewSummary;
import es.lornelio.utils.FormatUtils;
import es.lornelio.utils.MapUtil;

import java.awt.Color;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.sonarqube.ws.Rules;

/**
 * Extends Report and draws with its inherited configuration, data, images, icons, fonts and
 * messages members. Only the portrait layout is produced, as a fixed five-page sequence whose page
 * numbers come from a counter in generate.
 */
public class OverviewSummaryReport extends Report {

    private static final Logger LOGGER = LoggerFactory.getLogger(OverviewSummaryReport.class);
    public static final String LABEL_EVOLUTION_HEADER_PREFIX = "overview.pdf.evolution.header.";
    /**
     * Message keys shared by the detail-page header values and the summary-page captions, so both
     * kinds of page show the same branch and date captions.
     */
    public static final String LABEL_BRANCH_NAME_KEY = "overview.pdf.branch.name.label";
    public static final String LABEL_REPORT_DATE_KEY = "overview.pdf.report.date.label";

    /**
     * Starts as an empty instance so the field is never null before generate runs. generate
     * replaces it with the caller's data, and every drawing helper below reads the replaced value,
     * so they must only be called after that assignment.
     */
    private OverviewReportData overviewReportData = new OverviewReportData();

    /**
     * Validates the data, then builds each page in a fixed order, opening and closing one content
     * stream at a time; the license watermark is applied only after all five pages exist. An
     * IOException from any drawing step propagates and stops generation, and the pages already
     * added stay in the document.
     */
    @Override
    public void generate(PDDocument document) throws IOException {

        // Both images are resolved once, before the data check, and reused on all five pages.
        PDImageXObject headerImage = images.getHeaderImage(configuration.getHeaderImage());
        PDImageXObject footerImage = images.getFooterImage(configuration.getFooterImage());

        // instanceof is false for null as well as for any other report data type, so both cases
        // end in InvalidObjectException before any page is added to the document.
        if (data instanceof OverviewReportData) {
            overviewReportData = (OverviewReportData) data;
        } else {
            throw new InvalidObjectException("Data provided does not match this report type or is empty!");
        }

        // The horizontal check comes before any page is created, so choosing that layout throws
        // UnsupportedOperationException and leaves the document untouched.
        if (configuration.getLayout().equals(ReportLayout.HORIZONTAL)) {
            throw new UnsupportedOperationException("Horizontal layout for Overview Report is not implemented yet!");
        } else {
            // Post-incremented after each page's number is drawn, so the five pages are numbered 1
            // to 5 in the order they are added.
            int pageNumber = 1;
            // Make and add a blank sheet to the PDDocument
            PDPage page = new PDPage(PDRectangle.A4);
            // The page must be in the document before a content stream is opened on it.
            document.addPage(page);

            // Create content stream for the above blank sheet
            int xMargin = 30;
            // Footer stats sit inside the white footer band drawn from y 10 to 45; the version
            // line is 6 points above the creation date line.
            int creationDateY = 24;
            int versionY = 30;
            // try-with-resources closes the stream at the end of the block, which finishes this
            // page's content before the next page's stream is opened.
            try (PDPageContentStream stream = new PDPageContentStream(document, page)) {

                // Creating basics layout of overview summary page
                generateOverviewReportSummaryLayout(stream, page);

                // The summary page uses the header overload without an icon, so its title is
                // right-aligned at x 550, the end of the header rule.
                generateHeader(stream, headerImage, messages.getString("overview.pdf.breakdown.overview.header"));

                // ~~~~~  MAIN VALUES ~~~~~
                generateMainValues(stream, overviewReportData.getOverviewSummary());

                // ~~~~~  MAIN QUALITY RATINGS DISTRIBUTIONS ~~~~~
                generateMainRatings(stream, overviewReportData.getOverviewSummary());

                // ~~~~~  OVERALL  ~~~~~
                generateOverallSection(stream, overviewReportData.getOverviewSummary());

                // Unlike the calls above, this section takes no summary argument; it reads the
                // issue totals from overviewReportData.getIssuesBreakdown().
                generateIssuesBySeveritySummary(stream);

                // Draw footer
                ArtworkTool.drawFooterImage(stream, footerImage);

                // Footer items are drawn after the body so they land on top of the footer
                // rectangle painted in the layout step.
                generatePageNumber(stream, pageNumber++);

                // Adding stats (creation date and SQ version
                ArtworkTool.drawReportCreationDateToFooter(stream,
                        fonts.getLightItalicFont(), messages, xMargin, creationDateY );
                // Version and edition come from the report data, not from the configuration.
                ArtworkTool.drawSonarQubeVersion(stream,
                        fonts.getBoldItalicFont(),
                        overviewReportData.getSonarVersion(), overviewReportData.getSonarEdition(),
                        xMargin, versionY);
            }

            // Make and add a blank sheet to the PDDocument
            PDPage reliabilityReportPage = new PDPage(PDRectangle.A4);
            // Reliability page: bugs grouped by severity, one table row per rule.
            document.addPage(reliabilityReportPage);

            // Create content stream for the above blank sheet
            try (PDPageContentStream stream = new PDPageContentStream(document, reliabilityReportPage)) {

                // The detail layout must be drawn first: it paints the background and white
                // panels, which would cover anything drawn before them.
                generateOverviewIssuesSummaryLayout(stream, reliabilityReportPage);

                // Detail headers pass the lens icon, which moves the title's right edge to x 515
                // to leave room for the 24-point icon. The bug maps below go through
                // MapUtil.sortByValue, and drawRules keeps whatever iteration order that returns,
                // so the sort decides the row order of the table.
                generateHeader(stream, headerImage, messages.getString("overview.pdf.breakdown.reliability.header"), icons.getLensIcon());

                // Header values
                generateHeaderValues(stream);

                // Bugs by severity
                generateIssuesBySeveritySection(stream, messages.getString("overview.pdf.breakdown.reliability.issues"),
                        MapUtil.sortByValue(overviewReportData.getIssuesBreakdown().getBlockerBugsRules()),
                        MapUtil.sortByValue(overviewReportData.getIssuesBreakdown().getCriticalBugsRules()),
                        MapUtil.sortByValue(overviewReportData.getIssuesBreakdown().getMajorBugsRules()),
                        MapUtil.sortByValue(overviewReportData.getIssuesBreakdown().getMinorBugsRules()),
                        MapUtil.sortByValue(overviewReportData.getIssuesBreakdown().getInfoBugsRules()));

                // Draw footer
                ArtworkTool.drawFooterImage(stream, footerImage);

                // pageNumber is 2 here; the post-increment leaves 3 for the security page.
                generatePageNumber(stream, pageNumber++);
                // Adding stats (creation date and SQ version
                ArtworkTool.drawReportCreationDateToFooter(stream,
                        fonts.getLightItalicFont(), messages, xMargin, creationDateY );
                ArtworkTool.drawSonarQubeVersion(stream,
                        fonts.getBoldItalicFont(),
                        overviewReportData.getSonarVersion(), overviewReportData.getSonarEdition(),
                        xMargin, versionY);
            }

            // Make and add a blank sheet to the PDDocument
            PDPage securityReportPage = new PDPage(PDRectangle.A4);
            // Security page: the same layout and table as the reliability page, filled from the
            // vulnerability maps and sorted the same way.
            document.addPage(securityReportPage);

            // Create content stream for the above blank sheet
            try (PDPageContentStream stream = new PDPageContentStream(document, securityReportPage)) {

                generateOverviewIssuesSummaryLayout(stream, securityReportPage);

                generateHeader(stream, headerImage, messages.getString("overview.pdf.breakdown.security.header"), icons.getLensIcon());

                // Header values
                generateHeaderValues(stream);

                // Vulnerabilities by severity
                generateIssuesBySeveritySection(stream, messages.getString("overview.pdf.breakdown.security.issues"),
                        MapUtil.sortByValue(overviewReportData.getIssuesBreakdown().getBlockerVulnerabilitiesRules()),
                        MapUtil.sortByValue(overviewReportData.getIssuesBreakdown().getCriticalVulnerabilitiesRules()),
                        MapUtil.sortByValue(overviewReportData.getIssuesBreakdown().getMajorVulnerabilitiesRules()),
                        MapUtil.sortByValue(overviewReportData.getIssuesBreakdown().getMinorVulnerabilitiesRules()),
                        MapUtil.sortByValue(overviewReportData.getIssuesBreakdown().getInfoVulnerabilitiesRules()));

                // Draw footer
                ArtworkTool.drawFooterImage(stream, footerImage);

                // Draws 3 and leaves 4 for the hotspot page.
                generatePageNumber(stream, pageNumber++);
                // Adding stats (creation date and SQ version
                ArtworkTool.drawReportCreationDateToFooter(stream,
                        fonts.getLightItalicFont(), messages, xMargin, creationDateY );
                ArtworkTool.drawSonarQubeVersion(stream,
                        fonts.getBoldItalicFont(),
                        overviewReportData.getSonarVersion(), overviewReportData.getSonarEdition(),
                        xMargin, versionY);
            }

            // Make and add a blank sheet to the PDDocument
            PDPage securityHotspotsReportPage = new PDPage(PDRectangle.A4);
            // The security-review page lists hotspots by category and priority instead of rules by
            // severity, so it calls generateHotspotByPrioritySection rather than
            // generateIssuesBySeveritySection.
            document.addPage(securityHotspotsReportPage);

            // Create content stream for the above blank sheet
            try (PDPageContentStream stream = new PDPageContentStream(document, securityHotspotsReportPage)) {

                generateOverviewIssuesSummaryLayout(stream, securityHotspotsReportPage);

                generateHeader(stream, headerImage, messages.getString("overview.pdf.breakdown.security-review.header"), icons.getLensIcon());

                // Header values
                generateHeaderValues(stream);

                // Hotspots by priority
                generateHotspotByPrioritySection(stream,
                        messages.getString("overview.pdf.breakdown.security-review.priorities.title"));

                // Draw footer
                ArtworkTool.drawFooterImage(stream, footerImage);

                // Draws 4 and leaves 5 for the maintainability page.
                generatePageNumber(stream, pageNumber++);
                // Adding stats (creation date and SQ version
                ArtworkTool.drawReportCreationDateToFooter(stream,
                        fonts.getLightItalicFont(), messages, xMargin, creationDateY );
                ArtworkTool.drawSonarQubeVersion(stream,
                        fonts.getBoldItalicFont(),
                        overviewReportData.getSonarVersion(), overviewReportData.getSonarEdition(),
                        xMargin, versionY);
            }

            // Make and add a blank sheet to the PDDocument
            PDPage maintainabilityReportPage = new PDPage(PDRectangle.A4);
            // Maintainability page: code smells by severity, built like the reliability and
            // security pages.
            document.addPage(maintainabilityReportPage);

            // Create content stream for the above blank sheet
            try (PDPageContentStream stream = new PDPageContentStream(document, maintainabilityReportPage)) {

                generateOverviewIssuesSummaryLayout(stream, maintainabilityReportPage);

                generateHeader(stream, headerImage, messages.getString("overview.pdf.breakdown.maintainability.header"), icons.getLensIcon());

                // Header values
                generateHeaderValues(stream);

                // Code smells by severity
                generateIssuesBySeveritySection(stream, messages.getString("overview.pdf.breakdown.maintainability.issues"),
                        MapUtil.sortByValue(overviewReportData.getIssuesBreakdown().getBlockerCodeSmellsRules()),
                        MapUtil.sortByValue(overviewReportData.getIssuesBreakdown().getCriticalCodeSmellsRules()),
                        MapUtil.sortByValue(overviewReportData.getIssuesBreakdown().getMajorCodeSmellsRules()),
                        MapUtil.sortByValue(overviewReportData.getIssuesBreakdown().getMinorCodeSmellsRules()),
                        MapUtil.sortByValue(overviewReportData.getIssuesBreakdown().getInfoCodeSmellsRules()));

                // Draw footer
                ArtworkTool.drawFooterImage(stream, footerImage);

                // Last page, numbered 5; the counter is not read again afterwards.
                generatePageNumber(stream, pageNumber++);
                // Adding stats (creation date and SQ version
                ArtworkTool.drawReportCreationDateToFooter(stream,
                        fonts.getLightItalicFont(), messages, xMargin, creationDateY );
                ArtworkTool.drawSonarQubeVersion(stream,
                        fonts.getBoldItalicFont(),
                        overviewReportData.getSonarVersion(), overviewReportData.getSonarEdition(),
                        xMargin, versionY);
            }

            // Draw license watermark
            DocumentUtils.generateLicenseWaterMark(document, configuration);
        }
    }

    @Override
    protected String getResourceBundleName() {
        // The bundle base name is the runtime class's simple name, so here it is
        // OverviewSummaryReport, and a subclass would resolve its own name instead.
        return this.getClass().getSimpleName();
    }

    /**
     * Paints the summary page skeleton, with drawRectangle arguments read as x, y, width and
     * height from the bottom-left. After the background fill come white panels: the top band from
     * y 675 to 820, three 175-wide columns from y 355 to 665 and three more from y 75 to 340. The
     * columns are separated by 15-point gaps and inset 20 points from each side of the 595-point
     * A4 width.
     */
    private void generateOverviewReportSummaryLayout(PDPageContentStream stream, PDPage page) throws IOException {
        // background
        ArtworkTool.setPageBackgroundColor(stream, page, ReportColors.PAGE_BACKGROUND_COLOR);
        // Summary main shapes
        ArtworkTool.drawRectangle(stream, 20, 675, 555, 145, Color.WHITE);

        ArtworkTool.drawRectangle(stream, 20, 355, 175, 310, Color.WHITE);
        ArtworkTool.drawRectangle(stream, 210, 355, 175, 310, Color.WHITE);
        ArtworkTool.drawRectangle(stream, 400, 355, 175, 310, Color.WHITE);

        // Background-colored inner boxes from y 365 to 480 sit under the A to E distribution rows
        // of the reliability, security and maintainability blocks, whose rows run from y 378 to
        // 458.
        ArtworkTool.drawRectangle(stream, 40, 365, 135 , 115, ReportColors.PAGE_BACKGROUND_COLOR);
        ArtworkTool.drawRectangle(stream, 230, 365, 135 , 115, ReportColors.PAGE_BACKGROUND_COLOR);
        ArtworkTool.drawRectangle(stream, 420, 365, 135 , 115, ReportColors.PAGE_BACKGROUND_COLOR);

        ArtworkTool.drawRectangle(stream, 20, 75, 175, 265, Color.WHITE);
        ArtworkTool.drawRectangle(stream, 210, 75, 175, 265, Color.WHITE);
        ArtworkTool.drawRectangle(stream, 400, 75, 175, 265, Color.WHITE);

        // Only the coverage and duplications columns get an inner box; the left bottom column
        // holds the issues-by-severity grid, which draws its own severity backgrounds.
        ArtworkTool.drawRectangle(stream, 230, 85, 135 , 110, ReportColors.PAGE_BACKGROUND_COLOR);
        ArtworkTool.drawRectangle(stream, 420, 85, 135 , 110, ReportColors.PAGE_BACKGROUND_COLOR);

        // FOOTER
        ArtworkTool.drawRectangle(stream, 20, 10, 555, 35, Color.WHITE);

        // Header line
        ArtworkTool.drawRectangle(stream, 50, 770, 500, 2, ReportColors.HEADER_LINE_COLOR);
    }

    /**
     * Skeleton shared by the four detail pages: background, a white header band from y 730 to 820,
     * one large body panel from y 75 to 720, the footer band and the header rule at y 770.
     */
    private void generateOverviewIssuesSummaryLayout(PDPageContentStream stream, PDPage page) throws IOException {
        // background
        ArtworkTool.setPageBackgroundColor(stream, page, ReportColors.PAGE_BACKGROUND_COLOR);
        // Detail shapes
        ArtworkTool.drawRectangle(stream, 20, 730, 555, 90, Color.WHITE);

        // The body panel's top edge at 720 leaves room for the section title at y 690 and the
        // column captions at 675, with table rows starting at 660.
        ArtworkTool.drawRectangle(stream, 20,75, 555, 645, Color.WHITE);

        // FOOTER
        ArtworkTool.drawRectangle(stream, 20, 10, 555, 35, Color.WHITE);

        // Header line
        ArtworkTool.drawRectangle(stream, 50, 770, 500, 2, ReportColors.HEADER_LINE_COLOR);
    }

    /**
     * Header for the summary page: the logo at the top-left and a 16-point bold title
     * right-aligned to x 550, the end of the header rule.
     */
    private void generateHeader(PDPageContentStream stream,
                                PDImageXObject logo,
                                String title) throws IOException {
        LOGGER.debug("Generating header...");
        drawHeaderLogo(stream, logo);

        stream.setFont(fonts.getRegularFont(), 10);
        ArtworkTool.drawRightAlignedText(stream, fonts.getBoldFont(), 16, title, 550, 777);
    }

    /**
     * Detail-page header: the same logo and title, but the title ends at x 515 and a 24-point icon
     * follows from x 520 to 544, still inside the 550 end of the header rule.
     */
    private void generateHeader(PDPageContentStream stream,
                                PDImageXObject logo,
                                String title,
                                PDImageXObject icon) throws IOException {
        LOGGER.debug("Generating header...");
        drawHeaderLogo(stream, logo);

        stream.setFont(fonts.getRegularFont(), 10);
        ArtworkTool.drawRightAlignedText(stream, fonts.getBoldFont(), 16, title, 515, 777);
        ArtworkTool.drawIcon(stream, icon, 520, 780, 24, 24);
    }

    /**
     * Draws the branch and report date fields in the detail-page header band. Values go on the 742
     * baseline with their captions 13 points above at 755; the branch text starts at 314, just
     * right of the 12-point branch icon at x 300.
     */
    private void generateHeaderValues(PDPageContentStream stream) throws IOException {
        LOGGER.trace("Generating simple header values (branch and date)...");

        ArtworkTool.drawText(stream, fonts.getRegularFont(), 10, "", 53, 742);
        // The date is the moment of rendering (new Date()), formatted with the pattern
        // FormatUtils.getDate gives for the user's locale, not an analysis date from the data.
        ArtworkTool.drawText(stream, fonts.getRegularFont(), 10, FormatUtils.getDate(configuration.getUserLocale()).format(new Date()), 458, 742);
        // A null branch falls back to the literal text "main branch", which does not come from the
        // message bundle and so is not localized.
        ArtworkTool.drawText(stream, fonts.getRegularFont(), 10, overviewReportData.getBranch() == null ? "main branch" : overviewReportData.getBranch(), 314, 742);

        // Captions use the labels color. The fill color is reset to black afterwards because the
        // content stream keeps it for all later text on the page.
        stream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawText(stream, fonts.getBoldFont(), 8, messages.getString(LABEL_BRANCH_NAME_KEY), 314, 755);
        ArtworkTool.drawIcon(stream, icons.getBranchIcon(), 300, 742, 12, 12);
        ArtworkTool.drawText(stream, fonts.getBoldFont(), 8, messages.getString(LABEL_REPORT_DATE_KEY), 458, 755);

        stream.setNonStrokingColor(Color.BLACK);
        LOGGER.trace("Header Done!");
    }

    /**
     * Fills the top band of the summary page: size rating and lines of code, the project count
     * with its empty-project note, the quality gate passed and failed counts, and a health rating
     * letter derived from those counts. The health rating depends on nonEmptyProjects computed
     * earlier in this method, so the project counting must stay before the quality gate block.
     */
    private void generateMainValues(PDPageContentStream stream, SonarQubeOverviewSummary overviewSummary) throws IOException {
        // Header labels
        LOGGER.debug("Drawing summary header labels");
        // Captions are drawn first in the labels color, and that method resets to black, so the
        // values below are black.
        drawSummaryHeaderLabels(stream);
        LOGGER.debug("Summary header labels done!");

        // Header values
        ArtworkTool.drawText(stream, fonts.getRegularFont(), 10, "", 53, 742);
        // Repeats the date and branch values that generateHeaderValues draws on detail pages, at
        // the same coordinates, because the summary page does not call that method.
        ArtworkTool.drawText(stream, fonts.getRegularFont(), 10, FormatUtils.getDate(configuration.getUserLocale()).format(new Date()), 458, 742);
        ArtworkTool.drawText(stream, fonts.getRegularFont(), 10, overviewReportData.getBranch() == null ? "main branch" : overviewReportData.getBranch(), 314, 742);

        // SIZE METRICS
        LOGGER.debug("Drawing header size rating circle");
        // Circle centered at (66, 705) with radius 12, left of the lines-of-code value at x 135.
        ArtworkTool.drawSizeRatingCircle(stream,66,705,12);
        stream.setNonStrokingColor(Color.WHITE);
        // The letter is centered on the circle's x and its baseline lowered by a quarter of the
        // font height, so the glyph sits near the circle's middle. White is set only for this
        // letter and black is restored right after.
        ArtworkTool.drawCenterText(stream, fonts.getLightFont(), 12, overviewSummary.getSizeRating(), 66, 705 - (ArtworkTool.getFontHeight(fonts.getLightFont(), 12) / 4));
        stream.setNonStrokingColor(Color.BLACK);
        LOGGER.debug("Header size rating circle done!");

        // The lines-of-code value is drawn as the string the summary already holds, with no
        // reformatting.
        ArtworkTool.drawText(stream, fonts.getBoldFont(), 24, overviewSummary.getNcloc(), 135, 698);

        // PROJECTS COUNTER
        /*
         * To compute the total of non empty projects, we sum all total by rating levels (A, B, C, D and E). Total of empty projects
         * is the remaining from "Total projects" minus non empty projects
         */
        LOGGER.debug("Checking non empty projects...");
        // One locale-aware parser is reused for the bucket counts and the quality gate counts
        // below; in a locale with comma grouping, "1,234" parses to 1234.
        NumberFormat nf = NumberFormat.getInstance(configuration.getUserLocale());
        // Defaults to the total project count, so an empty distribution or a parse failure yields
        // zero empty projects.
        Long nonEmptyProjects = overviewSummary.getTotalProjects().longValue();
        try {
            // Project counts are taken from the reliability distribution; the other distributions
            // are not consulted here.
            if (overviewSummary.getReliabilityRatingDistribution().isEmpty()) {
                LOGGER.warn("Unable to compute non empty projects. Non empty projects will be total projects: {}", nonEmptyProjects);
            } else {
                // Sums the five reliability buckets; A=3, B=1, C=0, D=0 and E=1 give 5. If any
                // bucket fails to parse, the exception is thrown before the assignment, so
                // nonEmptyProjects keeps the total rather than a partial sum.
                nonEmptyProjects = nf.parse(overviewSummary.getReliabilityRatingDistribution().get("A")).longValue() + // Rating A
                        nf.parse(overviewSummary.getReliabilityRatingDistribution().get("B")).longValue() + // Rating B
                        nf.parse(overviewSummary.getReliabilityRatingDistribution().get("C")).longValue() + // Rating C
                        nf.parse(overviewSummary.getReliabilityRatingDistribution().get("D")).longValue() + // Rating D
                        nf.parse(overviewSummary.getReliabilityRatingDistribution().get("E")).longValue();   // Rating E
            }
        } catch (ParseException e) {
            LOGGER.warn("Unable to parse non empty projects data: {}", e.getMessage());
        }
        LOGGER.debug("Non empty projects check finish, total ({})", nonEmptyProjects);

        LOGGER.debug("Checking empty projects...");
        // With 7 total projects and 5 rated ones this gives 2; in the fallback cases it is 0.
        Long emptyProjects = overviewSummary.getTotalProjects() - nonEmptyProjects;
        LOGGER.debug("Empty projects check finish, total ({})", emptyProjects);

        stream.setNonStrokingColor(Color.BLACK);
        // The total is drawn in 24-point bold at x 458, formatted with the locale number format
        // rather than taken as a raw string.
        ArtworkTool.drawText(stream, fonts.getBoldFont(), 24, FormatUtils.getNumber(configuration.getUserLocale()).format(overviewSummary.getTotalProjects()), 458, 698);
        // emptyProjects is a Long, so this compares its numeric value with 0; the gray note is
        // drawn only when some projects have no rating.
        if (emptyProjects != 0) {
            stream.setNonStrokingColor(Color.GRAY);
            // A 6-point gray note 10 points below the total, such as "2 " followed by the
            // localized empty-projects text; black is restored right after.
            ArtworkTool.drawText(stream, fonts.getRegularFont(), 6, FormatUtils.getNumber(configuration.getUserLocale()).format(emptyProjects) + " "+
                 messages.getString("overview.pdf.emptyprojects"), 458, 688);
            stream.setNonStrokingColor(Color.BLACK);
        }

        // QUALITY GATE
        LOGGER.debug("Drawing health rating distribution...");
        // Each iteration paints a radius-4 circle one point further right, so the 24 circles from
        // x 350 to 373 merge into a pill about 31 points wide (346 to 377). The upper pill is in
        // the passed color at y 712 and the lower one in the failed color at y 699.
        for (int cpt = 0; cpt < 24; cpt ++) {
            ArtworkTool.drawCircle(stream, 350 + cpt, 712, 4,
                    CommonReportColors.REPORT_QUALITY_GATE_PASSED_BACKGROUND_COLOR);
            ArtworkTool.drawCircle(stream, 350 + cpt, 699, 4,
                    CommonReportColors.REPORT_QUALITY_GATE_FAILED_BACKGROUND_COLOR);
        }
        // Pill labels are white 6-point text centered at x 362, near the pill's middle, with the
        // same quarter-height baseline shift used for the size rating letter.
        stream.setNonStrokingColor(Color.WHITE);
        ArtworkTool.drawCenterText(stream, fonts.getRegularFont(), 6,
                messages.getString("overview.pdf.quality.gate.status.PASSED"), 362,
                712 - (ArtworkTool.getFontHeight(fonts.getRegularFont(), 6) / 4));
        ArtworkTool.drawCenterText(stream, fonts.getRegularFont(), 6,
                messages.getString("overview.pdf.quality.gate.status.FAILED"), 362,
                699 - (ArtworkTool.getFontHeight(fonts.getRegularFont(), 6) / 4));
        stream.setNonStrokingColor(Color.BLACK);
        // The counts are the raw OK and ERROR strings from the health distribution, placed at x
        // 380, just past the right end of the pills.
        ArtworkTool.drawText(stream, fonts.getBoldFont(), 7, overviewSummary.getHealthRatingDistribution().get("OK"), 380, 710);
        ArtworkTool.drawText(stream, fonts.getBoldFont(), 7, overviewSummary.getHealthRatingDistribution().get("ERROR"), 380, 697);
        LOGGER.debug("Health rating distribution draw done!");

        LOGGER.debug("Drawing health rating...");
        // Health Rating
        stream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        stream.setNonStrokingColor(Color.BLACK);

        // Both counts start at 0 and are parsed only when at least one non-empty project was
        // counted. If OK parses but ERROR fails, ok keeps its value and error stays 0.
        long ok = 0, error = 0;
        try {
            if (nonEmptyProjects > 0) {
                ok = nf.parse(overviewSummary.getHealthRatingDistribution().get("OK")).longValue();
                error = nf.parse(overviewSummary.getHealthRatingDistribution().get("ERROR")).longValue();
            } else {
                LOGGER.warn("Unable to compute quality gate status. No projects found or projects are not computed yet");
            }
        } catch (ParseException e) {
            LOGGER.warn("Unable to parse quality gate status counter: {}", e.getMessage());
        }

        // total is 0 when no projects were counted or both parses failed, and in that case the
        // rating stays "A".
        long total = ok + error;
        LOGGER.debug("Health rating: OK = {} ERROR = {}", ok, error);
        Long health;
        String healthRating = "A";
        if (total != 0) {
            // Integer percentage of passing projects, truncated: ok 7 and error 3 give 700 / 10 =
            // 70, while ok 2 and error 1 give 200 / 3 = 66.
            health = (ok * 100) / total;
            LOGGER.debug("Global health rating value computed: {}", health);
            // FormatUtils.toHealthRating maps that percentage to the letter drawn in the circle.
            healthRating = FormatUtils.toHealthRating(health);
            LOGGER.debug("Global health rating value:          {}", healthRating);
        }
        // The health letter circle sits at (326, 701), between the health caption at x 314 and the
        // pills that start at x 346.
        ArtworkTool.drawRatingCircle(stream, 326, 701, 12, healthRating, fonts.getLightFont());

        LOGGER.trace("Header Done!");
    }

    /**
     * Fills the three middle columns and the coverage and duplications columns of the summary
     * page. Each distribution block has the same shape: five letter circles or icons stepped 20
     * points apart downwards, the bucket counts as raw strings on the right, and bars drawn from
     * the same strings after parsing them inside a try block.
     */
    private void generateMainRatings(PDPageContentStream stream, SonarQubeOverviewSummary summary) throws IOException {

        LOGGER.debug("Generating main quality model section...");
        LOGGER.debug("    drawing labels...");
        drawOverallRatingsHeaders(stream);

        // Each big rating letter is a weighted mean of its distribution, computed by
        // computeGlobalRating; coverage and duplications get no global letter here.
        String reliabilityRating = computeGlobalRating(summary.getReliabilityRatingDistribution());
        String securityRating = computeGlobalRating(summary.getSecurityRatingDistribution());
        String securityReviewRating = computeGlobalRating(summary.getSecurityReviewRatingDistribution());
        String maintainabilityRating = computeGlobalRating(summary.getMaintainabilityRatingDistribution());

        LOGGER.debug("    drawing icons...");
        // Icons mark the four rating areas: reliability at x 48, security and security review side
        // by side in the middle column at 249 and 335, and maintainability at 420. Their rating
        // circles below are centered at 111, 257, 343 and 486.
        ArtworkTool.drawIcon(stream, icons.getTypeIcon("bug"), 48, 645, 16, 16);
        ArtworkTool.drawIcon(stream, icons.getTypeIcon("vulnerability"), 249, 645, 16, 16);
        ArtworkTool.drawIcon(stream, icons.getTypeIcon("security_hotspot"), 335, 645, 16, 16);
        ArtworkTool.drawIcon(stream, icons.getTypeIcon("code_smell"), 420, 645, 16, 16);

        LOGGER.debug("    drawing ratings...");
        // Radius-25 circles at y 592; the large counts for the same measures are drawn under them
        // at y 535 by generateOverallSection.
        ArtworkTool.drawRatingCircle(stream, 111,592, 25, reliabilityRating, fonts.getLightFont());
        ArtworkTool.drawRatingCircle(stream, 257,592, 25, securityRating, fonts.getLightFont());
        ArtworkTool.drawRatingCircle(stream, 343,592, 25, securityReviewRating, fonts.getLightFont());
        ArtworkTool.drawRatingCircle(stream, 486,592, 25, maintainabilityRating, fonts.getLightFont());

        // -------------     RELIABILITY ----------------
        LOGGER.debug("    drawing ratings icon for reliability distribution...");

        // Letter circles are stepped 20 points apart from y 458 to 378. The bars start at x 88 one
        // point lower and the counts at x 142, so each row lines up across circle, bar and count.
        ArtworkTool.drawRatingCircle(stream, 70, 458, 8, "A", fonts.getLightFont());
        ArtworkTool.drawRatingCircle(stream, 70, 438, 8, "B", fonts.getLightFont());
        ArtworkTool.drawRatingCircle(stream, 70, 418, 8, "C", fonts.getLightFont());
        ArtworkTool.drawRatingCircle(stream, 70, 398, 8, "D", fonts.getLightFont());
        ArtworkTool.drawRatingCircle(stream, 70, 378, 8, "E", fonts.getLightFont());

        // Counts are read from the map before the emptiness check below, so they are drawn even
        // when the distribution is empty.
        ArtworkTool.drawText(stream, fonts.getBoldFont(), 12, summary.getReliabilityRatingDistribution().get("A"), 142,458);
        ArtworkTool.drawText(stream, fonts.getBoldFont(), 12, summary.getReliabilityRatingDistribution().get("B"), 142,438);
        ArtworkTool.drawText(stream, fonts.getBoldFont(), 12, summary.getReliabilityRatingDistribution().get("C"), 142,418);
        ArtworkTool.drawText(stream, fonts.getBoldFont(), 12, summary.getReliabilityRatingDistribution().get("D"), 142,398);
        ArtworkTool.drawText(stream, fonts.getBoldFont(), 12, summary.getReliabilityRatingDistribution().get("E"), 142,378);

        // All five bars share one try block: a ParseException on bucket C, say, leaves the A and B
        // bars drawn, skips C to E and logs a warning instead of failing the page.
        try {
            if (summary.getReliabilityRatingDistribution().isEmpty()) {
                LOGGER.warn("Reliability Rating Distribution is empty!");
            } else {
                // Each bar is 50 by 10 points and receives the total project count together with
                // this bucket's count, parsed in the user's locale and truncated to int.
                ArtworkTool.drawDistributionRatingRectangle(stream, 88, 457, 50, 10, summary.getTotalProjects(), FormatUtils.getNumber(configuration.getUserLocale()).parse(summary.getReliabilityRatingDistribution().get("A")).intValue(), "A");
                ArtworkTool.drawDistributionRatingRectangle(stream, 88, 437, 50, 10, summary.getTotalProjects(), FormatUtils.getNumber(configuration.getUserLocale()).parse(summary.getReliabilityRatingDistribution().get("B")).intValue(), "B");
                ArtworkTool.drawDistributionRatingRectangle(stream, 88, 417, 50, 10, summary.getTotalProjects(), FormatUtils.getNumber(configuration.getUserLocale()).parse(summary.getReliabilityRatingDistribution().get("C")).intValue(), "C");
                ArtworkTool.drawDistributionRatingRectangle(stream, 88, 397, 50, 10, summary.getTotalProjects(), FormatUtils.getNumber(configuration.getUserLocale()).parse(summary.getReliabilityRatingDistribution().get("D")).intValue(), "D");
                ArtworkTool.drawDistributionRatingRectangle(stream, 88, 377, 50, 10, summary.getTotalProjects(), FormatUtils.getNumber(configuration.getUserLocale()).parse(summary.getReliabilityRatingDistribution().get("E")).intValue(), "E");
            }
        } catch (ParseException e) {
            LOGGER.warn("Unable to draw reliability distribution rating rectangles: {}", e.getMessage());
        }

        // -----------    SECURITY ------------------
        LOGGER.debug("    drawing ratings icon for security distribution...");

        // The security block has the same layout as reliability, with circles at x 260, bars at
        // 278 and counts at 332.
        ArtworkTool.drawRatingCircle(stream, 260, 458, 8, "A", fonts.getLightFont());
        ArtworkTool.drawRatingCircle(stream, 260, 438, 8, "B", fonts.getLightFont());
        ArtworkTool.drawRatingCircle(stream, 260, 418, 8, "C", fonts.getLightFont());
        ArtworkTool.drawRatingCircle(stream, 260, 398, 8, "D", fonts.getLightFont());
        ArtworkTool.drawRatingCircle(stream, 260, 378, 8, "E", fonts.getLightFont());

        ArtworkTool.drawText(stream, fonts.getBoldFont(), 12, summary.getSecurityRatingDistribution().get("A"), 332,458);
        ArtworkTool.drawText(stream, fonts.getBoldFont(), 12, summary.getSecurityRatingDistribution().get("B"), 332,438);
        ArtworkTool.drawText(stream, fonts.getBoldFont(), 12, summary.getSecurityRatingDistribution().get("C"), 332,418);
        ArtworkTool.drawText(stream, fonts.getBoldFont(), 12, summary.getSecurityRatingDistribution().get("D"), 332,398);
        ArtworkTool.drawText(stream, fonts.getBoldFont(), 12, summary.getSecurityRatingDistribution().get("E"), 332,378);

        try {
            if (summary.getSecurityRatingDistribution().isEmpty()) {
                LOGGER.warn("Security rating distribution is empty!");
            } else {
                ArtworkTool.drawDistributionRatingRectangle(stream, 278, 457, 50, 10, summary.getTotalProjects(), FormatUtils.getNumber(configuration.getUserLocale()).parse(summary.getSecurityRatingDistribution().get("A")).intValue(), "A");
                ArtworkTool.drawDistributionRatingRectangle(stream, 278, 437, 50, 10, summary.getTotalProjects(), FormatUtils.getNumber(configuration.getUserLocale()).parse(summary.getSecurityRatingDistribution().get("B")).intValue(), "B");
                ArtworkTool.drawDistributionRatingRectangle(stream, 278, 417, 50, 10, summary.getTotalProjects(), FormatUtils.getNumber(configuration.getUserLocale()).parse(summary.getSecurityRatingDistribution().get("C")).intValue(), "C");
                ArtworkTool.drawDistributionRatingRectangle(stream, 278, 397, 50, 10, summary.getTotalProjects(), FormatUtils.getNumber(configuration.getUserLocale()).parse(summary.getSecurityRatingDistribution().get("D")).intValue(), "D");
                ArtworkTool.drawDistributionRatingRectangle(stream, 278, 377, 50, 10, summary.getTotalProjects(), FormatUtils.getNumber(configuration.getUserLocale()).parse(summary.getSecurityRatingDistribution().get("E")).intValue(), "E");
            }
        } catch (ParseException e) {
            LOGGER.warn("Unable to draw security distribution rating rectangles: {}", e.getMessage());
        }

        // ---------- MAINTAINABILITY ----------------
        LOGGER.debug("    drawing ratings icon for maintainability distribution...");

        // The maintainability block has circles at x 446, bars at 464 and counts at 518, inside
        // the right column.
        ArtworkTool.drawRatingCircle(stream, 446, 458, 8, "A", fonts.getLightFont());
        ArtworkTool.drawRatingCircle(stream, 446, 438, 8, "B", fonts.getLightFont());
        ArtworkTool.drawRatingCircle(stream, 446, 418, 8, "C", fonts.getLightFont());
        ArtworkTool.drawRatingCircle(stream, 446, 398, 8, "D", fonts.getLightFont());
        ArtworkTool.drawRatingCircle(stream, 446, 378, 8, "E", fonts.getLightFont());

        ArtworkTool.drawText(stream, fonts.getBoldFont(), 12, summary.getMaintainabilityRatingDistribution().get("A"), 518,458);
        ArtworkTool.drawText(stream, fonts.getBoldFont(), 12, summary.getMaintainabilityRatingDistribution().get("B"), 518,438);
        ArtworkTool.drawText(stream, fonts.getBoldFont(), 12, summary.getMaintainabilityRatingDistribution().get("C"), 518,418);
        ArtworkTool.drawText(stream, fonts.getBoldFont(), 12, summary.getMaintainabilityRatingDistribution().get("D"), 518,398);
        ArtworkTool.drawText(stream, fonts.getBoldFont(), 12, summary.getMaintainabilityRatingDistribution().get("E"), 518,378);

        try {
            if (summary.getMaintainabilityRatingDistribution().isEmpty()) {
                LOGGER.warn("Maintainability Rating Distribution is empty!");
            } else {
                ArtworkTool.drawDistributionRatingRectangle(stream, 464, 457, 50, 10, summary.getTotalProjects(), FormatUtils.getNumber(configuration.getUserLocale()).parse(summary.getMaintainabilityRatingDistribution().get("A")).intValue(), "A");
                ArtworkTool.drawDistributionRatingRectangle(stream, 464, 437, 50, 10, summary.getTotalProjects(), FormatUtils.getNumber(configuration.getUserLocale()).parse(summary.getMaintainabilityRatingDistribution().get("B")).intValue(), "B");
                ArtworkTool.drawDistributionRatingRectangle(stream, 464, 417, 50, 10, summary.getTotalProjects(), FormatUtils.getNumber(configuration.getUserLocale()).parse(summary.getMaintainabilityRatingDistribution().get("C")).intValue(), "C");
                ArtworkTool.drawDistributionRatingRectangle(stream, 464, 397, 50, 10, summary.getTotalProjects(), FormatUtils.getNumber(configuration.getUserLocale()).parse(summary.getMaintainabilityRatingDistribution().get("D")).intValue(), "D");
                ArtworkTool.drawDistributionRatingRectangle(stream, 464, 377, 50, 10, summary.getTotalProjects(), FormatUtils.getNumber(configuration.getUserLocale()).parse(summary.getMaintainabilityRatingDistribution().get("E")).intValue(), "E");
            }
        } catch (ParseException e) {
            LOGGER.warn("Unable to draw maintainability distribution rating rectangles: {}", e.getMessage());
        }

        // ------------  COVERAGE ----------------
        LOGGER.debug("    drawing coverage icons...");

        // Coverage legend: each band gets a fixed sample value (90, 73, 60, 40 and 15) drawn at x
        // 267 in a light gray. These values match the band labels to the left and do not come from
        // the data.
        ArtworkTool.drawCoverage(stream, 267, 174, 7, 5, 90, new Color(246,246,246));
        ArtworkTool.drawCoverage(stream, 267, 154, 7, 5, 73, new Color(246,246,246));
        ArtworkTool.drawCoverage(stream, 267, 134, 7, 5, 60, new Color(246,246,246));
        ArtworkTool.drawCoverage(stream, 267, 114, 7, 5, 40, new Color(246,246,246));
        ArtworkTool.drawCoverage(stream, 267, 94, 7, 5, 15, new Color(246,246,246));

        // Band labels are right-aligned to x 256, ending just left of the sample drawings centered
        // at x 267.
        ArtworkTool.drawRightAlignedText(stream, fonts.getLightFont(), 5, "> 80%",256,176);
        ArtworkTool.drawRightAlignedText(stream, fonts.getLightFont(), 5, "< 80%",256,156);
        ArtworkTool.drawRightAlignedText(stream, fonts.getLightFont(), 5, "< 70%",256,136);
        ArtworkTool.drawRightAlignedText(stream, fonts.getLightFont(), 5, "< 50%",256,116);
        ArtworkTool.drawRightAlignedText(stream, fonts.getLightFont(), 5, "< 30%",256 ,96);

        // Coverage counts reuse the A to E keys of the coverage distribution, each row set against
        // the band label at the same height.
        ArtworkTool.drawText(stream, fonts.getBoldFont(), 12, summary.getCoverageRatingDistribution().get("A"), 332,174);
        ArtworkTool.drawText(stream, fonts.getBoldFont(), 12, summary.getCoverageRatingDistribution().get("B"), 332,154);
        ArtworkTool.drawText(stream, fonts.getBoldFont(), 12, summary.getCoverageRatingDistribution().get("C"), 332,134);
        ArtworkTool.drawText(stream, fonts.getBoldFont(), 12, summary.getCoverageRatingDistribution().get("D"), 332,114);
        ArtworkTool.drawText(stream, fonts.getBoldFont(), 12, summary.getCoverageRatingDistribution().get("E"), 332,94);

        try {
            if (summary.getCoverageRatingDistribution().isEmpty()) {
                LOGGER.warn("Coverage rating distribution is empty!");
            } else {
                // Coverage bars keep x 278 from the security block but use the bottom column's
                // rows, from 173 down to 93.
                ArtworkTool.drawDistributionRatingRectangle(stream, 278, 173, 50, 10, summary.getTotalProjects(), FormatUtils.getNumber(configuration.getUserLocale()).parse(summary.getCoverageRatingDistribution().get("A")).intValue(), "A");
                ArtworkTool.drawDistributionRatingRectangle(stream, 278, 153, 50, 10, summary.getTotalProjects(), FormatUtils.getNumber(configuration.getUserLocale()).parse(summary.getCoverageRatingDistribution().get("B")).intValue(), "B");
                ArtworkTool.drawDistributionRatingRectangle(stream, 278, 133, 50, 10, summary.getTotalProjects(), FormatUtils.getNumber(configuration.getUserLocale()).parse(summary.getCoverageRatingDistribution().get("C")).intValue(), "C");
                ArtworkTool.drawDistributionRatingRectangle(stream, 278, 113, 50, 10, summary.getTotalProjects(), FormatUtils.getNumber(configuration.getUserLocale()).parse(summary.getCoverageRatingDistribution().get("D")).intValue(), "D");
                ArtworkTool.drawDistributionRatingRectangle(stream, 278, 93, 50, 10, summary.getTotalProjects(), FormatUtils.getNumber(configuration.getUserLocale()).parse(summary.getCoverageRatingDistribution().get("E")).intValue(), "E");
            }
        } catch (ParseException e) {
            LOGGER.warn("Unable to draw coverage distribution rating rectangles: {}", e.getMessage());
        }

        // ------- duplications --------
        LOGGER.debug("    drawing duplications icons...");

        // Duplication rows use ready-made rating icons for A to E instead of drawn circles, with
        // band labels right-aligned to x 442.
        ArtworkTool.drawIcon(stream, icons.getDuplicationsRatingIcon("A"), 446, 174, 16, 16);
        ArtworkTool.drawIcon(stream, icons.getDuplicationsRatingIcon("B"), 446, 154, 16, 16);
        ArtworkTool.drawIcon(stream, icons.getDuplicationsRatingIcon("C"), 446, 134, 16, 16);
        ArtworkTool.drawIcon(stream, icons.getDuplicationsRatingIcon("D"), 446, 114, 16, 16);
        ArtworkTool.drawIcon(stream, icons.getDuplicationsRatingIcon("E"), 446, 94, 16, 16);

        // The first two labels carry a trailing space, so their right-aligned text ends one space
        // width left of the others.
        ArtworkTool.drawRightAlignedText(stream, fonts.getLightFont(), 5, "< 3% ", 442,176);
        ArtworkTool.drawRightAlignedText(stream, fonts.getLightFont(), 5, "< 5% ", 442,156);
        ArtworkTool.drawRightAlignedText(stream, fonts.getLightFont(), 5, "< 10%", 442,136);
        ArtworkTool.drawRightAlignedText(stream, fonts.getLightFont(), 5, "< 20%", 442,116);
        ArtworkTool.drawRightAlignedText(stream, fonts.getLightFont(), 5, "> 20%" ,442, 96);

        // Counts at x 518 and bars at 464 match the columns of the maintainability block above.
        ArtworkTool.drawText(stream,fonts.getBoldFont(), 12, summary.getDuplicationsRatingDistribution().get("A"), 518,174);
        ArtworkTool.drawText(stream,fonts.getBoldFont(), 12, summary.getDuplicationsRatingDistribution().get("B"), 518,154);
        ArtworkTool.drawText(stream,fonts.getBoldFont(), 12, summary.getDuplicationsRatingDistribution().get("C"), 518,134);
        ArtworkTool.drawText(stream,fonts.getBoldFont(), 12, summary.getDuplicationsRatingDistribution().get("D"), 518,114);
        ArtworkTool.drawText(stream,fonts.getBoldFont(), 12, summary.getDuplicationsRatingDistribution().get("E"), 518,94);

        try {
            if (summary.getDuplicationsRatingDistribution().isEmpty()) {
                LOGGER.warn("Duplications rating distribution is empty!");
            } else {
                ArtworkTool.drawDistributionRatingRectangle(stream, 464, 173, 50, 10, summary.getTotalProjects(),  FormatUtils.getNumber(configuration.getUserLocale()).parse(summary.getDuplicationsRatingDistribution().get("A")).intValue(), "A");
                ArtworkTool.drawDistributionRatingRectangle(stream, 464, 153, 50, 10, summary.getTotalProjects(), FormatUtils.getNumber(configuration.getUserLocale()).parse(summary.getDuplicationsRatingDistribution().get("B")).intValue(), "B");
                ArtworkTool.drawDistributionRatingRectangle(stream, 464, 133, 50, 10, summary.getTotalProjects(), FormatUtils.getNumber(configuration.getUserLocale()).parse(summary.getDuplicationsRatingDistribution().get("C")).intValue(), "C");
                ArtworkTool.drawDistributionRatingRectangle(stream, 464, 113, 50, 10, summary.getTotalProjects(), FormatUtils.getNumber(configuration.getUserLocale()).parse(summary.getDuplicationsRatingDistribution().get("D")).intValue(), "D");
                ArtworkTool.drawDistributionRatingRectangle(stream, 464, 93, 50, 10, summary.getTotalProjects(), FormatUtils.getNumber(configuration.getUserLocale()).parse(summary.getDuplicationsRatingDistribution().get("E")).intValue(), "E");
            }
        } catch (ParseException e) {
            LOGGER.warn("Unable to draw duplications rating distribution rectangles: {}", e.getMessage());
        }
        LOGGER.debug("Done!");
    }

    /**
     * Fills the large numbers of the summary page: bugs, vulnerabilities, security hotspots and
     * code smells under their captions, then the coverage gauge and the duplication icon with
     * their values. Coverage and duplications each have their own try block, so a failure in one
     * stops neither the other nor the text drawn under it.
     */
    private void generateOverallSection(PDPageContentStream stream, SonarQubeOverviewSummary overviewSummary) throws IOException {

        drawOverallSectionHeaders(stream);

        LOGGER.debug("Generating overall section...");
        // Bugs
        LOGGER.debug("           ... drawing bugs ...");
        // Counts are the summary's strings, centered at each column's rating x and 27 points under
        // their captions at y 562.
        ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 24,
                overviewSummary.getBugs(), 111, 535);
        // Vulnerabilities
        LOGGER.debug("           ... drawing vulnerabilities ...");
        ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 24,
                overviewSummary.getVulnerabilities(), 257, 535);
        // Code smells
        LOGGER.debug("           ... drawing code smells ...");
        ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 24,
                overviewSummary.getCodeSmells(), 486, 535);
        // Security Hotspots
        LOGGER.debug("           ... drawing security hotspots ...");
        ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 24,
                overviewSummary.getSecurityHotspots(), 343, 535);

        // Coverage
        try {
            // The coverage string is parsed with the user's locale, and a NaN result skips the
            // gauge while the coverage text below is still drawn.
            Double coverage = NumberFormat.getInstance(configuration.getUserLocale()).parse(overviewSummary.getCoverage()).doubleValue();
            LOGGER.debug("           ... drawing coverage circle ... {}", coverage);
            if (!coverage.isNaN()) {
                // Gauge centered at (295, 270) with size arguments 25 and 20, above the coverage
                // text at y 225.
                ArtworkTool.drawCoverage(stream, 295, 270, 25, 20, coverage);
            }
        } catch (ParseException e) {
            LOGGER.error("Error parsing coverage: {}", overviewSummary.getCoverage(), e);
        } catch (Throwable t) {
            // Catching Throwable also covers runtime failures inside drawCoverage, so the page
            // continues with the coverage text.
            LOGGER.error("Error drawing coverage circle: {}", t.getMessage());
        }
        LOGGER.debug("           ... drawing coverage ... ");
        // The coverage text is drawn whatever the parse result, using the summary's own string.
        ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 24,
                overviewSummary.getCoverage(), 295, 225);

        // Duplications
        try {
            // The parsed density only decides whether the icon is drawn; the icon itself is chosen
            // by the summary's duplications rating letter.
            Double duplicationDensity = NumberFormat.getInstance(configuration.getUserLocale()).parse(overviewSummary.getDuplicationDensity()).doubleValue();
            LOGGER.debug("           ... drawing duplicated rating circle ... {}", duplicationDensity);
            if (!duplicationDensity.isNaN()) {
                // A 55-point icon at (460, 270), level with the coverage gauge.
                ArtworkTool.drawIcon(stream, icons.getDuplicationsRatingIcon(overviewSummary.getDuplicationsRating()), 460, 270,55,55);
            }
        } catch (ParseException e) {
            LOGGER.error("Error parsing duplicated lines density: {}", overviewSummary.getDuplicationDensity(), e);
        } catch (Throwable t) {
            LOGGER.error("Error drawing duplicated rating circle: {}", t.getMessage());
        }
        LOGGER.debug("           ... drawing duplicated density ... ");
        // The density text is centered at x 486, the right column's center, on the same y 225 as
        // the coverage text.
        ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 24,
                overviewSummary.getDuplicationDensity(), 486, 225);

        LOGGER.debug("Overall Section generated!");
    }

    /**
     * Fills the left bottom column with a five-by-three grid: rows for blocker, critical, major,
     * minor and info, and columns for bugs, vulnerabilities and code smells. Totals come from the
     * issue breakdown in overviewReportData and are formatted with the user's locale, so 12345
     * shows as "12,345" in an English locale.
     */
    private void generateIssuesBySeveritySummary(PDPageContentStream stream) throws IOException {
        LOGGER.debug("Generating issues by severity section...");
        // Type icons head the three columns at x 62, 106 and 152; adding 6, half of the 12-point
        // icon, gives the centers 68, 112 and 158 used for the numbers.
        ArtworkTool.drawIcon(stream, icons.getTypeIcon("bug"), 62,279,12,12);
        ArtworkTool.drawIcon(stream, icons.getTypeIcon("vulnerability"), 106,279,12,12);
        ArtworkTool.drawIcon(stream, icons.getTypeIcon("code_smell"), 152,279,12,12);

        // Draw issues rectangle
        // Blockers
        ArtworkTool.drawSeverityBackground(stream, 50, 262, 130, "BLOCKER");
        // Critical
        ArtworkTool.drawSeverityBackground(stream, 50, 231, 130, "CRITICAL");
        // Major
        ArtworkTool.drawSeverityBackground(stream, 50, 201, 130, "MAJOR");
        // Minor
        ArtworkTool.drawSeverityBackground(stream, 50, 170, 130, "MINOR");
        // Info
        ArtworkTool.drawSeverityBackground(stream, 50, 140, 130, "INFO");

        // Severity icons
        // BLOCKER: 259, CRITICAL: 228, MAJOR: 198, MINOR: 167, INFO: 137
        ArtworkTool.drawIcon(stream, icons.getSeverityIcon("BLOCKER"), 26, 259, 12, 12);
        // Severity icons sit at x 26, left of the severity backgrounds that start at x 50, on the
        // same baselines as the totals.
        ArtworkTool.drawIcon(stream, icons.getSeverityIcon("CRITICAL"), 26, 228, 12, 12);
        ArtworkTool.drawIcon(stream, icons.getSeverityIcon("MAJOR"), 26, 198, 12, 12);
        ArtworkTool.drawIcon(stream, icons.getSeverityIcon("MINOR"), 26, 167, 12, 12);
        ArtworkTool.drawIcon(stream, icons.getSeverityIcon("INFO"), 26, 137, 12, 12);

        // Totals by severity
        Long totalBlocker = overviewReportData.getIssuesBreakdown().getTotalBlockerBugsIssues();
        Long totalBlockerVulnerability = overviewReportData.getIssuesBreakdown().getTotalBlockerVulnerabilitiesIssues();
        Long totalBlockerCodeSmell = overviewReportData.getIssuesBreakdown().getTotalBlockerCodeSmellsIssues();

        // Blocker and critical totals use the bold font, and the lower severities the regular
        // font.
        ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 10,
                FormatUtils.getNumber(configuration.getUserLocale()).format(totalBlocker), 68, 259);
        ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 10,
                FormatUtils.getNumber(configuration.getUserLocale()).format(totalBlockerVulnerability), 112, 259);
        ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 10,
                FormatUtils.getNumber(configuration.getUserLocale()).format(totalBlockerCodeSmell), 158, 259);

        Long totalCritical = overviewReportData.getIssuesBreakdown().getTotalCriticalBugsIssues();
        Long totalCriticalVulnerability = overviewReportData.getIssuesBreakdown().getTotalCriticalVulnerabilitiesIssues();
        Long totalCriticalCodeSmell = overviewReportData.getIssuesBreakdown().getTotalCriticalCodeSmellsIssues();

        ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 10,
                FormatUtils.getNumber(configuration.getUserLocale()).format(totalCritical), 68, 228);
        ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 10,
                FormatUtils.getNumber(configuration.getUserLocale()).format(totalCriticalVulnerability), 112, 228);
        ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 10,
                FormatUtils.getNumber(configuration.getUserLocale()).format(totalCriticalCodeSmell), 157, 228);

        Long totalMajor = overviewReportData.getIssuesBreakdown().getTotalMajorBugsIssues();
        Long totalMajorVulnerability = overviewReportData.getIssuesBreakdown().getTotalMajorVulnerabilitiesIssues();
        Long totalMajorCodeSmell = overviewReportData.getIssuesBreakdown().getTotalMajorCodeSmellsIssues();
        ArtworkTool.drawCenterText(stream, fonts.getRegularFont(), 10,
                FormatUtils.getNumber(configuration.getUserLocale()).format(totalMajor), 68, 198);
        ArtworkTool.drawCenterText(stream, fonts.getRegularFont(), 10,
                FormatUtils.getNumber(configuration.getUserLocale()).format(totalMajorVulnerability), 112, 198);
        ArtworkTool.drawCenterText(stream, fonts.getRegularFont(), 10,
                FormatUtils.getNumber(configuration.getUserLocale()).format(totalMajorCodeSmell), 157, 198);

        Long totalMinor = overviewReportData.getIssuesBreakdown().getTotalMinorBugsIssues();
        Long totalMinorVulnerability = overviewReportData.getIssuesBreakdown().getTotalMinorVulnerabilitiesIssues();
        Long totalMinorCodeSmell = overviewReportData.getIssuesBreakdown().getTotalMinorCodeSmellsIssues();
        ArtworkTool.drawCenterText(stream, fonts.getRegularFont(), 10,
                FormatUtils.getNumber(configuration.getUserLocale()).format(totalMinor), 68, 167);
        ArtworkTool.drawCenterText(stream, fonts.getRegularFont(), 10,
                FormatUtils.getNumber(configuration.getUserLocale()).format(totalMinorVulnerability), 112, 167);
        ArtworkTool.drawCenterText(stream, fonts.getRegularFont(), 10,
                FormatUtils.getNumber(configuration.getUserLocale()).format(totalMinorCodeSmell), 157, 167);

        Long totalInfo = overviewReportData.getIssuesBreakdown().getTotalInfoBugsIssues();
        Long totalInfoVulnerability = overviewReportData.getIssuesBreakdown().getTotalInfoVulnerabilitiesIssues();
        Long totalInfoCodeSmell = overviewReportData.getIssuesBreakdown().getTotalInfoCodeSmellsIssues();
        ArtworkTool.drawCenterText(stream, fonts.getRegularFont(), 10,
                FormatUtils.getNumber(configuration.getUserLocale()).format(totalInfo), 68, 137);
        ArtworkTool.drawCenterText(stream, fonts.getRegularFont(), 10,
                FormatUtils.getNumber(configuration.getUserLocale()).format(totalInfoVulnerability), 112, 137);
        ArtworkTool.drawCenterText(stream, fonts.getRegularFont(), 10,
                FormatUtils.getNumber(configuration.getUserLocale()).format(totalInfoCodeSmell), 157, 137);

        LOGGER.debug("Issues by severity section generated.");
    }

    /**
     * The page number is centered at (555, 25), at the right end of the footer band, level with
     * the creation date at y 24.
     */
    private void generatePageNumber(PDPageContentStream stream, int pageNumber) {
        ArtworkTool.drawCenterText(stream, fonts.getRegularFont(), 10,
                Integer.toString(pageNumber), 555, 25);
    }

    /**
     * Draws one rule table for a detail page, with severities in fixed order from blocker to info.
     * Rows from all severities share one 41-row budget, tracked through offset, so each severity
     * continues under the previous one and later severities get whatever is left.
     */
    private void generateIssuesBySeveritySection(PDPageContentStream stream,
                                                 String title,
                                                 Map<String, Long> blockerIssues,
                                                 Map<String, Long> criticalIssues,
                                                 Map<String, Long> majorIssues,
                                                 Map<String, Long> minorIssues,
                                                 Map<String, Long> infoIssues ) throws IOException {
        // Section title
        ArtworkTool.drawText(stream, fonts.getBoldFont(), 16, title, 53, 690);

        // Row r has its baseline at 660 - r * 14; with 41 rows the last one (r = 40) is at y 100,
        // above the body panel's bottom edge at 75.
        int ySeparator = 14;
        int maxRows = 41;

        drawIssuesBySeveritySectionLabels(stream);

        // offset counts the rows used by earlier severities; it is both the starting row and the
        // amount taken off the budget. With 30 blockers and 15 criticals, criticals get a budget
        // of 11 and fill rows 30 to 40, the ellipsis goes on row 41, and majors get a negative
        // budget, so drawRules draws none of them.
        int offset = 0;
        // Blockers
        drawRules(stream, ySeparator, maxRows, offset, blockerIssues, "BLOCKER");

        // Critical
        offset = offset + blockerIssues.size();
        drawRules(stream, ySeparator, maxRows - offset, offset, criticalIssues, "CRITICAL");

        // Major
        offset = offset + criticalIssues.size();
        drawRules(stream, ySeparator, maxRows - offset, offset, majorIssues, "MAJOR");

        // Minor
        offset = offset + majorIssues.size();
        drawRules(stream, ySeparator, maxRows - offset, offset, minorIssues, "MINOR");

        // Info
        offset = offset + minorIssues.size();
        drawRules(stream, ySeparator, maxRows - offset, offset, infoIssues, "INFO");

        // offset plus the info count is the number of rules across all five maps. Only when it is
        // 0 is the no-issues message drawn, centered at (297, 571) in its own fill color, with
        // black restored afterwards.
        if (offset + infoIssues.size() == 0) {
            stream.setNonStrokingColor(0.2890625f, 0.6484375f, 0.1875f);
            ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 14,
                    messages.getString("overview.pdf.breakdown.noissues"), 297, 571);
            stream.setNonStrokingColor(Color.BLACK);
        }
    }

    /**
     * Draws the hotspot table for the security-review page from the hotspot breakdown map, one row
     * per map entry. Each entry's key is read as a category key and its value as the list of
     * hotspots in that category. The row shows the priority of the list's first hotspot, the
     * category label and the list size.
     */
    private void generateHotspotByPrioritySection(PDPageContentStream stream,
                                                  String title) throws IOException {
        // Section title
        ArtworkTool.drawText(stream, fonts.getBoldFont(), 16, title, 53, 690);

        int ySeparator = 14;

        drawHotspotByPrioritySectionLabels(stream);
        List<String> keyPriorities = new ArrayList(); // This list is used later but it is needed to retrieve priority value
        List<String> keyCategories = new ArrayList(); // This list is used later but it is needed to retrieve category key
        List<Integer> categoriesCounters = new ArrayList();
        // Precondition: every list in the map must be non-empty, since the priority is read from
        // its first element. The three lists are filled in the map's iteration order and read back
        // by index below, so keyPriorities, keyCategories and categoriesCounters stay aligned.
        for (Map.Entry<Object, List<SonarQubeHotspotsPerCategory>> entry : overviewReportData.getHotspotsBreakdown().getSonarQubeHotspotsPerCategoriesByPriorityMap().entrySet()) {
            SonarQubeHotspotsPerCategory sonarQubeHotspotsPerCategory = entry.getValue().get(0);
            String priority = sonarQubeHotspotsPerCategory.getPriority();
            LOGGER.debug("{} - {} - {}", priority, entry.getKey(), entry.getValue().size());
            keyPriorities.add(priority);
            // The key is cast to String, so a key of any other type throws ClassCastException
            // here.
            keyCategories.add((String) entry.getKey());
            categoriesCounters.add(entry.getValue().size());
        }
        // offset stays 0 in this method, so the cut-off comes at row 37: rows 0 to 36 are drawn
        // from y 660 down to 156, and the ellipsis goes on row 37 at y 142.
        int maxRows = 37;
        int offset = 0;
        // The loop bound re-reads the map's size, which equals the size of the three lists filled
        // above.
        for (int x = 0; x < overviewReportData.getHotspotsBreakdown().getSonarQubeHotspotsPerCategoriesByPriorityMap().entrySet().size(); x++) {
            if (x == maxRows - offset) {
                ArtworkTool.drawText(stream, fonts.getRegularFont(), 8,
                        "... ... ...", 85, 660 - ((x + offset) * ySeparator));
                break;
            }
            String priority = keyPriorities.get(x);
            // Turns the raw category key into display text through SonarQubeHotspotCategory.
            String category = SonarQubeHotspotCategory.getHotspotCategory(keyCategories.get(x));
            // The hotspot count is formatted with the user's locale.
            String hotspots = FormatUtils.getNumber(configuration.getUserLocale()).format(categoriesCounters.get(x));

            // The priority icon is 30 by 10 points at x 50, wider than the 8-point severity icons
            // in the rule tables.
            ArtworkTool.drawIcon(stream, icons.getPriorityIcon(priority),
                    50, 660 - ((x + offset) * ySeparator),
                    30, 10);
            ArtworkTool.drawText(stream, fonts.getRegularFont(), 8,
                    category, 88, 660 - ((x + offset) * ySeparator));
            ArtworkTool.drawIcon(stream, icons.getTypeIcon("security_hotspot"),
                    464, 660 - ((x + offset) * ySeparator),
                    10, 10);
            ArtworkTool.drawCenterText(stream, fonts.getRegularFont(), 8,
                    hotspots, 530, 660 - ((x + offset) * ySeparator));
        }

        // An empty map leaves keyPriorities empty, so the no-hotspots message is drawn in place of
        // the table, at the same position and in the same color as the no-issues message.
        if (keyPriorities.isEmpty()) {
            stream.setNonStrokingColor(0.2890625f, 0.6484375f, 0.1875f);
            ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 14,
                    messages.getString("overview.pdf.breakdown.nohotspots"), 297, 571);
            stream.setNonStrokingColor(Color.BLACK);
        }
    }

    /**
     * Draws all captions of the summary top band in the labels color: the branch and date captions
     * at y 755 with the branch icon, then the size, lines-of-code, health rating and projects
     * captions at y 721 above their values near y 698 to 705. Black is restored at the end so the
     * values drawn next are black.
     */
    private void drawSummaryHeaderLabels(PDPageContentStream stream) throws IOException {
        stream.setNonStrokingColor(ReportColors.LABELS_COLOR);

        ArtworkTool.drawText(stream, fonts.getBoldFont(), 8,
                messages.getString(LABEL_BRANCH_NAME_KEY), 314, 755);
        ArtworkTool.drawIcon(stream, icons.getBranchIcon(), 300, 742, 12, 12);
        ArtworkTool.drawText(stream, fonts.getBoldFont(), 8,
                messages.getString(LABEL_REPORT_DATE_KEY), 458, 755);

        ArtworkTool.drawText(stream, fonts.getBoldFont(), 8, messages.getString("overview.pdf.health.rating.title"),314, 721);
        ArtworkTool.drawText(stream, fonts.getBoldFont(), 8, messages.getString("overview.pdf.projects.label"),458, 721);
        ArtworkTool.drawText(stream, fonts.getBoldFont(), 8, messages.getString("overview.metric.ncloc.name"),135, 721);
        ArtworkTool.drawText(stream, fonts.getBoldFont(), 8, messages.getString("overview.title.size"),53, 721);

        stream.setNonStrokingColor(Color.BLACK);
    }

    /**
     * Scales the logo down to ReportConfiguration.MAX_HEADER_LOGO_HEIGHT while keeping its aspect
     * ratio; logos at or below the cap keep their size. With a cap of 40, a 200 by 80 logo becomes
     * 100 by 40. Integer division truncates, so with a cap of 20 a 100 by 30 logo becomes 66 by
     * 20.
     */
    private void drawHeaderLogo(PDPageContentStream stream, PDImageXObject logo) {
        int logoHeight;
        int logoWidth = (logo.getHeight() > ReportConfiguration.MAX_HEADER_LOGO_HEIGHT ?
                (logo.getWidth() * ReportConfiguration.MAX_HEADER_LOGO_HEIGHT) / logo.getHeight()
                : logo.getWidth());
        logoHeight = (logo.getHeight() > ReportConfiguration.MAX_HEADER_LOGO_HEIGHT ?
                ReportConfiguration.MAX_HEADER_LOGO_HEIGHT : logo.getHeight());
        // Vertical pages place the logo's origin at y 781, above the header rule at 770; any other
        // layout uses y 535.
        if (configuration.getLayout().equals(ReportLayout.VERTICAL)) {
            ArtworkTool.drawIcon(stream, logo,45, 781, logoWidth, logoHeight);
        } else {
            ArtworkTool.drawIcon(stream, logo,45, 535, logoWidth, logoHeight);
        }
    }

    /**
     * Column captions for the summary page: reliability, security and maintainability above the
     * rating circles at y 645, then issues by severity, coverage and duplications above the bottom
     * columns at y 319. The security caption is centered at 300, between the security and
     * security-review circles at 257 and 343.
     */
    private void drawOverallRatingsHeaders(PDPageContentStream stream) throws IOException {
        stream.setNonStrokingColor(ReportColors.LABELS_COLOR);

        ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 12,
                messages.getString("overview.title.reliability"), 111,645);
        ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 12,
                messages.getString("overview.title.security"), 300,645);
        ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 12,
                messages.getString("overview.title.maintainability"), 486,645);

        ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 12,
                messages.getString("overview.title.issues_by_severity"), 105, 319);
        ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 12,
                messages.getString("overview.title.coverage"), 295, 319);
        ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 12,
                messages.getString("overview.title.duplications"), 486,319);

        stream.setNonStrokingColor(Color.BLACK);
    }

    /**
     * Small 8-point captions at y 562 above the large counts, at the same x centers as the rating
     * circles.
     */
    private void drawOverallSectionHeaders(PDPageContentStream stream) throws IOException {
        stream.setNonStrokingColor(ReportColors.LABELS_COLOR);

        ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 8,
                messages.getString("overview.metric.bugs.name"), 111,562);
        ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 8,
                messages.getString("overview.metric.vulnerabilities.name"), 257,562);
        ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 8,
                messages.getString("overview.metric.code_smells.name"), 486,562);
        ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 8,
                messages.getString("overview.metric.security_hotspots.name"), 343,562);

        stream.setNonStrokingColor(Color.BLACK);
    }

    /**
     * Column headers for the rule tables at y 675, above the first row at 660: severity centered
     * at 65, rule name starting at 85, type centered at 468 and count centered at 530. These match
     * where drawRules places each part of a row.
     */
    private void drawIssuesBySeveritySectionLabels(PDPageContentStream stream) throws IOException {
        stream.setNonStrokingColor(ReportColors.LABELS_COLOR);

        ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 5,
                messages.getString("overview.issues.table.column.severity.title"), 65, 675);
        ArtworkTool.drawText(stream, fonts.getBoldFont(), 5,
                messages.getString("overview.issues.table.column.rule.title"), 85, 675);
        ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 5,
                messages.getString("overview.issues.table.column.type.title"), 468, 675);
        ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 5,
                messages.getString("overview.issues.table.column.count.title"), 530, 675);

        stream.setNonStrokingColor(Color.BLACK);
    }

    /**
     * Hotspot table headers in nearly the same positions; the category caption starts at 88 to
     * line up with the category values drawn there.
     */
    private void drawHotspotByPrioritySectionLabels(PDPageContentStream stream) throws IOException {
        stream.setNonStrokingColor(ReportColors.LABELS_COLOR);

        ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 5,
                messages.getString("overview.hotspots.table.priority.title"), 65, 675);
        ArtworkTool.drawText(stream, fonts.getBoldFont(), 5,
                messages.getString("overview.hotspots.table.category.title"), 88, 675);
        ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 5,
                messages.getString("overview.hotspots.table.type.title"), 469, 675);
        ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 5,
                messages.getString("overview.hotspots.table.hotspots.title"), 530, 675);

        stream.setNonStrokingColor(Color.BLACK);
    }

    /**
     * Draws one severity's rules starting at table row offset, with at most maxRows rows; maxRows
     * can be zero or negative when earlier severities used up the budget. Each row shows the
     * severity icon, the rule name with its language, the rule type icon and the locale-formatted
     * count.
     */
    private void drawRules(PDPageContentStream stream, int ySeparator,
                           int maxRows, int offset, Map<String, Long> rulesCount, String severity) {
        // Keys and values are copied into arrays and paired by position, so values[x] is the count
        // for rules[x] because both arrays come from this same map.
        String[] rules = rulesCount.keySet().toArray(new String[]{});
        Long[] values = rulesCount.values().toArray(new Long[]{});

        for (int x = 0; x < rulesCount.size(); x++) {
            // No room left: mark the cut only on the first row that does not fit
            if (x >= maxRows) {
                // With a negative maxRows, x never equals it, so the loop ends on its first pass
                // without an ellipsis; only the severity that crosses the limit draws one.
                if (x == maxRows) {
                    ArtworkTool.drawText(stream, fonts.getRegularFont(), 8,
                            "... ... ...", 85, 660 - ((x + offset) * ySeparator));
                }
                break;
            }
            String ruleKey = rules[x];
            Long value = values[x];
            // Every key in the map must resolve to a rule in overviewReportData, since the name,
            // language and type all come from that rule.
            Rules.Rule rule = overviewReportData.getRule(ruleKey);

            ArtworkTool.drawIcon(stream, icons.getSeverityIcon(severity),
                    60, 660 - ((x + offset) * ySeparator),
                    8, 8);
            String ruleName = rule.getName();
            // Names longer than 95 characters are cut to 95 and get "..." appended, so a
            // 120-character name is shown as 98 characters before the language suffix.
            if (ruleName.length() > 95) {
                ruleName = ruleName.substring(0, 95) + "...";
            }
            // A rule named "Unused import" in language java is drawn as "Unused import (java) ".
            String ruleDisplay = ruleName + " ("+ rule.getLang() + ") ";
            ArtworkTool.drawText(stream, fonts.getRegularFont(), 8,
                    ruleDisplay, 85, 660 - ((x + offset) * ySeparator));
            // The lowercased enum constant name is the icon key, so CODE_SMELL becomes
            // "code_smell", the same key form used for the type icons on the summary page.
            String type = rule.getType().name().toLowerCase();
            ArtworkTool.drawIcon(stream, icons.getTypeIcon(type),
                    464, 660 - ((x + offset) * ySeparator),
                    10, 10);
            ArtworkTool.drawCenterText(stream, fonts.getRegularFont(), 8,
                    FormatUtils.getNumber(configuration.getUserLocale()).format(value), 530, 660 - ((x + offset) * ySeparator));
        }
    }

    /**
     * Turns a letter distribution into a single letter. Each bucket string is parsed in the user's
     * locale. If the map is empty, or a parse fails partway, putIfAbsent fills the missing buckets
     * with 0, so buckets parsed before the failure still count.
     */
    private String computeGlobalRating(Map<String,String> ratingDistribution) {
        Map<String, Long> ratingCounter = new HashMap<>();

        NumberFormat n = NumberFormat.getInstance(configuration.getUserLocale());

        try {
            if (ratingDistribution.isEmpty()) {
                LOGGER.warn("Unable to compute global rating. Distribution is empty: {}", ratingDistribution);
            } else {
                ratingCounter.put("A", n.parse(ratingDistribution.get("A")).longValue());
                ratingCounter.put("B", n.parse(ratingDistribution.get("B")).longValue());
                ratingCounter.put("C", n.parse(ratingDistribution.get("C")).longValue());
                ratingCounter.put("D", n.parse(ratingDistribution.get("D")).longValue());
                ratingCounter.put("E", n.parse(ratingDistribution.get("E")).longValue());
            }
        } catch (ParseException e) {
            LOGGER.warn("Unable to parse rating distribution values: {}", e.getMessage());
        }

        // putIfAbsent keeps parsed values and only fills gaps: with A parsed as 4 and a failure on
        // B, the counter becomes A=4 and B to E=0, giving a mean of 1.
        ratingCounter.putIfAbsent("A", 0L);
        ratingCounter.putIfAbsent("B", 0L);
        ratingCounter.putIfAbsent("C", 0L);
        ratingCounter.putIfAbsent("D", 0L);
        ratingCounter.putIfAbsent("E", 0L);

        // Weighted mean of the five buckets, with A=1 up to E=5, rounded to the nearest letter. For
        // example, A=1 and B=1 gives 3 / 2 = 1.5, rounded to 2 ("B"). An empty distribution gives
        // 0 / 0 = NaN, which rounds to 0 and so to "A".
        double rating = (ratingCounter.get("E") * 5 +
                ratingCounter.get("D") * 4 +
                ratingCounter.get("C") * 3 +
                ratingCounter.get("B") * 2 +
                ratingCounter.get("A")) / (double) (ratingCounter.get("E") +
                ratingCounter.get("D") +
                ratingCounter.get("C") +
                ratingCounter.get("B") +
                ratingCounter.get("A"));

        // Math.round rounds halves up, so A=2, C=1 and E=1 give (2 + 3 + 5) / 4 = 2.5, which
        // rounds to 3; FormatUtils.toRating then turns that number into a letter.
        return FormatUtils.toRating(Math.round(rating));
    }

}
