/*
 * Builds a landscape, multi-page PDF table with one row of summary metrics per tag and a totals
 * row, at up to 25 rows per page. generate runs only after Report.save has prepared configuration,
 * messages, fonts, icons and images. It rejects data of the wrong type and the vertical layout,
 * then works out the page count. On each page it draws the background panels first and then the
 * header, column titles, rows, footer, page number, creation date and server version on top. The
 * field overviewTagsReportData is set in generate and read later by generateHeader for the branch
 * name.
 */
package es.bravofen.report.manager.pdf;

import es.bravofen.report.manager.configuration.ReportConfiguration;
import es.bravofen.report.manager.configuration.ReportLayout;
import es.bravofen.report.manager.data.OverviewTagData;
import es.bravofen.report.manager.data.OverviewTagsReportData;
import es.bravofen.report.manager.utils.ArtworkTool;
import es.bravofen.report.manager.utils.DocumentUtils;
import es.bravofen.report.manager.utils.ParamsUtils;
import es.bravofen.report.manager.utils.UnitUtils;
import es.lornelio.exceptions.SonarQubeException;
import es.lornelio.utils.FormatUtils;

import java.awt.Color;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.Date;
import java.util.Locale;

import org.apache.commons.lang3.StringUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Generates Overview PDF Tags Report
 *
 */
public class OverviewTagsReport extends Report {

    /**
     * Log object.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(OverviewTagsReport.class);

    /**
     * Rows per page, used both for the page count and for slicing the tag list. With 15-point
     * spacing the 25th row (offset 24) sits at y = 450 − 360 = 90, just above the totals row at
     * 70.
     */
    private static final int TAGS_PER_PAGE = 25;
    /**
     * Vertical distance in points between consecutive tag rows.
     */
    private static final int TAGS_SEPARATION = 15;

    /**
     * Starts empty and is replaced in generate before any header is drawn, so generateHeader can
     * read the branch.
     */
    private OverviewTagsReportData overviewTagsReportData = new OverviewTagsReportData();

