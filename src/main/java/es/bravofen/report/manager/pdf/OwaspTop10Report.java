/*
 * Renders an OWASP Top 10 security report into a PDFBox document, in a landscape or a portrait
 * layout chosen by the configured layout. generate casts the inherited report data into the
 * owaspTop10ReportData field and hands the document to one of two generators. The landscape path
 * adds a summary page and a category risks page. It then adds issue and hotspot rule pages, 18
 * rules per page, each with the same header and a numbered footer. The portrait path draws exactly
 * two pages and first loads fonts into the regularFont and boldFont fields, which its helper
 * writers read, so that loading must come first. All drawing goes through ArtworkTool at fixed
 * point coordinates, with texts taken from message bundles.
 */
package es.bravofen.report.manager.pdf;

import com.google.common.collect.Lists;

import es.bravofen.report.manager.configuration.ReportImage;
import es.bravofen.report.manager.configuration.ReportLayout;
import es.bravofen.report.manager.data.OwaspTop10ReportData;
import es.bravofen.report.manager.utils.ArtworkTool;
import es.bravofen.report.manager.utils.ParamsUtils;
import es.bravofen.report.manager.utils.UnitUtils;
import es.lornelio.api.SonarQubeProject;
import es.lornelio.api.SonarQubeProjectSummary;
import es.lornelio.model.SonarQubeQualifier;
import es.lornelio.security.model.owasp.OwaspBreakdown;
import es.lornelio.security.model.owasp.OwaspReport;
import es.lornelio.security.model.owasp.OwaspRule;
import es.lornelio.security.model.owasp.OwaspSummary;
import es.lornelio.security.model.owasp.OwaspTop10Year;
import es.lornelio.utils.FormatUtils;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InvalidObjectException;
import java.text.NumberFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.ResourceBundle;

import javax.imageio.ImageIO;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.sonar.api.SonarEdition;
import org.sonar.api.internal.apachecommons.lang.StringUtils;

/**
 * The data, configuration, images, icons, fonts, messages and commonReportLabels members used
 * below are not declared here, so they come from Report or its ancestors.
 */
public class OwaspTop10Report extends Report {
    public static final Logger LOGGER = LoggerFactory.getLogger(OwaspTop10Report.class);
    /**
     * Both dot strings are printed in the portrait layout: the long one replaces a table row past
     * the sixteenth, the short one ends truncated rule names and the last wrapped description
     * line.
     */
    public static final String DOTS_LINE = "... ... ...";
    public static final String THREE_DOTS_LINE = "...";
    public static final String DOT_PARAM = ".";
    /**
     * Pieces of message bundle keys; for example OWASP_TOP_10_PARAM + "A3" + DOT_PARAM + "2021"
     * gives "owasp.top10.A3.2021".
     */
    public static final String DESCRIPTION_PARAM = ".description";
    public static final String OWASP_TOP_10_PARAM = "owasp.top10.";
    public static final String BLANK_SPACE_PARAM = " ";
    /**
     * Prefix of the category labels and keys, so category 3 becomes "A3".
     */
    public static final String A_PARAM = "A";
    public static final String TOP_10_TEXT = "TOP 10";
    /**
     * The only two year strings the report writes; parseOwaspYearToWritableValue picks between
     * them.
     */
    public static final String OWASP_TOP_YEAR_2017 = "2017";
    public static final String OWASP_TOP_YEAR_2021 = "2021";
    /**
     * Format name given to ImageIO.write, and the name under which the re-encoded logo is
     * embedded.
     */
    public static final String IMAGE_PNG_FORMAT = "PNG";
    public static final String OWASP_IMAGE_NAME = "owasp";
    /**
     * Fixed page numbers for the two portrait pages, which never grow beyond two.
     */
    public static final String PAGE_1_VALUE = "1";
    public static final String PAGE_2_VALUE = "2";
    /**
     * Project names in the single-project header are abbreviated to this many characters, dots
     * included.
     */
    private static final int MAX_PROJECT_NAME_LENGTH = 50;
    /**
     * Height of the white table area on the risks page; the grey box around it is 50 points
     * taller.
     */
    private static final int TABLE_HEIGHT_PARAM = 430;
    /**
     * Serves twice: rule names longer than this are cut, and description lines are wrapped at this
     * width.
     */
    private static final int MAX_OWASP_DESCRIPTION_TEXT_LENGTH = 80;
    /**
     * Created from the document at the start of each landscape run and used only by the breakdown
     * pages; the other pages use the inherited icons set.
     */
    private ReportIcons reportIcons;
    /**
     * Holds an empty instance until generate replaces it with the cast report data.
     */
    private OwaspTop10ReportData owaspTop10ReportData = new OwaspTop10ReportData();
    /**
     * Set only by the portrait generator and read by its helper writers, so those helpers see null
     * before generateOwaspTop10Vertical has loaded them.
     */
    private PDType0Font regularFont;
    private PDType0Font boldFont;


    /**
     * Only ReportLayout.HORIZONTAL picks the landscape generator; any other layout value, null
     * included, falls to the portrait one. Data that is null or of another type fails with
     * InvalidObjectException before any page is added, since instanceof is false for null.
     */
    @Override
    public void generate(PDDocument pdf) throws IOException {
        if (data instanceof OwaspTop10ReportData) {
            this.owaspTop10ReportData = (OwaspTop10ReportData) this.data;
            // The cast data is passed to ParamsUtils.checkReportData before any page is added, so
            // an exception from that call leaves the document without pages from this report.
            ParamsUtils.checkReportData(this.owaspTop10ReportData);
            LOGGER.debug("Report data set successfully!");
            if (ReportLayout.HORIZONTAL.equals(configuration.getLayout())) {
                generateOwaspTop10Horizontal(pdf);
            } else {
                generateOwaspTop10Vertical(pdf);
            }
        } else {
            throw new InvalidObjectException("Data provided does not match Owasp Top 10 report type or is empty!");
        }
    }