    /**
     * Fails with InvalidObjectException before adding any page when data is not
     * OverviewTagsReportData. A null data also fails this way, since instanceof is false for null.
     */
    @Override
    protected void generate(PDDocument document) throws IOException {
        // Header and footer images are loaded once and reused on every page.
        PDImageXObject headerImage = images.getHeaderImage(configuration.getHeaderImage());
        PDImageXObject footerImage = images.getFooterImage(configuration.getFooterImage());

        // Check that (data instanceof OverviewTagsReportData)
        if (data instanceof OverviewTagsReportData) {
            // Stored in the field because generateHeader reads the branch from it rather than
            // taking it as a parameter.
            overviewTagsReportData = (OverviewTagsReportData) data;
            // TODO: Implement vertical layout for Overview Report
            if (configuration.getLayout().equals(ReportLayout.VERTICAL)) {
                // Thrown before any page is added, so the document is left without pages.
                throw new UnsupportedOperationException("Vertical layout for Overview Tags Report is not implemented yet!");
            }

            // Each page holds up to 25 tags, so 26 tags give 2 pages and 50 give 2. With no tags one
            // page is still made, to show the "no tags" message.
            int pages = Math.max(1, (int)(Math.ceil(overviewTagsReportData.getProjectTags().size() / (double) TAGS_PER_PAGE)));
            // Printed page number, always dataIndex + 1, kept in its own counter.
            int pageNumber = 1;
            for (int dataIndex = 0; dataIndex < pages; dataIndex++) {
                // A4 with height and width swapped gives a landscape page of 842 × 595 points. All
                // the fixed coordinates below assume this size.
                PDPage page = new PDPage(new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth()));
                document.addPage(page);

                // Each page's stream is closed by try-with-resources before the next page is
                // created.
                try (PDPageContentStream stream = new PDPageContentStream(document, page)) {
                    LOGGER.debug("... generating tag breakdown page {}", dataIndex);
                    // Must run first, because it paints the background and white panels that would
                    // hide any text drawn before it.
                    generateOverviewTagsReportLayout(stream, page);
                    generateHeader(stream, headerImage, messages.getString("overview.title.tags.report"));
                    generateTagsBreakdownTableHeaders(stream);
                    generateTagBreakdownPage(stream, overviewTagsReportData, dataIndex, pages);
                    generateFooter(stream, footerImage);

                    generatePageNumber(stream, pageNumber);
                    ArtworkTool.drawReportCreationDateToFooter(stream, fonts.getLightItalicFont(), messages, 45, 33);
                    ArtworkTool.drawSonarQubeVersion(stream, fonts.getBoldItalicFont(), overviewTagsReportData.getSonarVersion(), overviewTagsReportData.getSonarEdition(), 45, 39);
                    pageNumber++;
                }
            }

            // Applied once, after every page has been added.
            DocumentUtils.generateLicenseWaterMark(document, configuration);
        } else {
            throw new InvalidObjectException("Data provided does not match this report type or is empty!");
        }
    }

    /**
     * The bundle name is the simple class name, "OverviewTagsReport". Report calls this from a
     * field initializer and again in save.
     */
    @Override
    protected String getResourceBundleName() {
        return this.getClass().getSimpleName();
    }

    /**
     * Paints the grey page background and white bands. The bands line up with later drawing:
     * header text between y 495 and 533, a rule at 525, rows from 450 downward, totals at 70, and
     * footer items at 25–39.
     */
    private void generateOverviewTagsReportLayout(PDPageContentStream stream, PDPage page) throws IOException {
        ArtworkTool.setPageBackgroundColor(stream, page, ReportColors.PAGE_BACKGROUND_COLOR);
        ArtworkTool.drawRectangle(stream, 20, 485, 802, 90, Color.WHITE);
        ArtworkTool.drawRectangle(stream, 50, 525, 750, 2, ReportColors.HEADER_LINE_COLOR);
        ArtworkTool.drawRectangle(stream, 20, 20, 802, 40, Color.WHITE);

        ArtworkTool.drawRectangle(stream, 20, 85, 802, 395, Color.WHITE);
        ArtworkTool.drawRectangle(stream, 20, 65, 802, 15, Color.WHITE);
    }

    /**
     * Generates the report header.
     *
     * @param stream the content stream
     * @throws IOException IOException
     */
    private void generateHeader(PDPageContentStream stream, PDImageXObject headerImage, String title) throws IOException {
        LOGGER.debug("Generating header...");
        drawHeaderLogo(stream, headerImage);

        // Sets the stream's current font. The ArtworkTool calls below pass their own font and
        // size.
        stream.setFont(fonts.getRegularFont(), 10);
        // The layout leaves the fill colour white, so the title colour is set before drawing it.
        stream.setNonStrokingColor(Color.BLACK);
        // Right-aligned so the title ends at x = 800, whatever its localized length.
        ArtworkTool.drawRightAlignedText(stream, fonts.getBoldFont(), 16, title, 800, 533);

        stream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawText(stream, fonts.getBoldFont(), 8, messages.getString("overview.pdf.branch.name.label"), 314, 510);
        ArtworkTool.drawIcon(stream, icons.getBranchIcon(), 300, 495, 12, 12);
        ArtworkTool.drawText(stream, fonts.getBoldFont(), 8, messages.getString("overview.pdf.report.date.label"), 740, 510);

        stream.setNonStrokingColor(Color.BLACK);
        // Shows the time of generation, formatted for the user's locale, not a date taken from the
        // data.
        ArtworkTool.drawText(stream, fonts.getRegularFont(), 10, FormatUtils.getDate(configuration.getUserLocale()).format(new Date()), 740, 495);
        // The branch value goes under the branch label at x = 314, just right of the icon drawn at
        // x = 300.
        ArtworkTool.drawText(stream, fonts.getRegularFont(), 10, overviewTagsReportData.getBranch(), 314, 495);
    }

    /**
     * Column titles are centred at y = 467 over the x positions used for the row values. For
     * example, reliability at 330 falls between the bug count, which ends at 325, and its rating
     * circle at 335.
     */
    private void generateTagsBreakdownTableHeaders(PDPageContentStream stream) throws IOException {
        stream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        int headerY = 467;
        ArtworkTool.drawText(stream, fonts.getBoldFont(), 7, "", 53, 450);
        ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 7, messages.getString("overview.pdf.breakdown.projects.title"), 210, headerY);
        ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 7, messages.getString("overview.title.size"), 260, headerY);
        ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 7, messages.getString("overview.title.reliability"), 330, headerY);
        ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 7, messages.getString("overview.title.security"), 420, headerY);
        ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 7, messages.getString("overview.title.security_hotspots"), 512, headerY);
        ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 7, messages.getString("overview.title.maintainability"), 615, headerY);
        ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 7, messages.getString("overview.title.coverage"), 698, headerY);
        ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 7, messages.getString("overview.title.duplications"), 772, headerY);
        stream.setNonStrokingColor(Color.BLACK);
    }

    /**
     * The parameter is the same object as the field, passed from generate. The tag list is sliced
     * to rows dataIndex*25 through dataIndex*25+24, and the totals row is drawn in full on every
     * page.
     */
    private void generateTagBreakdownPage(PDPageContentStream stream, OverviewTagsReportData overviewTagsReportData, int dataIndex, int pages) throws IOException {        
        UnitUtils utils = new UnitUtils(configuration.getUserLocale());
        ArtworkTool.drawText(stream, fonts.getBoldFont(), 16, "", 53, 390);
        // The "showing X of Y" note appears only when there is more than one page, with X =
        // dataIndex + 1.
        if (pages > 1) {
            ArtworkTool.drawRightAlignedText(stream, fonts.getRegularFont(), 8, " (" + messages.getString("overview.pdf.tags.page.showing") + " " + (dataIndex + 1) + " " + messages.getString("overview.pdf.tags.page.of") + " " + pages + ")", 800, 553);
        }

        // The loop starts at this page's first tag and stops at the list end or, through the break
        // below, at the next page's first index. For example, on page index 1 it covers i = 25 to
        // 49.
        for (int i = (dataIndex * TAGS_PER_PAGE); i < overviewTagsReportData.getProjectTags().size(); i++) {
            if (i == (((dataIndex + 1) * TAGS_PER_PAGE))) {
                break;
            }
            String tag = overviewTagsReportData.getProjectTags().get(i);

            OverviewTagData tagData = overviewTagsReportData.getPortfolioData(tag);
            // A tag without data is only logged. Its row slot stays blank because the vertical
            // position is computed from i.
            if (tagData == null) {
                LOGGER.warn("... tag data [{}] is null! ({})", tag, i);
            } else {
                // Names longer than 30 characters are cut to 30, ending in an ellipsis.
                String name = StringUtils.abbreviate(tagData.getName(), 30);
                // The project count is formatted for the locale first and then passed through
                // numberWithUnit like the other numbers.
                String projects = FormatUtils.getNumber(configuration.getUserLocale()).format(tagData.getProjectKeys().size());
                String ncloc = tagData.getOverviewSummary().getNcloc();
                String sizeRating = tagData.getOverviewSummary().getSizeRating();
                String bugs = tagData.getOverviewSummary().getBugs();
                String reliabilityRating = tagData.getOverviewSummary().getReliabilityRating();
                String vulnerabilities = tagData.getOverviewSummary().getVulnerabilities();
                String securityRating = tagData.getOverviewSummary().getSecurityRating();
                String securityHotspots = tagData.getOverviewSummary().getSecurityHotspots();
                String securityReviewRating = tagData.getOverviewSummary().getSecurityReviewRating();
                String codeSmells = tagData.getOverviewSummary().getCodeSmells();
                String maintainabilityRating = tagData.getOverviewSummary().getMaintainabilityRating();
                String coverage = tagData.getOverviewSummary().getCoverage();
                String duplicationDensity = tagData.getOverviewSummary().getDuplicationDensity();
                String duplicationsRating = tagData.getOverviewSummary().getDuplicationsRating();

                // Falls back to 0.0 when the coverage text cannot be parsed, which draws an empty
                // coverage bar.
                Double coverageValue = parseCoverageValue(coverage, tag, configuration.getUserLocale());

                int yAxis = 450;
                int xAxis = 53;
                // Offset from the first row of this page. For example, i = 27 on page index 1
                // gives 2 × 15 = 30, so the row is drawn at y = 420.
                float separation = (i - (dataIndex * TAGS_PER_PAGE)) * TAGS_SEPARATION;
                int rowTextSize = 7;
                ArtworkTool.drawText(stream, fonts.getRegularFont(), rowTextSize, name.toUpperCase(), xAxis, yAxis - separation);
                // A tag whose ncloc is "0", "-" or rejected by ParamsUtils.hasValue is treated as
                // having no code. It gets the grey "empty tag" label instead of metrics.
                if (!("0".equals(ncloc) || "-".equals(ncloc)) && ParamsUtils.hasValue(ncloc)) {
                    stream.setNonStrokingColor(Color.BLACK);
                    ArtworkTool.drawCenterText(stream, fonts.getRegularFont(), rowTextSize, utils.numberWithUnit(projects), 210, yAxis - separation);
                    ArtworkTool.drawRightAlignedText(stream, fonts.getRegularFont(), rowTextSize, utils.numberWithUnit(ncloc), 260, yAxis - separation);
                    ArtworkTool.drawSizeRating(stream, 269, yAxis - separation, 5.0F, sizeRating, fonts.getRegularFont());
                    ArtworkTool.drawRightAlignedText(stream, fonts.getRegularFont(), rowTextSize, utils.numberWithUnit(bugs), 325, yAxis - separation);
                    ArtworkTool.drawRatingCircle(stream, 335, yAxis - separation, 5.0F, reliabilityRating, fonts.getLightFont());
                    ArtworkTool.drawRightAlignedText(stream, fonts.getRegularFont(), rowTextSize, utils.numberWithUnit(vulnerabilities), 415, yAxis - separation);
                    ArtworkTool.drawRatingCircle(stream, 425, yAxis - separation, 5.0F, securityRating, fonts.getLightFont());
                    ArtworkTool.drawRightAlignedText(stream, fonts.getRegularFont(), rowTextSize, utils.numberWithUnit(securityHotspots), 505, yAxis - separation);
                    ArtworkTool.drawRatingCircle(stream, 515, yAxis - separation, 5.0F, securityReviewRating, fonts.getLightFont());
                    ArtworkTool.drawRightAlignedText(stream, fonts.getRegularFont(), rowTextSize, utils.numberWithUnit(codeSmells), 614, yAxis - separation);
                    ArtworkTool.drawRatingCircle(stream, 624, yAxis - separation, 5.0F, maintainabilityRating, fonts.getLightFont());
                    // The coverage text is printed as received, while the bar beside it uses the
                    // parsed number.
                    ArtworkTool.drawRightAlignedText(stream, fonts.getRegularFont(), rowTextSize, coverage, 700, yAxis - separation);
                    ArtworkTool.drawCoverage(stream, 706, yAxis - separation, 4, 3, coverageValue, Color.white);
                    ArtworkTool.drawRightAlignedText(stream, fonts.getRegularFont(), rowTextSize, duplicationDensity, 775, yAxis - separation);
                    ArtworkTool.drawIcon(stream, icons.getDuplicationsRatingIcon(duplicationsRating), 777, yAxis - separation, 10, 10);
                } else {
                    // Empty tags are marked with a light gray label
                    stream.setNonStrokingColor(Color.LIGHT_GRAY);
                    ArtworkTool.drawText(stream, fonts.getRegularFont(), 7, messages.getString("overview.pdf.breakdown.emptytag"), 252, yAxis - separation);
                    stream.setNonStrokingColor(Color.BLACK);
                }
            }
        }

        // TOTAL!!
        stream.setNonStrokingColor(Color.BLACK);
        // Totals are sums over all tags, not over this page's slice, so every page shows the same
        // values.
        int yAxis = 70;
        int xAxis = 53;
        int rowTextSize = 7;
        ArtworkTool.drawText(stream, fonts.getBoldFont(), rowTextSize, "TOTAL", xAxis, yAxis);

        // The project total comes from getTotalProjects rather than from adding up the per-tag
        // counts.
        ArtworkTool.drawCenterText(stream, fonts.getRegularFont(), rowTextSize, FormatUtils.getNumber(configuration.getUserLocale()).format(overviewTagsReportData.getTotalProjects()), 210, yAxis);
        // Only additive counts get totals. Ratings, coverage and duplication columns are left
        // blank in this row.
        ArtworkTool.drawRightAlignedText(stream, fonts.getRegularFont(), rowTextSize, utils.numberWithUnit(getPortfolioMeasureValue(overviewTagsReportData, "ncloc")), 260, yAxis);
        ArtworkTool.drawRightAlignedText(stream, fonts.getRegularFont(), rowTextSize, utils.numberWithUnit(getPortfolioMeasureValue(overviewTagsReportData, "bugs")), 325, yAxis);
        ArtworkTool.drawRightAlignedText(stream, fonts.getRegularFont(), rowTextSize, utils.numberWithUnit(getPortfolioMeasureValue(overviewTagsReportData, "vulnerabilities")), 415, yAxis);
        ArtworkTool.drawRightAlignedText(stream, fonts.getRegularFont(), rowTextSize, utils.numberWithUnit(getPortfolioMeasureValue(overviewTagsReportData, "security_hotspots")), 505, yAxis);
        ArtworkTool.drawRightAlignedText(stream, fonts.getRegularFont(), rowTextSize, utils.numberWithUnit(getPortfolioMeasureValue(overviewTagsReportData, "code_smells")), 614, yAxis);
        stream.setNonStrokingColor(Color.BLACK);

        // Happens on the single page created when the tag list is empty. The message is centred
        // over the table area.
        if (overviewTagsReportData.getProjectTags().isEmpty()) {
            stream.setNonStrokingColor(0.2890625F, 0.6484375F, 0.1875F);
            ArtworkTool.drawCenterText(stream, fonts.getBoldFont(), 14, messages.getString("overview.pdf.breakdown.notags"), 297, 300);
            stream.setNonStrokingColor(Color.BLACK);
        }
    }

    /**
     * Scales the logo down to the maximum footer height while keeping its aspect ratio, using
     * integer division. With a limit of 40, a 300 × 120 image becomes 100 × 40. A drawing failure
     * is logged, and the page is finished without the logo.
     */
    private void generateFooter(PDPageContentStream stream, PDImageXObject footerImage) {

        try {
            int width = (footerImage.getHeight() > ReportConfiguration.MAX_FOOTER_LOGO_HEIGHT) ? (footerImage.getWidth() * ReportConfiguration.MAX_FOOTER_LOGO_HEIGHT / footerImage.getHeight()) : footerImage.getWidth();
            int height = (footerImage.getHeight() > ReportConfiguration.MAX_FOOTER_LOGO_HEIGHT) ? ReportConfiguration.MAX_FOOTER_LOGO_HEIGHT : footerImage.getHeight();

            stream.drawImage(footerImage, ArtworkTool.getCxForCustomFooterImage(configuration.getLayout(), width), 25F, width, height);

        } catch (IOException e) {
            LOGGER.error("Unable to draw footer image in PDF", e);
        }

    }

    private void generatePageNumber(PDPageContentStream stream, int pageNumber) {
        // Centred at x = 795 near the bottom-right corner of the landscape page.
        ArtworkTool.drawCenterText(stream, fonts.getRegularFont(), 10, Integer.toString(pageNumber), 795, 35);
    }

    /**
     * Uses the same aspect-preserving scaling as the footer, with the header height limit. The
     * portrait position y = 781 suits the taller vertical page, and landscape uses 535.
     */
    private void drawHeaderLogo(PDPageContentStream stream, PDImageXObject headerImage) {
        int width = (headerImage.getHeight() > ReportConfiguration.MAX_HEADER_LOGO_HEIGHT) ? (headerImage.getWidth() * ReportConfiguration.MAX_HEADER_LOGO_HEIGHT / headerImage.getHeight()) : headerImage.getWidth();
        int height = (headerImage.getHeight() > ReportConfiguration.MAX_HEADER_LOGO_HEIGHT) ? ReportConfiguration.MAX_HEADER_LOGO_HEIGHT : headerImage.getHeight();

        if (configuration.getLayout().equals(ReportLayout.VERTICAL)) {
            ArtworkTool.drawIcon(stream, headerImage, 45, 781, width, height);
        } else {
            ArtworkTool.drawIcon(stream, headerImage, 45, 535, width, height);
        }
    }

    /**
     * Sums one metric over every tag. A tag without data adds nothing; a missing metric or
     * unparseable value adds nothing and only logs a warning.
     */
    private String getPortfolioMeasureValue(OverviewTagsReportData overviewTagsReportData, String measure) {
        // Parsed values are truncated to whole numbers by longValue. In a Spanish locale "1.234"
        // parses as 1234, while in English "12.7" adds 12.
        Long value = 0L;
        for (String tag : overviewTagsReportData.getProjectTags()) {
            OverviewTagData projectData = overviewTagsReportData.getPortfolioData(tag);
            if (projectData == null) {
                continue;
            }
            try {
                String measurement = projectData.getOverviewSummary().getMeasureValueForMetric(measure);
                // Parsing uses the user's locale, so the summary strings must be in that locale's
                // number format. NumberFormat.parse reads only a leading number.
                value = value + NumberFormat.getInstance(configuration.getUserLocale()).parse(measurement).longValue();
            } catch (SonarQubeException e) {
                LOGGER.warn("value for metric {} not found: {}", measure, e.getMessage());
            } catch (ParseException e) {
                LOGGER.warn("could parse value for metric {}: {}", measure, e.getMessage());
            }
        }
        // Formatted back with the same locale. The caller then passes it through numberWithUnit.
        return FormatUtils.getNumber(configuration.getUserLocale()).format(value);
    }

    /**
     * NumberFormat.parse stops at the first character that is not part of a number. So in a
     * Spanish locale "85,5%" yields 85.5, while "-" throws and leaves 0.0.
     */
    private Double parseCoverageValue(String value, String tag, Locale locale) {
        Double coverage = 0.0;
        try {
            coverage = NumberFormat.getInstance(locale).parse(value).doubleValue();
        } catch (ParseException e) {
            LOGGER.warn("Unable to parse value {} for tag {}", value, tag);
        }
        return coverage;
    }
}