    /**
     * Builds the landscape report in a fixed order: summary page, risks page, issue breakdown
     * pages, hotspot breakdown pages. Each page gets its own content stream in try-with-resources,
     * so that stream is closed before the next page is opened. The four images are fetched once
     * and reused on every page. pageNumber starts at 1 and is raised after each footer, so footers
     * run 1, 2, 3 and onwards across all sections.
     */
    public void generateOwaspTop10Horizontal(PDDocument pdf) throws IOException {
        PDImageXObject footerImage = this.images.getFooterImage(this.configuration.getFooterImage());
        PDImageXObject headerImage = this.images.getHeaderLogoImage(this.owaspTop10ReportData.isSonarCloud(), this.owaspTop10ReportData.isCommercialEdition());
        PDImageXObject owaspImage = this.images.getOwaspReportImages(ReportImage.OWASP_TOP_10);
        PDImageXObject backgroundImage = this.images.getOwaspReportImages(ReportImage.OWASP_TOP_10_BACKGROUND);
        // The breakdown pages draw severity icons from this object, so it must exist before them;
        // it is built from this pdf, so it is recreated on each call.
        this.reportIcons = new ReportIcons(pdf);
        LOGGER.debug("Creating Owasp Top 10 summary page...");
        // Landscape A4: the portrait width and height are swapped, giving a page about 842 points
        // wide and 595 high, which is why x coordinates below reach past 800.
        PDPage page = new PDPage(new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth()));
        pdf.addPage(page);
        OwaspReport owaspReport = this.owaspTop10ReportData.getOwaspReport();
        SonarQubeProjectSummary sonarQubeProjectSummary = this.owaspTop10ReportData.getSonarQubeProjectSummary();
        // Any year other than 2017 is written as 2021; the string also becomes part of the message
        // keys on the risks page.
        String year = parseOwaspYearToWritableValue(owaspReport.getYear());
        // Chooses the header style on every page: exactly 1 gives the single-project header, any
        // other count the multi-project one.
        int totalProjects = this.owaspTop10ReportData.getTotalProjects();
        int pageNumber = 1;
        LOGGER.debug("Drawing initial page for Owasp Top 10 project report...");
        // Summary page: the layout boxes are drawn before the figures, so the text lands on top of
        // the filled boxes.
        try (PDPageContentStream content = new PDPageContentStream(pdf, page)) {
            generateInitialPageLayout(content, page, backgroundImage);
            generateOwaspTop10ReportHeader(content, headerImage, page, sonarQubeProjectSummary, totalProjects);
            drawSummarySectionData(content, owaspReport, owaspImage, year);
            ArtworkTool.drawHorizontalReportFooterSection(content, pageNumber, footerImage, this.configuration.getLayout(), this.commonReportLabels, this.fonts);
            pageNumber++;
            LOGGER.debug("Initial Owasp Top 10 project report page generated OK.");
        }
        LOGGER.debug("Drawing Owasp Top 10 Application Security Risks...");
        PDPage page2 = new PDPage(new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth()));
        pdf.addPage(page2);
        // Risks page: one row per category of the report's top breakdown, under column headings
        // drawn first.
        try (PDPageContentStream content = new PDPageContentStream(pdf, page2)) {
            generateSimpleBackgroundLayout(content, page2);
            generateOwaspTop10ReportHeader(content, headerImage, page2, sonarQubeProjectSummary, totalProjects);
            drawApplicationSecurityRisksLabels(content, owaspImage);
            drawApplicationSecurityRisksSection(content, owaspReport, year);
            ArtworkTool.drawHorizontalReportFooterSection(content, pageNumber, footerImage, this.configuration.getLayout(), this.commonReportLabels, this.fonts);
            pageNumber++;
        }
        LOGGER.debug("Owasp Top 10 Application Security Risks drawn OK");
        LOGGER.debug("Drawing Owasp Top 10 Issues breakdown page(s)...");
        // Guava splits the issue rules into consecutive chunks of 18, the last one shorter; 40
        // rules give chunks of 18, 18 and 4, so three pages. An empty list gives no chunks and
        // therefore no issue pages at all.
        List<List<OwaspRule>> issuesPartition = Lists.partition(owaspReport.getOwaspIssuesBreakdown(), 18);
        int issuesPageCount = issuesPartition.size();
        LOGGER.debug("We are going to create {} pages of issues breakdown", issuesPageCount);
        for (int i = 0; i < issuesPageCount; i++) {
            LOGGER.debug("Trying to create page {} / {} for issues", i, issuesPageCount);
            PDPage page3 = new PDPage(new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth()));
            pdf.addPage(page3);
            try (PDPageContentStream content = new PDPageContentStream(pdf, page3)) {
                generateBreakdownBackgroundLayout(content, page3);
                generateOwaspTop10ReportHeader(content, headerImage, page3, sonarQubeProjectSummary, totalProjects);
                // Labels and summary each set their own fill colour before drawing, so their order
                // does not matter; the hotspot loop below calls them the other way round.
                drawOwaspTop10BreakdownLabels(content, owaspImage, false);
                drawOwaspTop10BreakdownSummary(content, owaspReport, false);
                // The whole partition is passed so the row method can print a current / total
                // marker when there is more than one chunk.
                drawOwaspTop10Breakdown(content, issuesPartition, i, false);
                ArtworkTool.drawHorizontalReportFooterSection(content, pageNumber, footerImage, this.configuration.getLayout(), this.commonReportLabels, this.fonts);
                pageNumber++;
            }
        }
        LOGGER.debug("Owasp Top 10 Issues breakdown page(s) drawn OK");
        LOGGER.debug("Drawing Owasp Top 10 Hotspots breakdown page(s)...");
        // Hotspot rules are chunked the same way, 18 per page, and their pages continue the same
        // page numbering after the issue pages.
        List<List<OwaspRule>> hotspotsPartition = Lists.partition(owaspReport.getOwaspHotspotsBreakdown(), 18);
        int hotspotsPageCount = hotspotsPartition.size();
        for (int i = 0; i < hotspotsPageCount; i++) {
            PDPage page4 = new PDPage(new PDRectangle(PDRectangle.A4.getHeight(), PDRectangle.A4.getWidth()));
            pdf.addPage(page4);
            try (PDPageContentStream content = new PDPageContentStream(pdf, page4)) {
                generateBreakdownBackgroundLayout(content, page4);
                generateOwaspTop10ReportHeader(content, headerImage, page4, sonarQubeProjectSummary, totalProjects);
                // With isHotspot true the summary sums hotspot counts per severity, and the labels
                // and rows show hotspot titles and counts.
                drawOwaspTop10BreakdownSummary(content, owaspReport, true);
                drawOwaspTop10BreakdownLabels(content, owaspImage, true);
                drawOwaspTop10Breakdown(content, hotspotsPartition, i, true);
                ArtworkTool.drawHorizontalReportFooterSection(content, pageNumber, footerImage, this.configuration.getLayout(), this.commonReportLabels, this.fonts);
                pageNumber++;
            }
        }
        LOGGER.debug("Owasp Top 10 Hotspots breakdown page(s) drawn OK.");
        LOGGER.debug("Owasp Top 10 report generated OK, total pages -> {}", pageNumber);
    }

    /**
     * Fills the severity card at the top of a breakdown page with five totals, one every 110
     * points from x 240 (240, 350, 460, 570, 680). These match the captions that
     * drawOwaspTop10BreakdownLabels puts 25 points higher at y 505. The method then draws the
     * overall rating circle at the right.
     */
    private void drawOwaspTop10BreakdownSummary(PDPageContentStream content, OwaspReport owaspReport, boolean isHotspot) throws IOException {
        int y = 480;
        int x = 240;
        int spaceBetweenLines = 110;
        int fontSize = 18;
        Map<String, Long> issuesBySeverity = new HashMap<>();
        // Hotspot totals are summed per severity over all hotspot rules, not only the chunk on
        // this page; two MAJOR rules with 3 and 4 hotspots give MAJOR 7. Issue totals come
        // ready-made from the top breakdown instead.
        if (isHotspot) {
            owaspReport.getOwaspHotspotsBreakdown().forEach(owaspRule -> {
                String severity = owaspRule.getSeverity();
                issuesBySeverity.put(severity, issuesBySeverity.getOrDefault(severity, 0L) + owaspRule.getHotspots());
            });
        } else {
            issuesBySeverity.put("BLOCKER", owaspReport.getOwaspTopBreakdown().getTotalBlocker());
            issuesBySeverity.put("CRITICAL", owaspReport.getOwaspTopBreakdown().getTotalCritical());
            issuesBySeverity.put("MAJOR", owaspReport.getOwaspTopBreakdown().getTotalMajor());
            issuesBySeverity.put("MINOR", owaspReport.getOwaspTopBreakdown().getTotalMinor());
            issuesBySeverity.put("INFO", owaspReport.getOwaspTopBreakdown().getTotalInfo());
        }
        LOGGER.debug("Drawing the Owasp Top 10 Breakdown Summary card information...");
        content.setNonStrokingColor(Color.BLACK);
        Locale locale = this.configuration.getUserLocale();
        // getOrDefault prints 0 for a severity with no entry, which happens on the hotspot path
        // when no rule carries that severity.
        ArtworkTool.drawText(content, fonts.getBoldFont(), fontSize, FormatUtils.getNumber(locale).format(issuesBySeverity.getOrDefault("BLOCKER", 0L)), x, y);
        x += spaceBetweenLines;
        ArtworkTool.drawText(content, fonts.getBoldFont(), fontSize, FormatUtils.getNumber(locale).format(issuesBySeverity.getOrDefault("CRITICAL", 0L)), x, y);
        x += spaceBetweenLines;
        ArtworkTool.drawText(content, fonts.getBoldFont(), fontSize, FormatUtils.getNumber(locale).format(issuesBySeverity.getOrDefault("MAJOR", 0L)), x, y);
        x += spaceBetweenLines;
        ArtworkTool.drawText(content, fonts.getBoldFont(), fontSize, FormatUtils.getNumber(locale).format(issuesBySeverity.getOrDefault("MINOR", 0L)), x, y);
        x += spaceBetweenLines;
        ArtworkTool.drawText(content, fonts.getBoldFont(), fontSize, FormatUtils.getNumber(locale).format(issuesBySeverity.getOrDefault("INFO", 0L)), x, y);
        LOGGER.debug("Drawn the Owasp Top 10 Breakdown Summary card information...");
        // Rating block at the right of the card: title at y 510, circle of radius 14 centred at
        // 754,490, letter baseline at 485, five points below the circle centre.
        content.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawCenterText(content, fonts.getBoldFont(), 9, this.messages.getString("owasp.top.10.report.rating.title"), 755, 510);
        String rating = owaspReport.getSummary().getRating();
        // Circle fill and letter colour are both looked up by the rating string in
        // CommonReportColors maps.
        ArtworkTool.drawCircle(content, 754, 490, 14, CommonReportColors.getRatingBackGroundColorsMap().get(rating));
        content.setNonStrokingColor(CommonReportColors.getRatingTextColorsMap().get(rating));
        ArtworkTool.drawCenterText(content, fonts.getBoldFont(), 14, rating, 754, 485);
    }

    /**
     * Draws the title and column headings of the risks page. Their x values line up with
     * drawApplicationSecurityRisksSection: rating at 570, hotspots at 780. The severity icons run
     * from 615 to 735 in steps of 30, each 8-point icon sitting near the value columns centred at
     * 620 to 740.
     */
    private void drawApplicationSecurityRisksLabels(PDPageContentStream content, PDImageXObject owaspImage) throws IOException {
        LOGGER.debug("Drawing Owasp Top 10 Application Security Risks Labels...");
        float initialY = 480;
        content.setNonStrokingColor(Color.BLACK);
        // Title row: logo 115 by 40 at x 40, then TOP 10 at 155 where the logo ends, then the
        // localized title from 225.
        ArtworkTool.drawIcon(content, owaspImage, 40.0f, initialY + 20, 115.0f, 40.0f);
        ArtworkTool.drawText(content, fonts.getLightFont(), 18.0f, TOP_10_TEXT, 115.0f + 40.0f, initialY + 24);
        ArtworkTool.drawText(content, fonts.getBoldFont(), 18.0f, this.messages.getString("owasp.top.10.report.security.risks.title"), 185.0f + 40.0f, initialY + 24);
        content.setNonStrokingColor(ReportColors.LABELS_COLOR);
        // Headings use two baselines, 482 and 473, some shifted down 3 more points, forming a
        // two-line header above the first category row at 445.
        float initialYTextValue = 482;
        ArtworkTool.drawCenterText(content, fonts.getBoldFont(), 7.0f, this.messages.getString("owasp.top.10.report.category.rating.label"), 570.0f, initialYTextValue - 3);
        ArtworkTool.drawCenterText(content, fonts.getBoldFont(), 7.0f, this.messages.getString("owasp.top.10.report.issues.label"), 570.0f + 2 * 55.0f, initialYTextValue);
        ArtworkTool.drawCenterText(content, fonts.getBoldFont(), 7.0f, this.messages.getString("owasp.top.10.report.hotspots.label"), 780.f, initialYTextValue - 3);
        initialYTextValue = 473;
        ArtworkTool.drawCenterText(content, fonts.getBoldFont(), 7.0f, this.messages.getString("owasp.top.10.report.rating.title"), 570, initialYTextValue - 3);
        // These icons come from the inherited icons set, while the breakdown pages take theirs
        // from reportIcons.
        ArtworkTool.drawIcon(content, icons.getSeverityIcon("BLOCKER"), 570 + 45, initialYTextValue, 8.0f, 8.0f);
        ArtworkTool.drawIcon(content, icons.getSeverityIcon("CRITICAL"), 600 + 45, initialYTextValue, 8.0f, 8.0f);
        ArtworkTool.drawIcon(content, icons.getSeverityIcon("MAJOR"), 630 + 45, initialYTextValue, 8.0f, 8.0f);
        ArtworkTool.drawIcon(content, icons.getSeverityIcon("MINOR"), 660 + 45, initialYTextValue, 8.0f, 8.0f);
        ArtworkTool.drawIcon(content, icons.getSeverityIcon("INFO"), 690 + 45, initialYTextValue, 8.0f, 8.0f);
        ArtworkTool.drawCenterText(content, fonts.getBoldFont(), 7.0f, this.messages.getString("owasp.top.10.report.to.review.title"), 780.f, initialYTextValue - 3);
        LOGGER.debug("Owasp Top 10 Application Security Risks Labels drawn OK.");
    }

    /**
     * Draws the fixed texts of a breakdown page: the five severity captions of the summary card,
     * the section title and the table headings. isHotspot only swaps the titles and the caption of
     * the count column.
     */
    private void drawOwaspTop10BreakdownLabels(PDPageContentStream content, PDImageXObject owaspImage, boolean isHotspot) throws IOException {
        LOGGER.debug("Drawing owasp top 10 breakdown labels");
        float initialY = 505;
        int x = 240;
        int spaceBetweenLabels = 110;
        int fontSize = 10;
        int imageSize = 12;
        content.setNonStrokingColor(Color.BLACK);
        // Each severity icon sits 20 points left of its caption, and the captions use the same x
        // steps as the totals from drawOwaspTop10BreakdownSummary.
        ArtworkTool.drawIcon(content, reportIcons.getSeverityIcon("BLOCKER"), x - 20.0f, initialY, imageSize, imageSize);
        // Captions are the lower-cased severity names, for example "blocker".
        ArtworkTool.drawText(content, fonts.getLightFont(), fontSize, "BLOCKER".toLowerCase(), x, initialY);
        x += spaceBetweenLabels;
        ArtworkTool.drawIcon(content, reportIcons.getSeverityIcon("CRITICAL"), x - 20.0f, initialY, imageSize, imageSize);
        ArtworkTool.drawText(content, fonts.getLightFont(), fontSize, "CRITICAL".toLowerCase(), x, initialY);
        x += spaceBetweenLabels;
        ArtworkTool.drawIcon(content, reportIcons.getSeverityIcon("MAJOR"), x - 20.0f, initialY, imageSize, imageSize);
        ArtworkTool.drawText(content, fonts.getLightFont(), fontSize, "MAJOR".toLowerCase(), x, initialY);
        x += spaceBetweenLabels;
        ArtworkTool.drawIcon(content, reportIcons.getSeverityIcon("MINOR"), x - 20.0f, initialY, imageSize, imageSize);
        ArtworkTool.drawText(content, fonts.getLightFont(), fontSize, "MINOR".toLowerCase(), x, initialY);
        x += spaceBetweenLabels;
        ArtworkTool.drawIcon(content, reportIcons.getSeverityIcon("INFO"), x - 20.0f, initialY, imageSize, imageSize);
        ArtworkTool.drawText(content, fonts.getLightFont(), fontSize, "INFO".toLowerCase(), x, initialY);

        // Table headings sit at y 400, inside the lower grey box (105 to 415) and just above its
        // white area, which ends at 395.
        float titleBackgroundY = 400.0f;
        content.setNonStrokingColor(Color.BLACK);
        ArtworkTool.drawIcon(content, owaspImage, 40.0f, titleBackgroundY + 25, 115.0f, 40.0f);
        ArtworkTool.drawText(content, fonts.getLightFont(), 18.0f, TOP_10_TEXT, 155.0f, titleBackgroundY + 30);

        content.setNonStrokingColor(ReportColors.LABELS_COLOR);
        // Heading x values match the row columns in drawOwaspTop10Breakdown: severity 50, rule
        // name 80, categories 550, count 700.
        ArtworkTool.drawCenterText(content, fonts.getBoldFont(), 8.0f, this.messages.getString("owasp.top.10.report.severity.label"), 50, titleBackgroundY);
        ArtworkTool.drawText(content, fonts.getBoldFont(), 8.0f, this.messages.getString("owasp.top.10.report.rule.name.label"), 80, titleBackgroundY);
        ArtworkTool.drawCenterText(content, fonts.getBoldFont(), 8.0f, this.messages.getString("owasp.top.10.report.categories.label"), 550, titleBackgroundY);
        ArtworkTool.drawIcon(content, icons.getLensIcon(), 35, 510, 12f, 12f);

        // The count heading and both titles come from hotspot keys or issue keys; all other texts
        // are shared by both page kinds.
        if (isHotspot) {
            ArtworkTool.drawCenterText(content, fonts.getBoldFont(), 8.0f, "# " + this.messages.getString("owasp.top.10.report.hotspots.label"), 700, titleBackgroundY);
            content.setNonStrokingColor(Color.BLACK);
            ArtworkTool.drawText(content, fonts.getBoldFont(), 11.0f, this.messages.getString("owasp.top.10.report.top.10.hotspots.title"), 50 + 3, 510);
            ArtworkTool.drawText(content, fonts.getBoldFont(), 18.0f, this.messages.getString("owasp.top.10.report.hotspots.breakdown.title"), 155.0f + 70.f, titleBackgroundY + 30.f);
        } else {
            ArtworkTool.drawCenterText(content, fonts.getBoldFont(), 8.0f, "# " + this.messages.getString("owasp.top.10.report.issues.label"), 700, titleBackgroundY);
            content.setNonStrokingColor(Color.BLACK);
            ArtworkTool.drawText(content, fonts.getBoldFont(), 11.0f, this.messages.getString("owasp.top.10.report.top.10.issues.title"), 50 + 3, 510);
            ArtworkTool.drawText(content, fonts.getBoldFont(), 18.0f, this.messages.getString("owasp.top.10.report.issues.breakdown.title"), 155.0f + 70.f, titleBackgroundY + 30.f);
        }
    }

    /**
     * Draws the rows of one chunk, chosen from the partition by pageIndex. Rows start at baseline
     * 387 and step down 15 points, so a full chunk of 18 ends at 387 - 17 * 15 = 132, inside the
     * white table area from 115 to 395.
     */
    private void drawOwaspTop10Breakdown(PDPageContentStream content, List<List<OwaspRule>> partition, int pageIndex, boolean isHotspot) throws IOException {
        LOGGER.debug("Drawing Owasp Top 10 breakdown...");
        int initialYValue = 387;
        int rowLineSpace = 15;
        List<OwaspRule> breakdowns = partition.get(pageIndex);
        // The marker appears only with two or more chunks; for chunk index 1 of 3 it reads 2 / 3,
        // drawn at 775,430 above the table.
        if (partition.size() > 1) {
            int currentPage = pageIndex + 1;
            content.setNonStrokingColor(ReportColors.LABELS_COLOR);
            LOGGER.debug("Owasp Breakdown Has more than 1 page, printing pagination page {} / {}", currentPage, partition.size());
            ArtworkTool.drawText(content, fonts.getBoldFont(), 13.0f, currentPage + " / " + partition.size(), 775, 430);
        }
        content.setNonStrokingColor(Color.BLACK);
        // An empty chunk prints a centred message in the no-issues colour instead of rows.
        if (breakdowns.isEmpty()) {
            LOGGER.debug("Owasp breakdown list is empty!");
            content.setNonStrokingColor(CommonReportColors.REPORT_NO_ISSUES_FOUND_TEXT_COLOR);
            ArtworkTool.drawCenterText(content, fonts.getBoldFont(), 14, this.messages.getString("owasp.top.10.report.no.breakdown"), 421, 421);
        } else {
            for (int pos = 0; pos < breakdowns.size(); pos++) {
                OwaspRule breakdown = breakdowns.get(pos);
                LOGGER.debug("Drawing Owasp breakdown with rule key -> {}", breakdown.getRuleKey());
                // Every second row (positions 1, 3, 5 and so on, counted from zero) gets a grey
                // band drawn first so the text paints over it in black. The band starts 5 points
                // below the baseline and is 15 points tall, the same as the row step.
                if (((pos + 1) % 2) == 0) {
                    ArtworkTool.drawRectangle(content, 30, initialYValue - 5, 780, rowLineSpace, CommonReportColors.REPORT_ISSUE_BREAKDOWN_GREY_ROW_COLOR);
                    content.setNonStrokingColor(Color.BLACK);
                }
                // Columns: icon at 45, rule name from 80, categories centred on 550, count centred
                // on 700; texts sit 1 point below the icon's y.
                ArtworkTool.drawIcon(content, reportIcons.getSeverityIcon(breakdown.getSeverity()), 45, initialYValue, 8.0f, 8.0f);
                ArtworkTool.drawText(content, fonts.getRegularFont(), 7.0f, breakdown.getRuleName(), 50 + 30, initialYValue - 1);
                ArtworkTool.drawCenterText(content, fonts.getRegularFont(), 7.0f, breakdown.getCategories(), 550, initialYValue - 1);
                // isHotspot chooses which count of the rule is printed, hotspots or issues,
                // formatted for the user's locale.
                if (isHotspot) {
                    ArtworkTool.drawCenterText(content, fonts.getBoldFont(), 7.0f, FormatUtils.getNumber(this.configuration.getUserLocale()).format(breakdown.getHotspots()), 700, initialYValue - 1);
                } else {
                    ArtworkTool.drawCenterText(content, fonts.getBoldFont(), 7.0f, FormatUtils.getNumber(this.configuration.getUserLocale()).format(breakdown.getIssues()), 700, initialYValue - 1);
                }
                initialYValue -= rowLineSpace;
            }
        }
        LOGGER.debug("Owasp Top 10 breakdown drawn OK");
    }

    /**
     * Delegates without change to generateSimpleBackgroundLayoutWithTableContainerSizeModified.
     */
    private void generateSimpleBackgroundLayout(PDPageContentStream content, PDPage page) throws IOException {
        generateSimpleBackgroundLayoutWithTableContainerSizeModified(content, page);
    }

    /**
     * Risks page frame: a grey box from y 55 to 535 (TABLE_HEIGHT_PARAM plus 50), a 5-point border
     * strip at 530 along its top, and a white table area 780 by 430 from 30,60 up to 490. Each
     * later rectangle paints over the earlier ones, so this order is what leaves the white area
     * visible.
     */
    private void generateSimpleBackgroundLayoutWithTableContainerSizeModified(PDPageContentStream content, PDPage page) throws IOException {
        LOGGER.debug("Drawing simple background page layout...");
        ArtworkTool.setPageBackgroundColor(content, page, Color.WHITE);
        ArtworkTool.drawRectangle(content, 25f, 55f, 790f, TABLE_HEIGHT_PARAM + 50, CommonReportColors.REPORT_RECTANGLE_COLOR);

        //Project background line
        ArtworkTool.drawRectangle(content, 25f, 530f, 790f, 5f, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);
        ArtworkTool.drawRectangle(content, 30, 60, 780, TABLE_HEIGHT_PARAM, Color.white);
        LOGGER.debug("Simple background page layout drawn OK.");
    }

    /**
     * Breakdown page frame: the severity card box from y 465 to 535 and the table box from 105 to
     * 415, each with a 5-point strip along its top (at 530 and 410). A white table area from 115
     * to 395 comes last so it covers the grey beneath it.
     */
    private void generateBreakdownBackgroundLayout(PDPageContentStream content, PDPage page) throws IOException {
        LOGGER.debug("Drawing breakdown background page layout...");
        ArtworkTool.setPageBackgroundColor(content, page, Color.WHITE);
        ArtworkTool.drawRectangle(content, 25f, 465f, 790f, 70f, CommonReportColors.REPORT_RECTANGLE_COLOR);

        //Project background line
        ArtworkTool.drawRectangle(content, 25f, 530f, 790f, 5f, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);
        //long box summary
        ArtworkTool.drawRectangle(content, 25f, 105f, 790f, 310f, CommonReportColors.REPORT_RECTANGLE_COLOR);

        //Project background line
        ArtworkTool.drawRectangle(content, 25f, 410f, 790f, 5f, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);
        //long box
        ArtworkTool.drawRectangle(content, 30, 115, 780, 280, Color.white);
        LOGGER.debug("Simple breakdown page layout drawn OK.");


    }

    /**
     * Draws one row per breakdown entry from y 445 down in steps of 40; ten categories end at 445
     * - 9 * 40 = 85, above the white area's bottom at 60. The upper-cased category both labels the
     * row and builds the message keys. A bundle without keys for that category and year makes
     * getString throw MissingResourceException.
     */
    private void drawApplicationSecurityRisksSection(PDPageContentStream content, OwaspReport owaspReport, String year) throws IOException {
        List<OwaspBreakdown> owaspBreakdown = owaspReport.getOwaspTopBreakdown().getOwaspBreakdownList();
        float categoryInitialY = 465f - 20f;
        int spaceBetweenLines = 40;
        Locale locale = this.configuration.getUserLocale();
        content.setNonStrokingColor(Color.BLACK);
        for (OwaspBreakdown breakdown : owaspBreakdown) {
            String upperCategory = breakdown.getCategory().toUpperCase();
            LOGGER.debug("Drawing Owasp Top 10 category row -> {}...", upperCategory);
            // For category "a3" and year 2021 this gives "owasp.top10.A3.2021", and the
            // description key adds ".description".
            String key = OWASP_TOP_10_PARAM + upperCategory + DOT_PARAM + year;
            ArtworkTool.drawCenterText(content, fonts.getBoldFont(), 21, upperCategory, 55, categoryInitialY - 3);
            ArtworkTool.drawText(content, fonts.getBoldFont(), 12, this.messages.getString(key), 80, categoryInitialY + 6);
            ArtworkTool.drawTextBlock(content, fonts.getLightFont(), 8, this.messages.getString(key + DESCRIPTION_PARAM), 80, categoryInitialY - 6, 3, 130);
            // The circle is filled from a colour map, the fill switches to the rating text colour
            // for the letter, then back to black for the counts.
            String rating = breakdown.getRating();
            ArtworkTool.drawCircle(content,
                    570.f, categoryInitialY + 2.0f, 15, CommonReportColors.getRatingBackGroundColorsMap().get(rating));
            content.setNonStrokingColor(CommonReportColors.getRatingTextColorsMap().get(rating));
            ArtworkTool.drawCenterText(content, fonts.getLightFont(), 15, rating, 570.f, categoryInitialY - 2);
            content.setNonStrokingColor(Color.BLACK);
            // Each count is bold only when non-zero (see getValueFont); severity columns are
            // centred every 30 points from 620 to 740, hotspots at 780.
            PDFont font = getValueFont(breakdown.getBlockerIssues());
            ArtworkTool.drawCenterText(content, font, 10, FormatUtils.getNumber(locale).format(breakdown.getBlockerIssues()), 570.f + 50, categoryInitialY);
            font = getValueFont(breakdown.getCriticalIssues());
            ArtworkTool.drawCenterText(content, font, 10, FormatUtils.getNumber(locale).format(breakdown.getCriticalIssues()), 570.f + 80, categoryInitialY);
            font = getValueFont(breakdown.getMajorIssues());
            ArtworkTool.drawCenterText(content, font, 10, FormatUtils.getNumber(locale).format(breakdown.getMajorIssues()), 570.f + 110, categoryInitialY);
            font = getValueFont(breakdown.getMinorIssues());
            ArtworkTool.drawCenterText(content, font, 10, FormatUtils.getNumber(locale).format(breakdown.getMinorIssues()), 570.f + 140, categoryInitialY);
            font = getValueFont(breakdown.getInfoIssues());
            ArtworkTool.drawCenterText(content, font, 10, FormatUtils.getNumber(locale).format(breakdown.getInfoIssues()), 570.f + 170, categoryInitialY);
            font = getValueFont(breakdown.getHotspots());
            ArtworkTool.drawCenterText(content, font, 10, FormatUtils.getNumber(locale).format(breakdown.getHotspots()), 570.f + 210, categoryInitialY);
            categoryInitialY -= spaceBetweenLines;
            LOGGER.debug("Owasp Top 10 category row -> {} drawn OK.", upperCategory);
        }
    }

    /**
     * Returns the regular font for a zero count and bold for any other value, negatives included,
     * so non-zero counts stand out in the rows.
     */
    private PDFont getValueFont(long value) {
        if (value == 0) {
            LOGGER.debug("Returning regular font");
            return fonts.getRegularFont();
        } else {
            LOGGER.debug("Returning bold font");
            return fonts.getBoldFont();
        }
    }

    /**
     * Draws the header shared by all landscape pages; in both variants the branch shown comes from
     * data.getBranch().
     */
    public void generateOwaspTop10ReportHeader(PDPageContentStream content, PDImageXObject headerImage, PDPage page, SonarQubeProjectSummary sonarQubeProjectSummary, int totalProjects) throws IOException {
        // Exactly one project gets the full project header. Any other count, zero included, gets
        // the multi-project header, which shows the count and the branch.
        if (totalProjects == 1) {
            generateHeader(content, headerImage, page, sonarQubeProjectSummary, data.getBranch());
        } else {
            LOGGER.debug("Generating Owasp Top 10 header for multi project...");
            // Multi-project header: labels on baseline 573, values on 555. The project count is
            // centred at x 195 below the count label at 150, and the branch value sits under its
            // label at 300.
            ArtworkTool.drawHorizontalHeaderLogo(content, headerImage);
            int firstLineProjectInitialX = 130;
            content.setNonStrokingColor(ReportColors.LABELS_COLOR);
            // The branch icon at 285 sits 15 points left of the branch label at 300.
            ArtworkTool.drawIcon(content, icons.getBranchIcon(), 285.f, 570f, 12f, 12f);
            content.setNonStrokingColor(Color.BLACK);
            ArtworkTool.drawCenterText(content, fonts.getBoldFont(), 10, String.valueOf(totalProjects), 65.f + 130.f, 555.f);
            ArtworkTool.drawText(content, fonts.getBoldFont(), 10, this.commonReportLabels.getCommonLabel("report.branch.label"), firstLineProjectInitialX + 170.f, 573.f);
            ArtworkTool.drawText(content, fonts.getBoldFont(), 10, this.commonReportLabels.getCommonLabel("report.number.of.projects.title"), firstLineProjectInitialX + 20.f, 573.f);
            ArtworkTool.drawText(content, fonts.getRegularFont(), 10, ParamsUtils.getBranchValue(data.getBranch()), firstLineProjectInitialX + 170.f, 555.f);
            LOGGER.debug("Header Owasp Top 10 generated OK.");
        }
    }

    /**
     * Single-project header: labels on baseline 573, values 18 points lower on 555.
     * firstLineProjectInitialX is moved back and forth to reach each column: 130 project, 505
     * version, 625 last analysis, 770 quality gate (centred), then back to 405 for the branch.
     */
    protected void generateHeader(PDPageContentStream contentStream, PDImageXObject headerImage, PDPage page, SonarQubeProjectSummary summary, String branch) throws IOException {
        LOGGER.debug("Generating header for owasp report...");
        ArtworkTool.drawHorizontalHeaderLogo(contentStream, headerImage);
        int firstLineProjectInitialX = 130;
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 10, this.commonReportLabels.getCommonLabel("report.project.name.title"), firstLineProjectInitialX, 573.f);
        contentStream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        firstLineProjectInitialX += 375;
        ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 10, this.commonReportLabels.getCommonLabel("report.version.label"), firstLineProjectInitialX, 573.f);
        firstLineProjectInitialX += 120;
        ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 10, this.commonReportLabels.getCommonLabel("report.last.analysis.label"), firstLineProjectInitialX, 573.f);
        firstLineProjectInitialX += 145;
        ArtworkTool.drawCenterText(contentStream, fonts.getBoldFont(), 10, this.commonReportLabels.getCommonLabel("report.quality.gate.label"), firstLineProjectInitialX, 573.f);
        firstLineProjectInitialX -= 365;
        ArtworkTool.drawText(contentStream, fonts.getBoldFont(), 10, this.commonReportLabels.getCommonLabel("report.branch.label"), firstLineProjectInitialX, 573.f);
        // StringUtils.abbreviate keeps names up to 50 characters and cuts longer ones to 47
        // characters plus "...", so a 60-character name prints as 50.
        String nameProjectValue = ParamsUtils.getReportHeaderParamValue(summary.getName());
        String url = summary.getUrl();
        //Draw branch icon
        ArtworkTool.drawIcon(contentStream, icons.getBranchIcon(), firstLineProjectInitialX - 15, 555f, 12f, 12f);
        // With a URL the name is drawn as a link on this page in the link colour; without one it
        // is plain text. Either way black is restored afterwards for the other values.
        if (ParamsUtils.hasValue(url)) {
            contentStream.setNonStrokingColor(CommonReportColors.REPORT_LINK_TEXT_COLOR);
            ArtworkTool.drawTextWithLink(contentStream, fonts.getRegularFont(), 10, StringUtils.abbreviate(nameProjectValue, MAX_PROJECT_NAME_LENGTH), 130, 555, url, page);
        } else {
            ArtworkTool.drawText(contentStream, fonts.getRegularFont(), 10, StringUtils.abbreviate(nameProjectValue, MAX_PROJECT_NAME_LENGTH), 130, 555);
        }
        contentStream.setNonStrokingColor(Color.BLACK);
        // Offsets from 405: +100 gives 505 for the version under its label, back to 405 for the
        // branch, then +220 gives 625, plus one point for the analysis date.
        firstLineProjectInitialX += 100;
        ArtworkTool.drawText(contentStream, fonts.getRegularFont(), 10, ParamsUtils.getProjectVersionValue(summary), firstLineProjectInitialX, 555);
        firstLineProjectInitialX -= 100;
        //Branch drawing
        ArtworkTool.drawText(contentStream, fonts.getRegularFont(), 10, ParamsUtils.getBranchValue(branch), firstLineProjectInitialX, 555);
        firstLineProjectInitialX += 220;
        String analysisValue = ParamsUtils.getReportHeaderParamValue(summary.getLastAnalysis());
        ArtworkTool.drawText(contentStream, fonts.getRegularFont(), 10, analysisValue, firstLineProjectInitialX + 1, 555f);
        // The quality gate is placed by ArtworkTool from the summary's alert status, without a
        // position from this method.
        ArtworkTool.drawQualityGate(contentStream, summary.getAlertStatus(), fonts);
        LOGGER.debug("Header generated OK.");
    }

    /**
     * Summary page grid: six 250 by 80 boxes in columns at x 35, 305 and 575 and rows at y 370 and
     * 190, each with a 3-point border strip along its top edge at y + 77. Box centres x 160, 430
     * and 700 are the x values drawSummarySectionData centres its figures on.
     */
    protected void generateInitialPageLayout(PDPageContentStream content, PDPage page, PDImageXObject backgroundImage) throws IOException {
        LOGGER.debug("Generating Owasp Top 10 report summary layout...");
        // The background image is drawn right after the white fill and before the boxes, so the
        // boxes cover the parts of it that overlap them.
        ArtworkTool.setPageBackgroundColor(content, page, Color.WHITE);
        //Inserted background image
        ArtworkTool.drawIcon(content, backgroundImage, 270.f, 250.f, 300, 300);
        //OWASP hotspots summary box
        ArtworkTool.drawRectangle(content, 305f, 370f, 250f, 80f, CommonReportColors.REPORT_RECTANGLE_COLOR);
        //Top border line color
        ArtworkTool.drawRectangle(content, 305f, 370f + 77, 250f, 3, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);
        //OWASP issues summary box
        ArtworkTool.drawRectangle(content, 35f, 370f, 250f, 80f, CommonReportColors.REPORT_RECTANGLE_COLOR);
        //Top border line color
        ArtworkTool.drawRectangle(content, 35f, 370f + 77, 250f, 3, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);
        //OWASP remediation effort summary box
        ArtworkTool.drawRectangle(content, 35f, 370f - 180, 250f, 80f, CommonReportColors.REPORT_RECTANGLE_COLOR);
        //Top border line color
        ArtworkTool.drawRectangle(content, 35f, 370f - 180 + 77, 250f, 3, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);
        //OWASP rating summary box
        ArtworkTool.drawRectangle(content, 575f, 370f, 250f, 80f, CommonReportColors.REPORT_RECTANGLE_COLOR);
        //Top border line color
        ArtworkTool.drawRectangle(content, 575f, 370f + 77, 250f, 3, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);
        //OWASP lines of code summary box
        ArtworkTool.drawRectangle(content, 575f, 370f - 180, 250f, 80f, CommonReportColors.REPORT_RECTANGLE_COLOR);
        //Top border line color
        ArtworkTool.drawRectangle(content, 575f, 370f - 180 + 77, 250f, 3, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);
        //OWASP density summary box
        ArtworkTool.drawRectangle(content, 305f, 370f - 180, 250f, 80f, CommonReportColors.REPORT_RECTANGLE_COLOR);
        //Top border line color
        ArtworkTool.drawRectangle(content, 305f, 370f - 180 + 77, 250f, 3, CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);
        LOGGER.debug("Report Owasp Top 10 summary layout generated OK.");
    }

    /**
     * Fills the six boxes: issues, hotspots and rating in the top row; remediation effort, density
     * and lines of code in the bottom row. Each box gets a 32-point figure near its top and a
     * 10-point title under it. A light description block follows below the box, at y 340 for the
     * top row and 160 for the bottom row.
     */
    protected void drawSummarySectionData(PDPageContentStream content, OwaspReport owaspReport, PDImageXObject owaspImage, String year) throws IOException {
        LOGGER.debug("Generating Owasp Top 10 report summary section data...");
        Locale userLocale = this.configuration.getUserLocale();
        UnitUtils utils = new UnitUtils(userLocale);
        drawOwaspTop10Title(content, year, owaspImage);
        // The issue total is a long turned into text and passed through
        // ParamsUtils.getStringValueForReport; the other figures arrive as strings from the
        // summary.
        long totalIssues = owaspReport.getOwaspIssues();
        //Drawing Owasp Top 10 issues account
        ArtworkTool.drawCenterText(content, fonts.getRegularFont(), 10, this.messages.getString("owasp.top.10.report.issues.title"), 80.f + 80.f, 375.f + 10);
        ArtworkTool.drawCenterText(content, fonts.getBoldFont(), 32, ParamsUtils.getStringValueForReport(String.valueOf(totalIssues)), 80.f + 80.f, 405.f);
        // Descriptions use the label colour, so black is set again before each next figure.
        content.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawTextBlock(content, fonts.getLightFont(), 10, this.messages.getString("owasp.top.10.report.issues.desc"), 45, 340, 4, 60);
        content.setNonStrokingColor(Color.BLACK);
        //Drawing Owasp Top 10 hotspots account
        ArtworkTool.drawCenterText(content, fonts.getBoldFont(), 32, owaspReport.getSummary().getTotalHotspots(), 350.f + 80.f, 405.f);
        ArtworkTool.drawCenterText(content, fonts.getRegularFont(), 10, this.messages.getString("owasp.top.10.report.hotspot.title"), 350.f + 80.f, 385);
        content.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawTextBlock(content, fonts.getLightFont(), 10, this.messages.getString("owasp.top.10.report.hotspot.desc"), 280 + 35, 340, 4, 60);
        //Drawing Owasp Top 10 Rating
        String rating = owaspReport.getSummary().getRating();
        // Rating circle of radius 20 centred at 700,420; the letter goes one point right of centre
        // on baseline 414.
        ArtworkTool.drawCircle(content, 585.f + 115.f, 400.f + 20, 20, CommonReportColors.getRatingBackGroundColorsMap().get(rating));
        content.setNonStrokingColor(CommonReportColors.getRatingTextColorsMap().get(rating));
        ArtworkTool.drawCenterText(content, fonts.getBoldFont(), 20, rating, 585.f + 115.f + 1, 414.f);
        content.setNonStrokingColor(Color.BLACK);
        ArtworkTool.drawCenterText(content, fonts.getRegularFont(), 10, this.messages.getString("owasp.top.10.report.rating.title"), 585.f + 115.f, 385.f);
        content.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawTextBlock(content, fonts.getLightFont(), 10, this.messages.getString("owasp.top.10.report.rating.desc"), 550.f + 40.f, 340, 4, 60);
        //Drawing Owasp Top 10 remediation effort
        content.setNonStrokingColor(Color.BLACK);
        ArtworkTool.drawCenterText(content, fonts.getBoldFont(), 32, owaspReport.getSummary().getTechDebt(), 80.f + 80.f, 220);
        ArtworkTool.drawCenterText(content, fonts.getRegularFont(), 10, this.messages.getString("owasp.top.10.report.remediation.effort.title"), 80.f + 80.f, 205);
        content.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawTextBlock(content, fonts.getLightFont(), 10, this.messages.getString("owasp.top.10.report.remediation.effort.desc"), 45, 160, 4, 60);
        content.setNonStrokingColor(Color.BLACK);
        //Drawing issues density
        ArtworkTool.drawCenterText(content, fonts.getBoldFont(), 32, owaspReport.getSummary().getTotalDensity(), 350.f + 80.f, 220);
        ArtworkTool.drawCenterText(content, fonts.getRegularFont(), 10, this.messages.getString("owasp.top.10.report.issues.density.title"), 350.f + 80.f, 205);
        content.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawTextBlock(content, fonts.getLightFont(), 10, this.messages.getString("owasp.top.10.report.issues.density.desc"), 315, 160, 4, 60);
        content.setNonStrokingColor(Color.BLACK);
        //Drawing lines of code
        ArtworkTool.drawCenterText(content, fonts.getBoldFont(), 32, utils.numberWithUnit(String.valueOf(owaspReport.getNcloc())), 585.f + 115.f, 220);
        ArtworkTool.drawCenterText(content, fonts.getRegularFont(), 10, this.messages.getString("owasp.top.10.report.lines.of.code.title"), 585.f + 115.f, 205);
        content.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawTextBlock(content, fonts.getLightFont(), 10, this.messages.getString("owasp.top.10.report.lines.of.code.desc"), 550.f + 40.f, 160, 4, 60);
        LOGGER.debug("Report OWASP Top 10 summary layout generated OK.");
    }

    /**
     * Centres the title block on the landscape page. The cast binds before the division: (int)
     * 841.89 is 841, and 841 / 2 in integer arithmetic is 420. The year is centred there and the
     * localized title starts 70 points left, at 350. The 110-point-wide logo starts at 240, so it
     * ends exactly where the title begins.
     */
    public void drawOwaspTop10Title(PDPageContentStream content, String year, PDImageXObject owaspImage) throws IOException {
        LOGGER.debug("Drawing Owasp Top 10 title...");
        content.setNonStrokingColor(Color.BLACK);
        int pageCenterX = (int) PDRectangle.A4.getHeight() / 2;
        //Write OWASP Top 10 year and title
        ArtworkTool.drawCenterText(content, fonts.getRegularFont(), 18, year, pageCenterX, 490.f);
        ArtworkTool.drawText(content, fonts.getBoldFont(), 18, this.messages.getString("owasp.top.10.report.summary.title.key"), pageCenterX - 70, 515.f);
        LOGGER.debug("Owasp Top 10 title drawn OK.");
        LOGGER.debug("Drawing Owasp Top 10 logo...");
        ArtworkTool.drawIcon(content, owaspImage, pageCenterX - 180, 510.f, 110, 40);
        LOGGER.debug("Owasp Top 10 logo drawn OK.");
    }

    /**
     * Builds the portrait report as exactly two A4 pages: page 1 has project info, summary figures
     * and the ten category rows; page 2 has the issue and hotspot rule tables. Fonts are loaded
     * into regularFont and boldFont first, as writeOWASPHeader, writeOWASPHeaderDetails and the
     * table writers read those fields. An IOException from any step is logged and rethrown, so
     * callers still see the failure.
     */
    public void generateOwaspTop10Vertical(PDDocument pdf) throws IOException {
        Locale locale = this.configuration.getUserLocale();
        String pullRequest = this.owaspTop10ReportData.getPullRequest();
        OwaspReport owasp = this.owaspTop10ReportData.getOwaspReport();
        String branch = this.owaspTop10ReportData.getBranch();
        String sonarQubeVersion = this.owaspTop10ReportData.getSonarQubeVersion();
        SonarEdition sonarEdition = this.owaspTop10ReportData.getSonarEdition();
        String year = parseOwaspYearToWritableValue(owasp.getYear());

        // Formatted with the JDK number format of the user locale; 12345 becomes "12,345" in
        // English.
        String ncloc = NumberFormat.getInstance(locale).format(owasp.getNcloc());
        SonarQubeProject sonarQubeProject = this.owaspTop10ReportData.getSonarQubeProject();
        // The project receives the branch as passed in, before the main-branch default below is
        // applied.
        sonarQubeProject.setBranchName(branch);
        PDImageXObject headerImg = this.images.getHeaderLogoImage(this.owaspTop10ReportData.isSonarCloud(), this.owaspTop10ReportData.isCommercialEdition());
        PDImageXObject footerImg = this.images.getFooterImage(this.configuration.getFooterImage());
        // Only non-portfolio projects get a default: a missing branch becomes the main branch's
        // name and is written back into the report data, which writeProjectInfoValues later reads.
        boolean isPortfolio = SonarQubeQualifier.PORTFOLIO.equals(sonarQubeProject.getSonarQubeQualifier());
        if (!ParamsUtils.hasValue(branch) && !isPortfolio) {
            branch = sonarQubeProject.getMainBranch().getName();
            this.owaspTop10ReportData.setBranch(branch);
        }
        List<OwaspRule> owaspHotspotsBreakdown = owasp.getOwaspHotspotsBreakdown();
        PDImageXObject branchImg = this.icons.getBranchIcon();
        PDImageXObject prImg = this.icons.getPullRequestIcon();


        try {
            this.regularFont = ArtworkTool.getRegularFont(pdf);
            this.boldFont = ArtworkTool.getBoldFont(pdf);
            PDType0Font lightFont = ArtworkTool.getLightFont(pdf);
            PDType0Font fontLightItalic = ArtworkTool.getLightItalicFont(pdf);
            PDType0Font fontBoldItalic = ArtworkTool.getBoldItalicFont(pdf);

            PDPage page = new PDPage(PDRectangle.A4);
            pdf.addPage(page);

            // Start a new image object
            BufferedImage buff = ImageIO.read(Objects.requireNonNull(ArtworkTool.class.getResource("/static/images/owasp.png")));
            // The logo is scaled to a height of 32, keeping its aspect ratio with integer
            // division: a 300 by 100 image becomes 96 by 32. Images 32 points high or less keep
            // their size.
            int sclWidth, sclHeight;
            if (buff.getHeight() > 32) {
                sclWidth = buff.getWidth() * 32 / buff.getHeight();
                sclHeight = 32;
            } else {
                sclWidth = buff.getWidth();
                sclHeight = buff.getHeight();
            }
            // The decoded image is encoded back to PNG bytes so PDImageXObject.createFromByteArray
            // can embed it in this document; the one object is then drawn three times across both
            // pages.
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            ImageIO.write(buff, IMAGE_PNG_FORMAT, baos);
            baos.flush();
            byte[] imageInByte = baos.toByteArray();
            baos.close();
            PDImageXObject pdOwaspLogo = PDImageXObject.createFromByteArray(pdf, imageInByte, OWASP_IMAGE_NAME);

            String lastAnalysis = sonarQubeProject.getLastAnalysis();

            //Create a new PDF document page
            try (PDPageContentStream stream = new PDPageContentStream(pdf, page)) {

                // Background first, then white panels, so everything drawn afterwards lands on
                // top.
                ArtworkTool.setPageBackground(page, stream);

                // We have almost everything set for report, let's start writing it
                stream.setFont(this.regularFont, 10.0f);

                //We need to have a box white
                ArtworkTool.drawRectangle(stream, 20f, 640f, 555f, 190f, Color.WHITE);
                //Header objects
                ArtworkTool.drawHeaderLogo(stream, headerImg);
                ArtworkTool.drawSonarQubeVersion(stream, fontBoldItalic, sonarQubeVersion, sonarEdition.name(), 30, 30);

                String rating = owasp.getSummary().getRating();

                stream.setNonStrokingColor(Color.BLACK);
                // The line count formatted earlier is drawn at 380,705, under the lines-of-code
                // label that writeOWASPHeaderDetails puts at 380,725.
                ArtworkTool.drawText(stream, ArtworkTool.getBoldFont(pdf), 18.0f, ncloc, 380.0f, 705.f);

                // These writers share this stream and read the font fields loaded above.
                writeOWASPHeader(pdf, stream, year);
                ArtworkTool.writeProjectInfoLabels(pdf, stream, sonarQubeProject, this.messages, ParamsUtils.hasValue(pullRequest), branchImg, prImg);
                ArtworkTool.writeProjectInfoValues(pdf, stream, this.owaspTop10ReportData, isPortfolio, lastAnalysis, this.messages);
                writeOWASPHeaderDetails(stream, owasp.getSummary(), pdf, rating);

                //We need to have a box white
                ArtworkTool.drawRectangle(stream, 20f, 60f, 555f, 565f, Color.WHITE);

                //Title for categories breakdown body part
                ArtworkTool.drawIcon(stream, pdOwaspLogo, 50.0f, 585.0f, sclWidth, sclHeight);
                stream.setNonStrokingColor(Color.BLACK);
                ArtworkTool.drawText(stream, this.regularFont, 18.0f, TOP_10_TEXT, 160.0f, 585.0f);
                ArtworkTool.drawText(stream, this.boldFont, 18.0f, this.messages.getString("owasp.top.10.vertical.breakdown.title"), 230.0f, 585.0f);


                stream.setNonStrokingColor(ReportColors.LABELS_COLOR);
                ArtworkTool.drawCenterText(stream, this.boldFont, 6.0f, this.messages.getString("owasp.top.10.vertical.breakdown.table.vulnerabilities.header"), 452.0F, 555.0F);
                // Only the English bundle gets the two-line rating heading at x 352 and 355; other
                // languages start it 9 and 5 points further left, at 343 and 350.
                if (Locale.ENGLISH.getLanguage().equals(this.messages.getLocale().getLanguage())) {
                    ArtworkTool.drawText(stream, this.boldFont, 6.0f, this.messages.getString("owasp.top.10.vertical.breakdown.table.category.rating.header.1"), 352.0F, 547.0F);
                    ArtworkTool.drawText(stream, this.boldFont, 6.0f, this.messages.getString("owasp.top.10.vertical.breakdown.table.category.rating.header.2"), 355.0F, 540.0F);
                } else {
                    ArtworkTool.drawText(stream, this.boldFont, 6.0f, this.messages.getString("owasp.top.10.vertical.breakdown.table.category.rating.header.1"), 343.0F, 547.0F);
                    ArtworkTool.drawText(stream, this.boldFont, 6.0f, this.messages.getString("owasp.top.10.vertical.breakdown.table.category.rating.header.2"), 350.0F, 540.0F);
                }

                // Severity icons at 402, 425, 448, 471 and 493 sit left of the count columns
                // centred at 406, 429, 452, 475 and 498, about the middle of each 8-point icon.
                ArtworkTool.drawIcon(stream, this.icons.getSeverityIcon("BLOCKER"), 402.0F, 540.0F, 8.0f, 8.0f);
                ArtworkTool.drawIcon(stream, this.icons.getSeverityIcon("CRITICAL"), 402.0F + 23F, 540.0F, 8.0f, 8.0f);
                ArtworkTool.drawIcon(stream, this.icons.getSeverityIcon("MAJOR"), 402.0F + 46.0F, 540.0F, 8.0f, 8.0f);
                ArtworkTool.drawIcon(stream, this.icons.getSeverityIcon("MINOR"), 402.0F + 69.0F, 540.0F, 8.0f, 8.0f);
                ArtworkTool.drawIcon(stream, this.icons.getSeverityIcon("INFO"), 402.0F + 91.0F, 540.0F, 8.0f, 8.0f);

                ArtworkTool.drawText(stream, this.boldFont, 6.0f, this.messages.getString("owasp.top.10.vertical.breakdown.table.hotspots.header.1"), 520.0F, 547.0F);
                ArtworkTool.drawText(stream, this.boldFont, 6.0f, this.messages.getString("owasp.top.10.vertical.breakdown.table.hotspots.header.2"), 520.0F, 540.0F);
                stream.setNonStrokingColor(Color.BLACK);

                //Write owasp top page first part
                writeOwaspTop10CategoryDescription(year, this.messages, lightFont, stream);
                List<OwaspBreakdown> owaspBreakdownList = owasp.getOwaspTopBreakdown().getOwaspBreakdownList();
                // A non-empty list is read at indexes 0 to 9, so it must hold at least ten
                // entries. Row k sits 45 * k points below the first (circle at 510, counts at
                // 512), matching the A1 to A10 rows of writeOwaspTop10CategoryDescription.
                if (!owaspBreakdownList.isEmpty()) {
                    //Category ratings
                    ArtworkTool.drawRatingCircle(stream, 365F, 510F, 14f, owaspBreakdownList.get(0).getRating(), lightFont);
                    ArtworkTool.drawRatingCircle(stream, 365F, 510F - 45F, 14f, owaspBreakdownList.get(1).getRating(), lightFont);
                    ArtworkTool.drawRatingCircle(stream, 365F, 510F - 90F, 14f, owaspBreakdownList.get(2).getRating(), lightFont);
                    ArtworkTool.drawRatingCircle(stream, 365F, 510F - 135F, 14f, owaspBreakdownList.get(3).getRating(), lightFont);
                    ArtworkTool.drawRatingCircle(stream, 365F, 510F - 180F, 14f, owaspBreakdownList.get(4).getRating(), lightFont);
                    ArtworkTool.drawRatingCircle(stream, 365F, 510F - 225F, 14f, owaspBreakdownList.get(5).getRating(), lightFont);
                    ArtworkTool.drawRatingCircle(stream, 365F, 510F - 270F, 14f, owaspBreakdownList.get(6).getRating(), lightFont);
                    ArtworkTool.drawRatingCircle(stream, 365F, 510F - 315F, 14f, owaspBreakdownList.get(7).getRating(), lightFont);
                    ArtworkTool.drawRatingCircle(stream, 365F, 510F - 360F, 14f, owaspBreakdownList.get(8).getRating(), lightFont);
                    ArtworkTool.drawRatingCircle(stream, 365F, 510F - 405F, 14f, owaspBreakdownList.get(9).getRating(), lightFont);
                    //Blocker issues now
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(0).getBlockerIssues()), 406.0F, 512F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(1).getBlockerIssues()), 406.0F, 512F - 45F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(2).getBlockerIssues()), 406.0F, 512F - 90F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(3).getBlockerIssues()), 406.0F, 512F - 135F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(4).getBlockerIssues()), 406.0F, 512F - 180F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(5).getBlockerIssues()), 406.0F, 512F - 225F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(6).getBlockerIssues()), 406.0F, 512F - 270F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(7).getBlockerIssues()), 406.0F, 512F - 315F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(8).getBlockerIssues()), 406.0F, 512F - 360F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(9).getBlockerIssues()), 406.0F, 512F - 405F);
                    //Critical issues now
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(0).getCriticalIssues()), 429.0F, 512F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(1).getCriticalIssues()), 429.0F, 512F - 45F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(2).getCriticalIssues()), 429.0F, 512F - 90F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(3).getCriticalIssues()), 429.0F, 512F - 135F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(4).getCriticalIssues()), 429.0F, 512F - 180F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(5).getCriticalIssues()), 429.0F, 512F - 225F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(6).getCriticalIssues()), 429.0F, 512F - 270F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(7).getCriticalIssues()), 429.0F, 512F - 315F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(8).getCriticalIssues()), 429.0F, 512F - 360F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(9).getCriticalIssues()), 429.0F, 512F - 405F);
                    //Major issues now
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(0).getMajorIssues()), 452.0F, 512F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(1).getMajorIssues()), 452.0F, 512F - 45F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(2).getMajorIssues()), 452.0F, 512F - 90F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(3).getMajorIssues()), 452.0F, 512F - 135F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(4).getMajorIssues()), 452.0F, 512F - 180F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(5).getMajorIssues()), 452.0F, 512F - 225F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(6).getMajorIssues()), 452.0F, 512F - 270F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(7).getMajorIssues()), 452.0F, 512F - 315F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(8).getMajorIssues()), 452.0F, 512F - 360F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(9).getMajorIssues()), 452.0F, 512F - 405F);
                    //Minor issues now
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(0).getMinorIssues()), 475.0F, 512F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(1).getMinorIssues()), 475.0F, 512F - 45F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(2).getMinorIssues()), 475.0F, 512F - 90F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(3).getMinorIssues()), 475.0F, 512F - 135F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(4).getMinorIssues()), 475.0F, 512F - 180F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(5).getMinorIssues()), 475.0F, 512F - 225F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(6).getMinorIssues()), 475.0F, 512F - 270F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(7).getMinorIssues()), 475.0F, 512F - 315F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(8).getMinorIssues()), 475.0F, 512F - 360F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(9).getMinorIssues()), 475.0F, 512F - 405F);
                    //Info issues now
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(0).getInfoIssues()), 498.0F, 512F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(1).getInfoIssues()), 498.0F, 512F - 45F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(2).getInfoIssues()), 498.0F, 512F - 90F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(3).getInfoIssues()), 498.0F, 512F - 135F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(4).getInfoIssues()), 498.0F, 512F - 180F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(5).getInfoIssues()), 498.0F, 512F - 225F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(6).getInfoIssues()), 498.0F, 512F - 270F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(7).getInfoIssues()), 498.0F, 512F - 315F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(8).getInfoIssues()), 498.0F, 512F - 360F);
                    ArtworkTool.drawCenterText(stream, this.boldFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(9).getInfoIssues()), 498.0F, 512F - 405F);
                    //Hotspots now
                    ArtworkTool.drawCenterText(stream, lightFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(0).getHotspots()), 535.0F, 512F);
                    ArtworkTool.drawCenterText(stream, lightFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(1).getHotspots()), 535.0F, 512F - 45F);
                    ArtworkTool.drawCenterText(stream, lightFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(2).getHotspots()), 535.0F, 512F - 90F);
                    ArtworkTool.drawCenterText(stream, lightFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(3).getHotspots()), 535.0F, 512F - 135F);
                    ArtworkTool.drawCenterText(stream, lightFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(4).getHotspots()), 535.0F, 512F - 180F);
                    ArtworkTool.drawCenterText(stream, lightFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(5).getHotspots()), 535.0F, 512F - 225F);
                    ArtworkTool.drawCenterText(stream, lightFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(6).getHotspots()), 535.0F, 512F - 270F);
                    ArtworkTool.drawCenterText(stream, lightFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(7).getHotspots()), 535.0F, 512F - 315F);
                    ArtworkTool.drawCenterText(stream, lightFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(8).getHotspots()), 535.0F, 512F - 360F);
                    ArtworkTool.drawCenterText(stream, lightFont, 12.0f, FormatUtils.getNumber(locale).format(owaspBreakdownList.get(9).getHotspots()), 535.0F, 512F - 405F);

                }
                // Footer
                ArtworkTool.drawRectangle(stream, 20f, 10f, 555f, 35f, Color.WHITE);
                // Footer: white strip from 10 to 45, footer image, page number 1 at 545,25, then
                // version and creation date.
                ArtworkTool.drawFooterImage(stream, footerImg);
                stream.setNonStrokingColor(Color.BLACK);
                ArtworkTool.drawText(stream, this.regularFont, 8f, PAGE_1_VALUE, 545f, 25f);
                ArtworkTool.drawSonarQubeVersion(stream, fontBoldItalic, sonarQubeVersion, sonarEdition.name(), 30, 30);
                ArtworkTool.addReportCreationDateToFooter(stream, this.messages, fontLightItalic);
            }


            // Start a new page
            PDPage page2 = new PDPage(PDRectangle.A4);
            // Page 2 reuses headerImg, footerImg, the scaled logo and lastAnalysis prepared for
            // page 1.
            pdf.addPage(page2);

            try (PDPageContentStream stream = new PDPageContentStream(pdf, page2)) {
                ArtworkTool.setPageBackground(page2, stream);
                //We need to have a box white
                ArtworkTool.drawRectangle(stream, 20f, 740f, 555f, 80f, Color.WHITE);
                //Header objects
                ArtworkTool.drawHeaderLogo(stream, headerImg);
                //We need to have a box white
                ArtworkTool.drawRectangle(stream, 20f, 740f - 680f, 555f, 320f, Color.WHITE);
                // Two white panels 320 high: the upper one from 400 to 720 holds the issue table,
                // the lower one from 60 to 380 the hotspot table.
                ArtworkTool.drawRectangle(stream, 20f, 740f - 340f, 555f, 320f, Color.WHITE);
                writeOWASPHeader(pdf, stream, year);
                ArtworkTool.writeProjectInfoLabels(pdf, stream, sonarQubeProject, this.messages, ParamsUtils.hasValue(pullRequest), branchImg, prImg);
                ArtworkTool.writeProjectInfoValues(pdf, stream, this.owaspTop10ReportData, isPortfolio, lastAnalysis, this.messages);
                // Both tables step 14 points per row.
                int lineHeight = 14;

                stream.setNonStrokingColor(Color.BLACK);
                ArtworkTool.drawIcon(stream, pdOwaspLogo, 50.0f, 690.0f, sclWidth, sclHeight);
                ArtworkTool.drawText(stream, this.regularFont, 18.0f, TOP_10_TEXT, 160.0f, 690.0f);
                ArtworkTool.drawText(stream, this.boldFont, 18.0f, this.messages.getString("owasp.top.10.vertical.details.vulnerabilities.breakdown.title"), 230.0f, 690.0f);
                ArtworkTool.drawText(stream, lightFont, 6.0f, this.messages.getString("owasp.top.10.vertical.details.vulnerabilities.breakdown.subtitle"), 87.0f, 675.0f);

                stream.setNonStrokingColor(Color.BLACK);
                ArtworkTool.drawIcon(stream, pdOwaspLogo, 50.0f, 350.0f, sclWidth, sclHeight);
                ArtworkTool.drawText(stream, this.regularFont, 18.0f, TOP_10_TEXT, 160.0f, 350.0f);
                ArtworkTool.drawText(stream, this.boldFont, 18.0f, this.messages.getString("owasp.top.10.vertical.details.hotspots.breakdown.title"), 230.0f, 350.0f);
                ArtworkTool.drawText(stream, lightFont, 6f, this.messages.getString("owasp.top.10.vertical.details.hotspots.breakdown.subtitle.1"), 87.0f, 335.0f);
                ArtworkTool.drawText(stream, lightFont, 6f, this.messages.getString("owasp.top.10.vertical.details.hotspots.breakdown.subtitle.2"), 87.0f, 325.0f);

                stream.setNonStrokingColor(ReportColors.LABELS_COLOR);
                //Title for vulnerabilities
                ArtworkTool.drawText(stream, this.boldFont, 6.0f, this.messages.getString("owasp.top.10.vertical.details.vulnerabilities.breakdown.table.severity.header"), 58.0F, 655.0F);
                ArtworkTool.drawText(stream, this.boldFont, 6.0f, this.messages.getString("owasp.top.10.vertical.details.vulnerabilities.breakdown.table.rule.header"), 107.0F, 655.0F);
                ArtworkTool.drawText(stream, this.boldFont, 6.0f, this.messages.getString("owasp.top.10.vertical.details.vulnerabilities.breakdown.table.category.header"), 420.0F, 655.0F);
                ArtworkTool.drawCenterText(stream, this.boldFont, 6.0f, this.messages.getString("owasp.top.10.vertical.details.vulnerabilities.breakdown.table.vulnerabilities.header"), 510.0F, 655.0F);

                //Writing information about vulnerabilities breakdown
                writeOwaspVulnerabilitiesBreakdown(stream, this.messages, owasp.getOwaspIssuesBreakdown(), lineHeight, locale);
                //Title for hotspots
                stream.setNonStrokingColor(ReportColors.LABELS_COLOR);
                ArtworkTool.drawText(stream, this.boldFont, 6.0f, this.messages.getString("owasp.top.10.vertical.details.hotspots.breakdown.table.severity.header"), 58.0F, 310.0F);
                ArtworkTool.drawText(stream, this.boldFont, 6.0f, this.messages.getString("owasp.top.10.vertical.details.hotspots.breakdown.table.rule.header"), 107.0F, 310.0F);
                ArtworkTool.drawText(stream, this.boldFont, 6.0f, this.messages.getString("owasp.top.10.vertical.details.hotspots.breakdown.table.category.header"), 420.0F, 310.0F);
                ArtworkTool.drawText(stream, this.boldFont, 6.0f, this.messages.getString("owasp.top.10.vertical.details.hotspots.breakdown.table.hotspots.header"), 495.0F, 310.0F);
                // The hotspot table starts at baseline 295, 345 points below the issue table's
                // 640, with the same columns.
                writeOwaspHotspotsBreakdown(stream, this.messages, owaspHotspotsBreakdown, lineHeight, locale);
                // Footer
                ArtworkTool.drawRectangle(stream, 20f, 10f, 555f, 35f, Color.WHITE);
                LOGGER.debug("Generating footer...");
                ArtworkTool.drawFooterImage(stream, footerImg);
                LOGGER.debug("Footer generated OK.");
                ArtworkTool.drawFooterImage(stream, footerImg);
                stream.setNonStrokingColor(Color.BLACK);
                ArtworkTool.drawText(stream, this.regularFont, 8f, PAGE_2_VALUE, 545f, 25f);
                ArtworkTool.drawSonarQubeVersion(stream, fontBoldItalic, sonarQubeVersion, sonarEdition.name(), 30, 30);
                ArtworkTool.addReportCreationDateToFooter(stream, this.messages, fontLightItalic);
                LOGGER.debug("Owasp Top 10 pdf generated OK, saving...");
            }
        } catch (IOException e) {
            LOGGER.error("Unable to generate PDF", e);
            throw e;
        }

    }

    /**
     * Writes the summary block at the top of page 1: labels on baselines 725 and 685, each value
     * 20 points below its label (705 and 665), in columns at x 50 and 250. The rating circle of
     * radius 24 is centred at 527,683, under a label right-aligned to 550.
     */
    private void writeOWASPHeaderDetails(PDPageContentStream stream, OwaspSummary summary, PDDocument pdf, String rating) throws IOException {
        stream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawText(stream, this.boldFont, 7.0f, this.messages.getString("owasp.top.10.vertical.top10.vulnerabilities.label"), 50.0f, 725.f);
        stream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawText(stream, this.boldFont, 7.0f, this.messages.getString("owasp.top.10.vertical.violations.density.label"), 50.0f, 685.f);
        stream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawText(stream, this.boldFont, 7.0f, this.messages.getString("owasp.top.10.vertical.factor.risk.label"), 250.0f, 725.f);
        ArtworkTool.drawText(stream, this.boldFont, 8.0f, this.messages.getString("owasp.top.10.report.lines.of.code.title"), 380.0f, 725.f);
        stream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawText(stream, this.boldFont, 7.0f, this.messages.getString("owasp.top.10.vertical.debt.label"), 250.0f, 685.f);
        stream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        ArtworkTool.drawRightAlignedText(stream, this.boldFont, 7.0f, this.messages.getString("owasp.top.10.vertical.rating.label"), 550.0f, 725.f);

        // The values use boldFont, so this method must run after the portrait generator has loaded
        // it.
        stream.setNonStrokingColor(Color.BLACK);
        ArtworkTool.drawText(stream, this.boldFont, 18.0f, summary.getTechDebt(), 250.0f, 665.f);
        ArtworkTool.drawText(stream, this.boldFont, 18.0f, summary.getRiskFactor(), 250.0f, 705.f);
        ArtworkTool.drawRatingCircle(stream, 527F, 665F + 18F, 24f, rating, ArtworkTool.getLightFont(pdf));
        ArtworkTool.drawText(stream, this.boldFont, 18.0f, summary.getTotalIssues(), 50.0f, 705.f);
        ArtworkTool.drawText(stream, this.boldFont, 18.0f, summary.getTotalDensity(), 50.0f, 665.f);
    }

    /**
     * Draws the rule at y 780, the OWASP header image, the plugin name and the year at the top
     * right; both portrait pages call it, and it reads regularFont, so it must follow font
     * loading.
     */
    public void writeOWASPHeader(PDDocument pdf, PDPageContentStream stream, String year) throws IOException {
        ArtworkTool.drawRectangle(stream, 50.0f, 780.0f, 500.0f, 2.0f, ReportColors.HEADER_LINE_COLOR);
        stream.setNonStrokingColor(Color.BLACK);
        ArtworkTool.writeOWASPHeaderImage(pdf, stream, 452, 791);
        ArtworkTool.drawText(stream, this.regularFont, 8.0f, this.messages.getString("owasp.top.10.vertical.plugin.name"), 474.0f, 805.0f);
        ArtworkTool.drawText(stream, this.regularFont, 12.0f, year, 524.0f, 791.0f);
    }

    /**
     * Lists up to 16 issue rules from baseline 640, lineHeight points apart. A 17th entry is
     * replaced by a dotted line at 640 - 16 * 14 = 416 and the loop stops. An empty list prints a
     * message centred at 297,561 instead.
     */
    public void writeOwaspVulnerabilitiesBreakdown(PDPageContentStream stream, ResourceBundle messages, List<OwaspRule> owaspBreakdown, int lineHeight, Locale locale) throws IOException {
        stream.setNonStrokingColor(Color.BLACK);
        for (int i = 0; i < owaspBreakdown.size(); i++) {
            // The check runs at the top of the loop, so with exactly 16 rules no dotted line
            // appears.
            if (i == 16) {
                ArtworkTool.drawText(stream, this.regularFont, 8.0f, DOTS_LINE, 107.0F, 640.0F - i * lineHeight);
                break;
            }
            OwaspRule rule = owaspBreakdown.get(i);
            // Severity is upper-cased before the icon lookup, so "major" and "MAJOR" pick the same
            // icon.
            String severity = rule.getSeverity().toUpperCase();
            ArtworkTool.drawIcon(stream, this.icons.getSeverityIcon(severity), 63.0f, 639.0F - i * lineHeight, 8.0f, 8.0f);
            String text = rule.getRuleName();
            // Names longer than 80 characters keep their first 80 and get "...", so an
            // 85-character name prints as 83 characters.
            if (text.length() > MAX_OWASP_DESCRIPTION_TEXT_LENGTH) {
                text = text.substring(0, MAX_OWASP_DESCRIPTION_TEXT_LENGTH) + THREE_DOTS_LINE;
            }
            ArtworkTool.drawText(stream, this.regularFont, 8.0f, text, 107.0F, 640.0F - i * lineHeight);
            ArtworkTool.drawCenterText(stream, this.regularFont, 8.0f, rule.getCategories(), 430.0F + 15.0F, 640.0F - i * lineHeight);
            ArtworkTool.drawCenterText(stream, this.regularFont, 8.0f, FormatUtils.getNumber(locale).format(rule.getIssues()), 510.0F, 640.0F - i * lineHeight);
        }
        if (owaspBreakdown.isEmpty()) {
            stream.setNonStrokingColor(74f / 256f, 166f / 256f, 48f / 256f);
            ArtworkTool.drawCenterText(stream, this.boldFont, 14.0f, messages.getString("owasp.top.10.vertical.vulnerabilities.none"), 297.0F, 561f);
        }
    }

    /**
     * Same layout as the issue table, starting at baseline 295 and printing hotspot counts; the
     * dotted line for a 17th entry lands at 295 - 224 = 71, and an empty list prints its message
     * at 297,214.
     */
    public void writeOwaspHotspotsBreakdown(PDPageContentStream stream, ResourceBundle messages, List<OwaspRule> owaspHotspots, int lineHeight, Locale locale) throws IOException {
        stream.setNonStrokingColor(Color.BLACK);
        for (int i = 0; i < owaspHotspots.size(); i++) {
            // With exactly 16 hotspot rules all are shown and no dotted line is drawn.
            if (i == 16) {
                ArtworkTool.drawText(stream, this.regularFont, 8.0f, DOTS_LINE, 107.0F, 295.0F - i * lineHeight);
                break;
            }
            OwaspRule rule = owaspHotspots.get(i);
            String severity = rule.getSeverity().toUpperCase();
            ArtworkTool.drawIcon(stream, this.icons.getSeverityIcon(severity), 63.0f, 294.0F - i * lineHeight, 8.0f, 8.0f);
            String text = rule.getRuleName();
            if (text.length() > MAX_OWASP_DESCRIPTION_TEXT_LENGTH) {
                text = text.substring(0, MAX_OWASP_DESCRIPTION_TEXT_LENGTH) + THREE_DOTS_LINE;
            }
            ArtworkTool.drawText(stream, this.regularFont, 8.0f, text, 107.0F, 295.0F - i * lineHeight);
            ArtworkTool.drawCenterText(stream, this.regularFont, 8.0f, rule.getCategories(), 430.0F + 15.0F, 295.0F - i * lineHeight);
            ArtworkTool.drawCenterText(stream, this.regularFont, 8.0f, FormatUtils.getNumber(locale).format(rule.getHotspots()), 510.0F, 295.0F - i * lineHeight);
        }
        if (owaspHotspots.isEmpty()) {
            stream.setNonStrokingColor(74f / 256f, 166f / 256f, 48f / 256f);
            ArtworkTool.drawCenterText(stream, this.boldFont, 14.0f, messages.getString("owasp.top.10.vertical.hotspots.none"), 297.0F, 214f);
        }
    }

    /**
     * Builds the category title key; category 3 and year 2021 give
     * "owasp.top.10.vertical.top10.A3.2021". ResourceBundle.getString throws
     * MissingResourceException when the key is absent.
     */
    public String getOwaspTop10Category(ResourceBundle resource, int category, String year) {
        return resource.getString("owasp.top.10.vertical.top10." + A_PARAM + category + DOT_PARAM + year);
    }

    /**
     * Draws the A1 to A10 labels, titles and wrapped descriptions in rows 45 points apart. Label
     * baseline starts at 505, title at 520, description at 510, all lowered by 45 per row, so A10
     * ends at 100, 115 and 105.
     */
    private void writeOwaspTop10CategoryDescription(String year, ResourceBundle resource, PDType0Font lightFont, PDPageContentStream contentStream) throws IOException {
        int spaceBetweenCategories = 45;
        int initialY = 505;
        int titleY = 520;
        int descriptionY = 510;
        for (int i = 1; i <= 10; i++) {

            // A10 has one more digit, so it starts 15 points further left than A1 to A9, at 35
            // instead of 50.
            if (i == 10) {
                ArtworkTool.drawText(contentStream, this.boldFont, 26, A_PARAM + i, 35, initialY);
            } else {
                ArtworkTool.drawText(contentStream, this.boldFont, 26, A_PARAM + i, 50, initialY);
            }

            ArtworkTool.drawText(contentStream, this.boldFont, 10, getOwaspTop10Category(resource, i, year), 90, titleY);

            writeOwaspTop10CategoryAndDescription(contentStream, resource, i, year, lightFont, 90, descriptionY);
            initialY -= spaceBetweenCategories;
            titleY -= spaceBetweenCategories;
            descriptionY = descriptionY - spaceBetweenCategories;
        }

    }

    /**
     * Word-wraps a category description into at most 3 lines of 7-point text, each 7 points below
     * the last, starting at y. Words are joined with a trailing space while the current line
     * length plus the next word stays within 80. Otherwise the line is written and that word
     * starts the next one.
     */
    public void writeOwaspTop10CategoryAndDescription(PDPageContentStream stream, ResourceBundle messages, int categoryIndex, String year, PDFont font, int x, int y) throws IOException {
        String description = messages.getString("owasp.top.10.vertical.top10." + A_PARAM + categoryIndex + DOT_PARAM + year + DESCRIPTION_PARAM);
        int lineY = y;
        int numberOfLines = 3;
        int currentLines = 0;
        // Splitting on a single space means runs of spaces yield empty words, which are appended
        // like any other.
        String[] descriptionWords = description.split(BLANK_SPACE_PARAM);
        StringBuilder builder = new StringBuilder();
        for (String word : descriptionWords) {
            // Once three lines are written the remaining words are skipped; the check comes before
            // each word, so the builder reset after the third line is never printed.
            if (currentLines >= numberOfLines) {
                break;
            }
            // With 75 characters in the builder and a 6-letter word, 81 exceeds 80, so the line is
            // written and the word opens a new builder.
            if ((builder.length() + word.length()) <= MAX_OWASP_DESCRIPTION_TEXT_LENGTH) {
                builder.append(word).append(BLANK_SPACE_PARAM);
            } else {
                currentLines++;
                prepareContentStreamToWriteText(stream, font, 7, x, lineY);
                // On the third line the last three characters go, trailing space included, and
                // "..." is added: a line ending "the data " ends "the da...".
                if (currentLines == numberOfLines) {
                    builder.setLength(builder.length() - 3);
                    builder.append(THREE_DOTS_LINE);
                    stream.showText(builder.toString());
                } else {
                    stream.showText(builder.toString());
                }
                stream.endText();
                lineY = lineY - 7;
                builder = new StringBuilder(word).append(BLANK_SPACE_PARAM);
            }
        }
        // The leftover text is drawn only while fewer than three lines were written; after the
        // third it is dropped, the "..." already marking the cut.
        if (currentLines < numberOfLines) {
            prepareContentStreamToWriteText(stream, font, 7, x, lineY);
            stream.showText(builder.toString());
            stream.endText();
        }
    }


    /**
     * Sets font and size, opens a text object and moves to x,y; the caller must write with
     * showText and close it with endText, as writeOwaspTop10CategoryAndDescription does.
     */
    public void prepareContentStreamToWriteText(PDPageContentStream stream, PDFont font, int size, int x, int y) throws IOException {
        stream.setFont(font, size);
        stream.beginText();
        stream.newLineAtOffset(x, y);
    }

    /**
     * Maps the enum to the year used in message keys and titles: only YEAR_2017 gives "2017"; any
     * other value, null included, gives "2021".
     */
    protected static String parseOwaspYearToWritableValue(OwaspTop10Year owaspTop10Year) {
        if (OwaspTop10Year.YEAR_2017.equals(owaspTop10Year)) {
            return OWASP_TOP_YEAR_2017;
        } else {
            return OWASP_TOP_YEAR_2021;
        }
    }


    /**
     * Returns the runtime simple class name, "OwaspTop10Report" for this class, so a subclass
     * would name its own bundle.
     */
    @Override
    protected String getResourceBundleName() {
        return getClass().getSimpleName();
    }
}
