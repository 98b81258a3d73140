package es.bravofen.report.manager.utils;

import static es.bravofen.report.manager.labels.CommonReportLabelKeys.COMMON_REPORT_SECURITY_REPORT_ANALYSIS_DATE;
import static es.bravofen.report.manager.labels.CommonReportLabelKeys.COMMON_REPORT_SECURITY_REPORT_BRANCH_NAME;
import static es.bravofen.report.manager.labels.CommonReportLabelKeys.COMMON_REPORT_SECURITY_REPORT_DATE;
import static es.bravofen.report.manager.labels.CommonReportLabelKeys.COMMON_REPORT_SECURITY_REPORT_MAIN_BRANCH;
import static es.bravofen.report.manager.labels.CommonReportLabelKeys.COMMON_REPORT_SECURITY_REPORT_PROJECT_NAME;
import static es.bravofen.report.manager.labels.CommonReportLabelKeys.COMMON_REPORT_SECURITY_REPORT_PULL_REQUEST_NAME;
import static es.bravofen.report.manager.labels.CommonReportLabelKeys.COMMON_REPORT_SECURITY_REPORT_VERSION_NAME;
import static es.bravofen.report.manager.labels.CommonReportLabelKeys.LABEL_REPORT_CONFIDENTIAL_KEY;
import static es.bravofen.report.manager.labels.CommonReportLabelKeys.LABEL_REPORT_DOWNLOAD_DATE_KEY;

import es.bravofen.report.manager.configuration.Fonts;
import es.bravofen.report.manager.configuration.ReportConfiguration;
import es.bravofen.report.manager.configuration.ReportLayout;
import es.bravofen.report.manager.data.ReportData;
import es.bravofen.report.manager.exceptions.ExceptionMessages;
import es.bravofen.report.manager.labels.CommonReportLabels;
import es.bravofen.report.manager.pdf.CommonReportColors;
import es.bravofen.report.manager.pdf.ReportColors;
import es.lornelio.api.SonarQubeProject;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Objects;
import java.util.ResourceBundle;


import org.apache.commons.lang3.StringUtils;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.graphics.image.LosslessFactory;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.apache.pdfbox.pdmodel.interactive.action.PDActionURI;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDAnnotationLink;
import org.apache.pdfbox.pdmodel.interactive.annotation.PDBorderStyleDictionary;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Drawing toolkit shared by every report: text (plain, centred, right-aligned, wrapped, linked),
 * shapes (rectangles, circles, rating circles, bars, coverage donuts, quality gate badge), images
 * (icons, logos, backgrounds), headers and footers. Coordinates are PDF points from the lower-left
 * corner of the page. Shapes leave their fill colour set on the stream, as PDF does, so callers
 * reset the colour before drawing text in another one.
 */
public final class ArtworkTool {

    private static final Logger LOGGER = LoggerFactory.getLogger(ArtworkTool.class);

    /** Roboto font files bundled with the library. */
    private static final String ROBOTO_REGULAR_PATH = "/static/fonts/Roboto-Regular.ttf";
    private static final String ROBOTO_BOLD_PATH = "/static/fonts/Roboto-Bold.ttf";
    private static final String ROBOTO_LIGHT_PATH = "/static/fonts/Roboto-Light.ttf";
    private static final String ROBOTO_LIGHT_ITALIC_PATH = "/static/fonts/Roboto-LightItalic.ttf";
    private static final String ROBOTO_BOLD_ITALIC_PATH = "/static/fonts/Roboto-BoldItalic.ttf";

    /** Images loaded by name from this folder, e.g. "owasp" reads /static/images/owasp.png. */
    private static final String IMAGES_FOLDER = "/static/images/";
    private static final String IMAGE_EXTENSION = ".png";
    private static final String OWASP_IMAGE_NAME = "owasp";
    private static final String IMAGE_NAME_SUFFIX = "-logo";

    /** Magic number of the cubic Bezier approximation of a quarter circle. */
    private static final float BEZIER_CIRCLE_KAPPA = 0.552284749831f;
    /** Longest arc drawn with a single Bezier curve, in radians. */
    private static final double MAX_ARC_SEGMENT = Math.PI / 2;

    /** Rating letters are drawn at this proportion of the circle radius. */
    private static final float RATING_TEXT_SCALE = 1.2f;
    /** Size ratings (XS..XL) have up to two letters, so they are drawn smaller. */
    private static final float SIZE_RATING_TEXT_SCALE = 0.9f;
    /** Line height of wrapped text blocks, as a proportion of the font size. */
    private static final float TEXT_BLOCK_LEADING = 1.25f;

    /** Height of the coloured band drawn behind a severity row. */
    private static final float SEVERITY_BACKGROUND_HEIGHT = 24f;

    /** Portrait A4 positions of the header logo and of the footer texts and image. */
    private static final float VERTICAL_HEADER_LOGO_X = 45f;
    private static final float VERTICAL_HEADER_LOGO_Y = 781f;
    private static final float VERTICAL_FOOTER_IMAGE_Y = 12f;
    private static final float FOOTER_TEXT_X = 30f;
    private static final float FOOTER_CREATION_DATE_Y = 24f;
    private static final float FOOTER_TEXT_SIZE = 6f;

    /** Landscape A4 header logo box, left of the project name column at x=130. */
    private static final float HORIZONTAL_HEADER_LOGO_X = 30f;
    private static final float HORIZONTAL_HEADER_LOGO_Y = 540f;
    private static final float HORIZONTAL_HEADER_LOGO_MAX_WIDTH = 90f;

    /** Landscape footer: separator line, texts on the left, image centred, page number right. */
    private static final float HORIZONTAL_FOOTER_MARGIN = 20f;
    private static final float HORIZONTAL_FOOTER_LINE_Y = 45f;
    private static final float HORIZONTAL_FOOTER_IMAGE_Y = 10f;
    private static final float HORIZONTAL_FOOTER_CONFIDENTIAL_Y = 28f;
    private static final float HORIZONTAL_FOOTER_DATE_Y = 18f;
    private static final float HORIZONTAL_FOOTER_PAGE_Y = 22f;
    private static final float HORIZONTAL_FOOTER_LABEL_SIZE = 8f;
    private static final float HORIZONTAL_FOOTER_DATE_SIZE = 7f;
    private static final float HORIZONTAL_FOOTER_PAGE_SIZE = 10f;
    private static final String DOWNLOAD_DATE_PATTERN = "yyyy-MM-dd HH:mm";

    /** Quality gate badge, centred under the "Quality gate" label at x=770 of landscape headers. */
    private static final String QUALITY_GATE_OK = "OK";
    private static final String QUALITY_GATE_ERROR = "ERROR";
    private static final String QUALITY_GATE_PASSED_TEXT = "Passed";
    private static final String QUALITY_GATE_FAILED_TEXT = "Failed";
    private static final float QUALITY_GATE_CENTER_X = 770f;
    private static final float QUALITY_GATE_Y = 551f;
    private static final float QUALITY_GATE_WIDTH = 50f;
    private static final float QUALITY_GATE_HEIGHT = 14f;
    private static final float QUALITY_GATE_TEXT_SIZE = 8f;

    /** Page background border of the portrait security reports. */
    private static final float PAGE_BORDER_INSET = 5f;
    private static final float PAGE_BORDER_WIDTH = 1f;

    /** Portrait header of the security reports (project info rows and OWASP logos). */
    private static final float FIRST_PAGE_HEADER_X = 20f;
    private static final float FIRST_PAGE_HEADER_Y = 640f;
    private static final float FIRST_PAGE_HEADER_WIDTH = 555f;
    private static final float FIRST_PAGE_HEADER_HEIGHT = 190f;
    private static final float HEADER_LINE_X = 50f;
    private static final float HEADER_LINE_Y = 780f;
    private static final float HEADER_LINE_WIDTH = 500f;
    private static final float HEADER_LINE_HEIGHT = 2f;
    private static final float OWASP_HEADER_IMAGE_HEIGHT = 12f;
    private static final float BREAKDOWN_LOGO_HEIGHT = 32f;
    private static final float PROJECT_INFO_LABEL_SIZE = 7f;
    private static final float PROJECT_INFO_VALUE_SIZE = 8f;
    private static final float PROJECT_INFO_LABEL_Y = 765f;
    private static final float PROJECT_INFO_VALUE_Y = 750f;
    private static final float PROJECT_INFO_ICON_Y = 755f;
    private static final float PROJECT_INFO_ICON_SIZE = 12f;
    private static final float PROJECT_NAME_X = 50f;
    private static final float BRANCH_X = 225f;
    private static final float BRANCH_ICON_X = 210f;
    private static final float PULL_REQUEST_ICON_X = 235f;
    private static final float VERSION_X = 345f;
    private static final float LAST_ANALYSIS_X = 550f;
    private static final int MAX_PROJECT_NAME_LENGTH = 45;
    private static final int MAX_BRANCH_NAME_WIDTH = 15;
    private static final String PROJECT_QUALIFIER = "PROJECT";

    private static final String SONARQUBE_PRODUCT_NAME = "SonarQube";
    private static final String EDITION_SUFFIX = "Edition";

    /** Fill colours of the severity rows, keyed by severity name. */
    private static final Map<String, Color> SEVERITY_BACKGROUND_COLORS = Map.of(
            ParamsUtils.BLOCKER, CommonReportColors.REPORT_SEVERITY_BLOCKER_BACKGROUND_COLOR,
            ParamsUtils.CRITICAL, CommonReportColors.REPORT_SEVERITY_CRITICAL_BACKGROUND_COLOR,
            ParamsUtils.MAJOR, CommonReportColors.REPORT_SEVERITY_MAJOR_BACKGROUND_COLOR,
            ParamsUtils.MINOR, CommonReportColors.REPORT_SEVERITY_MINOR_BACKGROUND_COLOR,
            ParamsUtils.INFO, CommonReportColors.REPORT_SEVERITY_INFO_BACKGROUND_COLOR);

    private ArtworkTool() {
        throw new IllegalAccessError("Utility/constants class");
    }

    // ------------------------------------------------------------------------------------------
    // Fonts
    // ------------------------------------------------------------------------------------------

    /**
     * Loads Roboto Regular into the document.
     *
     * @param document document the font is embedded in
     * @return the loaded font
     * @throws IOException when the font file is missing or cannot be read
     */
    public static PDType0Font getRegularFont(PDDocument document) throws IOException {
        return loadFont(document, ROBOTO_REGULAR_PATH);
    }

    /**
     * Loads Roboto Bold into the document.
     *
     * @param document document the font is embedded in
     * @return the loaded font
     * @throws IOException when the font file is missing or cannot be read
     */
    public static PDType0Font getBoldFont(PDDocument document) throws IOException {
        return loadFont(document, ROBOTO_BOLD_PATH);
    }

    /**
     * Loads Roboto Light into the document.
     *
     * @param document document the font is embedded in
     * @return the loaded font
     * @throws IOException when the font file is missing or cannot be read
     */
    public static PDType0Font getLightFont(PDDocument document) throws IOException {
        return loadFont(document, ROBOTO_LIGHT_PATH);
    }

    /**
     * Loads Roboto Light Italic into the document.
     *
     * @param document document the font is embedded in
     * @return the loaded font
     * @throws IOException when the font file is missing or cannot be read
     */
    public static PDType0Font getLightItalicFont(PDDocument document) throws IOException {
        return loadFont(document, ROBOTO_LIGHT_ITALIC_PATH);
    }

    /**
     * Loads Roboto Bold Italic into the document.
     *
     * @param document document the font is embedded in
     * @return the loaded font
     * @throws IOException when the font file is missing or cannot be read
     */
    public static PDType0Font getBoldItalicFont(PDDocument document) throws IOException {
        return loadFont(document, ROBOTO_BOLD_ITALIC_PATH);
    }

    private static PDType0Font loadFont(PDDocument document, String path) throws IOException {
        try (InputStream fontStream = ArtworkTool.class.getResourceAsStream(path)) {
            if (fontStream == null) {
                throw new IOException(String.format("Error loading font. Check file name: %s", path));
            }
            return PDType0Font.load(document, fontStream);
        }
    }

    /**
     * Height of the font's bounding box at the given size, in points.
     *
     * @param font font
     * @param fontSize font size
     * @return font height in points
     */
    public static float getFontHeight(PDFont font, float fontSize) {
        return font.getFontDescriptor().getFontBoundingBox().getHeight() / 1000 * fontSize;
    }

    // ------------------------------------------------------------------------------------------
    // Text
    // ------------------------------------------------------------------------------------------

    /**
     * Draws a line of text with its baseline starting at (x, y). Text the font cannot encode is
     * not drawn; the failure is logged.
     *
     * @param stream content stream
     * @param font font
     * @param fontSize font size
     * @param text text to draw
     * @param x left of the text
     * @param y baseline of the text
     */
    public static void drawText(PDPageContentStream stream, PDFont font, float fontSize, String text, float x, float y) {
        try {
            showText(stream, font, fontSize, text, x, y);
        } catch (IOException | IllegalArgumentException e) {
            LOGGER.error(ExceptionMessages.UNABLE_TO_DRAW_TEXT, text);
            LOGGER.debug(ExceptionMessages.EXCEPTION, e.getMessage());
        }
    }

    /**
     * Draws a line of text horizontally centred on x.
     *
     * @param stream content stream
     * @param font font
     * @param fontSize font size
     * @param text text to draw
     * @param x centre of the text
     * @param y baseline of the text
     */
    public static void drawCenterText(PDPageContentStream stream, PDFont font, float fontSize, String text, float x, float y) {
        try {
            showText(stream, font, fontSize, text, x - getTextWidth(font, fontSize, text) / 2, y);
        } catch (IOException | IllegalArgumentException e) {
            LOGGER.error(ExceptionMessages.UNABLE_TO_DRAW_TEXT, text);
            LOGGER.debug(ExceptionMessages.EXCEPTION, e.getMessage());
        }
    }

    /**
     * Draws a line of text whose right edge ends at x.
     *
     * @param stream content stream
     * @param font font
     * @param fontSize font size
     * @param text text to draw
     * @param x right edge of the text
     * @param y baseline of the text
     */
    public static void drawRightAlignedText(PDPageContentStream stream, PDFont font, float fontSize, String text, float x, float y) {
        try {
            showText(stream, font, fontSize, text, x - getTextWidth(font, fontSize, text), y);
        } catch (IOException | IllegalArgumentException e) {
            LOGGER.error(ExceptionMessages.UNABLE_TO_DRAW_TEXT, text);
            LOGGER.debug(ExceptionMessages.EXCEPTION, e.getMessage());
        }
    }

    /**
     * Draws a text wrapped at word boundaries into lines of at most maxCharsPerLine characters,
     * the first baseline at y and the following ones below it. At most maxLines lines are drawn;
     * when the text needs more, the last line drawn ends with "...".
     *
     * @param stream content stream
     * @param font font
     * @param fontSize font size
     * @param text text to wrap
     * @param x left of every line
     * @param y baseline of the first line
     * @param maxLines most lines drawn
     * @param maxCharsPerLine most characters in a line
     */
    public static void drawTextBlock(PDPageContentStream stream, PDFont font, float fontSize, String text, float x, float y, float maxLines,
                                     int maxCharsPerLine) {
        List<String> lines = wrapText(text, maxCharsPerLine);
        int linesToDraw = Math.min(lines.size(), (int) maxLines);
        float leading = fontSize * TEXT_BLOCK_LEADING;
        for (int i = 0; i < linesToDraw; i++) {
            String line = lines.get(i);
            if (i == linesToDraw - 1 && linesToDraw < lines.size()) {
                line = line + ParamsUtils.THREE_DOTS_PARAM;
            }
            drawText(stream, font, fontSize, line, x, y - i * leading);
        }
    }

    /**
     * Draws a line of text and makes it a link to the given URL through a link annotation on the
     * page.
     *
     * @param stream content stream
     * @param font font
     * @param fontSize font size
     * @param text text to draw
     * @param x left of the text
     * @param y baseline of the text
     * @param url target of the link
     * @param page page that receives the annotation
     * @throws IOException when the page annotations cannot be read
     */
    public static void drawTextWithLink(PDPageContentStream stream, PDFont font, float fontSize, String text, float x, float y, String url,
                                        PDPage page) throws IOException {
        drawText(stream, font, fontSize, text, x, y);
        float width;
        try {
            width = getTextWidth(font, fontSize, text);
        } catch (IllegalArgumentException e) {
            LOGGER.error(ExceptionMessages.UNABLE_TO_DRAW_TEXT, text);
            LOGGER.debug(ExceptionMessages.EXCEPTION, e.getMessage());
            return;
        }
        float descent = font.getFontDescriptor().getDescent() / 1000 * fontSize;
        PDAnnotationLink link = new PDAnnotationLink();
        PDBorderStyleDictionary border = new PDBorderStyleDictionary();
        border.setWidth(0);
        link.setBorderStyle(border);
        link.setRectangle(new PDRectangle(x, y + descent, width, fontSize));
        PDActionURI action = new PDActionURI();
        action.setURI(url);
        link.setAction(action);
        page.getAnnotations().add(link);
    }

    /**
     * Draws a project name. When the font cannot encode the name (a standard Type 1 font only
     * covers WinAnsi), Roboto Regular is loaded into the document and used instead.
     *
     * @param stream content stream
     * @param document document the fallback font is embedded in
     * @param font preferred font
     * @param fontSize font size
     * @param text project name
     * @param x left of the text
     * @param y baseline of the text
     * @throws IOException when the fallback font cannot be loaded
     */
    public static void drawProjectNameText(PDPageContentStream stream, PDDocument document, PDFont font, float fontSize, String text, float x,
                                           float y) throws IOException {
        PDFont fontToUse = font;
        if (!canEncode(font, text)) {
            LOGGER.debug("Font {} cannot encode project name {}, using the Roboto font", font.getName(), text);
            fontToUse = getRegularFont(document);
        }
        drawText(stream, fontToUse, fontSize, text, x, y);
    }

    /**
     * Draws a breakdown table value centred on its column.
     *
     * @param stream content stream
     * @param font font (callers pick bold for non-zero values)
     * @param fontSize font size
     * @param value value to draw
     * @param x centre of the column
     * @param y baseline of the value
     */
    public static void drawBreakdownValue(PDPageContentStream stream, PDFont font, float fontSize, String value, float x, float y) {
        drawCenterText(stream, font, fontSize, value, x, y);
    }

    // ------------------------------------------------------------------------------------------
    // Shapes
    // ------------------------------------------------------------------------------------------

    /**
     * Fills a rectangle; the colour stays set on the stream.
     *
     * @param stream content stream
     * @param x left
     * @param y bottom
     * @param width width
     * @param height height
     * @param color fill colour
     * @throws IOException when the stream cannot be written
     */
    public static void drawRectangle(PDPageContentStream stream, float x, float y, float width, float height, Color color) throws IOException {
        stream.setNonStrokingColor(color);
        stream.addRect(x, y, width, height);
        stream.fill();
    }

    /**
     * Fills a circle; the colour stays set on the stream.
     *
     * @param stream content stream
     * @param cx centre x
     * @param cy centre y
     * @param radius radius
     * @param color fill colour
     * @throws IOException when the stream cannot be written
     */
    public static void drawCircle(PDPageContentStream stream, float cx, float cy, float radius, Color color) throws IOException {
        stream.setNonStrokingColor(color);
        addCircle(stream, cx, cy, radius);
        stream.fill();
    }

    /**
     * Draws a rating (A to E) as a circle in the rating background colour with the letter centred
     * in the rating text colour. A rating outside A to E gets the "no rating" colour and white
     * text. The fill colour is left black for the text callers draw next.
     *
     * @param stream content stream
     * @param cx centre x
     * @param cy centre y
     * @param radius radius
     * @param rating rating letter
     * @param font font of the letter
     * @throws IOException when the stream cannot be written
     */
    public static void drawRatingCircle(PDPageContentStream stream, float cx, float cy, float radius, String rating, PDFont font) throws IOException {
        Color background = CommonReportColors.getRatingBackGroundColorsMap().getOrDefault(rating, CommonReportColors.REPORT_RATING_NONE_BACKGROUND_COLOR);
        Color textColor = CommonReportColors.getRatingTextColorsMap().getOrDefault(rating, Color.WHITE);
        drawCircle(stream, cx, cy, radius, background);
        stream.setNonStrokingColor(textColor);
        drawCenteredInCircle(stream, font, radius * RATING_TEXT_SCALE, ParamsUtils.getReportHeaderParamValue(rating), cx, cy);
        stream.setNonStrokingColor(Color.BLACK);
    }

    /**
     * Draws the circle behind a size rating (XS to XL), in the "no rating" colour; callers draw
     * the size letters in white on top.
     *
     * @param stream content stream
     * @param cx centre x
     * @param cy centre y
     * @param radius radius
     * @throws IOException when the stream cannot be written
     */
    public static void drawSizeRatingCircle(PDPageContentStream stream, float cx, float cy, float radius) throws IOException {
        drawCircle(stream, cx, cy, radius, CommonReportColors.REPORT_RATING_NONE_BACKGROUND_COLOR);
    }

    /**
     * Draws a size rating (XS to XL): the size circle with the size letters centred in white.
     *
     * @param stream content stream
     * @param cx centre x
     * @param cy centre y
     * @param radius radius
     * @param sizeRating size letters
     * @param font font of the letters
     * @throws IOException when the stream cannot be written
     */
    public static void drawSizeRating(PDPageContentStream stream, float cx, float cy, float radius, String sizeRating, PDFont font) throws IOException {
        drawSizeRatingCircle(stream, cx, cy, radius);
        stream.setNonStrokingColor(Color.WHITE);
        drawCenteredInCircle(stream, font, radius * SIZE_RATING_TEXT_SCALE, ParamsUtils.getSizeRating(sizeRating), cx, cy);
        stream.setNonStrokingColor(Color.BLACK);
    }

    /**
     * Draws one bar of a rating distribution: a white track of the full width and, over it, the
     * share value / total filled in the rating colour. The fill colour is left black.
     *
     * @param stream content stream
     * @param x left
     * @param y bottom
     * @param width full width (all projects)
     * @param height height
     * @param total total number of projects
     * @param value projects with this rating
     * @param rating rating letter A to E
     * @throws IOException when the stream cannot be written
     */
    public static void drawDistributionRatingRectangle(PDPageContentStream stream, float x, float y, float width, float height, float total,
                                                       float value, String rating) throws IOException {
        drawRectangle(stream, x, y, width, height, Color.WHITE);
        if (total > 0 && value > 0) {
            Color color = CommonReportColors.getRatingBackGroundColorsMap().getOrDefault(rating, CommonReportColors.REPORT_RATING_NONE_BACKGROUND_COLOR);
            drawRectangle(stream, x, y, width * Math.min(value / total, 1f), height, color);
        }
        stream.setNonStrokingColor(Color.BLACK);
    }

    /**
     * Draws a bar whose width is the share value / total of maxWidth. The fill colour is left
     * black for the text callers draw next.
     *
     * @param stream content stream
     * @param x left
     * @param y bottom
     * @param maxWidth width of a bar for the whole total
     * @param height height
     * @param total whole amount
     * @param value amount of this bar
     * @param color fill colour
     * @throws IOException when the stream cannot be written
     */
    public static void drawProportionalBarRectangle(PDPageContentStream stream, float x, float y, float maxWidth, float height, float total,
                                                    float value, Color color) throws IOException {
        if (total > 0) {
            drawRectangle(stream, x, y, maxWidth * Math.min(value / total, 1f), height, color);
        }
        stream.setNonStrokingColor(Color.BLACK);
    }

    /**
     * Draws the coloured band behind a severity row, vertically centred on y. The fill colour is
     * left black for the counts callers draw on the band.
     *
     * @param stream content stream
     * @param x left
     * @param y vertical centre of the band
     * @param width width
     * @param severity BLOCKER, CRITICAL, MAJOR, MINOR or INFO
     * @throws IOException when the stream cannot be written
     */
    public static void drawSeverityBackground(PDPageContentStream stream, float x, float y, float width, String severity) throws IOException {
        Color color = SEVERITY_BACKGROUND_COLORS.getOrDefault(severity, CommonReportColors.REPORT_RECTANGLE_COLOR);
        drawRectangle(stream, x, y - SEVERITY_BACKGROUND_HEIGHT / 2, width, SEVERITY_BACKGROUND_HEIGHT, color);
        stream.setNonStrokingColor(Color.BLACK);
    }

    /**
     * Draws a coverage donut on a white background.
     *
     * @see #drawCoverage(PDPageContentStream, float, float, float, float, double, Color)
     */
    public static void drawCoverage(PDPageContentStream stream, float cx, float cy, float outerRadius, float innerRadius, double coverage)
            throws IOException {
        drawCoverage(stream, cx, cy, outerRadius, innerRadius, coverage, Color.WHITE);
    }

    /**
     * Draws a coverage donut: the covered share (clockwise from the top) in green, the rest in
     * red, and the hole filled with the background colour. The fill colour is left black.
     *
     * @param stream content stream
     * @param cx centre x
     * @param cy centre y
     * @param outerRadius outer radius of the ring
     * @param innerRadius radius of the hole
     * @param coverage coverage percentage, 0 to 100
     * @param backgroundColor colour of the hole
     * @throws IOException when the stream cannot be written
     */
    public static void drawCoverage(PDPageContentStream stream, float cx, float cy, float outerRadius, float innerRadius, double coverage,
                                    Color backgroundColor) throws IOException {
        double share = Math.max(0d, Math.min(coverage, 100d)) / 100d;
        drawCircle(stream, cx, cy, outerRadius, CommonReportColors.REPORT_QUALITY_GATE_FAILED_BACKGROUND_COLOR);
        if (share > 0) {
            stream.setNonStrokingColor(CommonReportColors.REPORT_QUALITY_GATE_PASSED_BACKGROUND_COLOR);
            if (share >= 1d) {
                addCircle(stream, cx, cy, outerRadius);
            } else {
                addPieSlice(stream, cx, cy, outerRadius, Math.PI / 2, Math.PI / 2 - share * 2 * Math.PI);
            }
            stream.fill();
        }
        drawCircle(stream, cx, cy, innerRadius, backgroundColor);
        stream.setNonStrokingColor(Color.BLACK);
    }

    /**
     * Draws the quality gate status badge of landscape headers: green "Passed" for OK, red
     * "Failed" for ERROR, grey with the raw status otherwise.
     *
     * @param stream content stream
     * @param alertStatus quality gate status (OK, ERROR)
     * @param fonts report fonts
     * @throws IOException when the stream cannot be written
     */
    public static void drawQualityGate(PDPageContentStream stream, String alertStatus, Fonts fonts) throws IOException {
        Color color;
        String text;
        if (QUALITY_GATE_OK.equals(alertStatus)) {
            color = CommonReportColors.REPORT_QUALITY_GATE_PASSED_BACKGROUND_COLOR;
            text = QUALITY_GATE_PASSED_TEXT;
        } else if (QUALITY_GATE_ERROR.equals(alertStatus)) {
            color = CommonReportColors.REPORT_QUALITY_GATE_FAILED_BACKGROUND_COLOR;
            text = QUALITY_GATE_FAILED_TEXT;
        } else {
            color = ReportColors.LABELS_COLOR;
            text = ParamsUtils.getReportHeaderParamValue(alertStatus);
        }
        float radius = QUALITY_GATE_HEIGHT / 2;
        float left = QUALITY_GATE_CENTER_X - QUALITY_GATE_WIDTH / 2;
        float centerY = QUALITY_GATE_Y + radius;
        // Pill shape: a rectangle between two half circles.
        drawRectangle(stream, left + radius, QUALITY_GATE_Y, QUALITY_GATE_WIDTH - 2 * radius, QUALITY_GATE_HEIGHT, color);
        drawCircle(stream, left + radius, centerY, radius, color);
        drawCircle(stream, left + QUALITY_GATE_WIDTH - radius, centerY, radius, color);
        stream.setNonStrokingColor(Color.WHITE);
        drawCenteredInCircle(stream, fonts.getBoldFont(), QUALITY_GATE_TEXT_SIZE, text, QUALITY_GATE_CENTER_X, centerY);
        stream.setNonStrokingColor(Color.BLACK);
    }

    /**
     * Returns the other colour of alternating table rows: white after grey, grey after any other.
     *
     * @param currentColor colour of the row just drawn
     * @return colour of the next row
     */
    public static Color changeRowColor(Color currentColor) {
        return CommonReportColors.REPORT_ISSUE_BREAKDOWN_GREY_ROW_COLOR.equals(currentColor) ? Color.WHITE
                : CommonReportColors.REPORT_ISSUE_BREAKDOWN_GREY_ROW_COLOR;
    }

    // ------------------------------------------------------------------------------------------
    // Page backgrounds
    // ------------------------------------------------------------------------------------------

    /**
     * Fills the whole page with the given colour.
     *
     * @param stream content stream
     * @param page page
     * @param color background colour
     * @throws IOException when the stream cannot be written
     */
    public static void setPageBackgroundColor(PDPageContentStream stream, PDPage page, Color color) throws IOException {
        PDRectangle box = page.getMediaBox();
        drawRectangle(stream, box.getLowerLeftX(), box.getLowerLeftY(), box.getWidth(), box.getHeight(), color);
    }

    /**
     * Paints the page background of the portrait security reports (page background colour) and
     * a thin border around the page.
     *
     * @param page page
     * @param stream content stream
     * @throws IOException when the stream cannot be written
     */
    public static void setPageBackground(PDPage page, PDPageContentStream stream) throws IOException {
        setPageBackgroundColor(stream, page, ReportColors.PAGE_BACKGROUND_COLOR);
        PDRectangle box = page.getMediaBox();
        stream.setStrokingColor(CommonReportColors.REPORT_RECTANGLE_BORDER_COLOR);
        stream.setLineWidth(PAGE_BORDER_WIDTH);
        stream.addRect(box.getLowerLeftX() + PAGE_BORDER_INSET, box.getLowerLeftY() + PAGE_BORDER_INSET, box.getWidth() - 2 * PAGE_BORDER_INSET,
                box.getHeight() - 2 * PAGE_BORDER_INSET);
        stream.stroke();
        stream.setNonStrokingColor(Color.BLACK);
    }

    // ------------------------------------------------------------------------------------------
    // Images
    // ------------------------------------------------------------------------------------------

    /**
     * Draws an image with its lower-left corner at (x, y) and the given size. A failure is logged.
     *
     * @param stream content stream
     * @param icon image
     * @param x left
     * @param y bottom
     * @param width width
     * @param height height
     */
    public static void drawIcon(PDPageContentStream stream, PDImageXObject icon, float x, float y, float width, float height) {
        try {
            stream.drawImage(icon, x, y, width, height);
        } catch (IOException e) {
            LOGGER.error(ExceptionMessages.UNABLE_TO_DRAW_ICON);
            LOGGER.debug(ExceptionMessages.EXCEPTION, e.getMessage());
        }
    }

    /**
     * Embeds a rendered image (a chart) in the document and draws it.
     *
     * @param document document the image is embedded in
     * @param stream content stream
     * @param image image
     * @param x left
     * @param y bottom
     * @param width width
     * @param height height
     * @throws IOException when the image cannot be embedded or drawn
     */
    public static void drawImage(PDDocument document, PDPageContentStream stream, BufferedImage image, float x, float y, float width, float height)
            throws IOException {
        PDImageXObject pdImage = LosslessFactory.createFromImage(document, image);
        stream.drawImage(pdImage, x, y, width, height);
    }

    /**
     * Encodes an image as PNG bytes.
     *
     * @param bufferedImage image
     * @return the PNG bytes
     * @throws IOException when the image cannot be encoded
     */
    public static byte[] getByteArrayFromBufferedImage(BufferedImage bufferedImage) throws IOException {
        return ImageUtils.loadImageBytesFromBufferedImage(bufferedImage);
    }

    /**
     * Draws the header logo of portrait pages at the top left, no taller than
     * {@link ReportConfiguration#MAX_HEADER_LOGO_HEIGHT}.
     *
     * @param stream content stream
     * @param logo logo
     */
    public static void drawHeaderLogo(PDPageContentStream stream, PDImageXObject logo) {
        float height = Math.min(logo.getHeight(), ReportConfiguration.MAX_HEADER_LOGO_HEIGHT);
        float width = logo.getWidth() * height / logo.getHeight();
        drawIcon(stream, logo, VERTICAL_HEADER_LOGO_X, VERTICAL_HEADER_LOGO_Y, width, height);
    }

    /**
     * Draws the header logo of landscape pages at the top left, fitted in the box left of the
     * project name column and no taller than {@link ReportConfiguration#MAX_HEADER_LOGO_HEIGHT}.
     *
     * @param stream content stream
     * @param logo logo
     */
    public static void drawHorizontalHeaderLogo(PDPageContentStream stream, PDImageXObject logo) {
        float scale = Math.min(1f, Math.min(ReportConfiguration.MAX_HEADER_LOGO_HEIGHT / (float) logo.getHeight(),
                HORIZONTAL_HEADER_LOGO_MAX_WIDTH / logo.getWidth()));
        drawIcon(stream, logo, HORIZONTAL_HEADER_LOGO_X, HORIZONTAL_HEADER_LOGO_Y, logo.getWidth() * scale, logo.getHeight() * scale);
    }

    /**
     * Draws the footer image of portrait pages, centred, no taller than
     * {@link ReportConfiguration#MAX_FOOTER_LOGO_HEIGHT}.
     *
     * @param stream content stream
     * @param footerImage footer image
     */
    public static void drawFooterImage(PDPageContentStream stream, PDImageXObject footerImage) {
        drawCenteredFooterImage(stream, footerImage, ReportLayout.VERTICAL, VERTICAL_FOOTER_IMAGE_Y);
    }

    /** Draws a footer image centred on the page of the layout, no taller than MAX_FOOTER_LOGO_HEIGHT. */
    private static void drawCenteredFooterImage(PDPageContentStream stream, PDImageXObject footerImage, ReportLayout layout, float y) {
        float height = Math.min(footerImage.getHeight(), ReportConfiguration.MAX_FOOTER_LOGO_HEIGHT);
        int width = Math.round(footerImage.getWidth() * height / footerImage.getHeight());
        drawIcon(stream, footerImage, getCxForCustomFooterImage(layout, width), y, width, height);
    }

    /**
     * Left x that centres a footer image of the given width on the page of the layout (A4
     * portrait for VERTICAL, A4 landscape for HORIZONTAL).
     *
     * @param layout page layout
     * @param width image width
     * @return left x of the image
     */
    public static float getCxForCustomFooterImage(ReportLayout layout, int width) {
        return (getPageWidth(layout) - width) / 2;
    }

    /**
     * Draws the OWASP logo of the portrait security headers, scaled to the header text height.
     *
     * @param document document the image is embedded in
     * @param stream content stream
     * @param x left
     * @param y bottom
     * @throws IOException when the image cannot be loaded
     */
    public static void writeOWASPHeaderImage(PDDocument document, PDPageContentStream stream, float x, float y) throws IOException {
        drawClasspathImage(document, stream, OWASP_IMAGE_NAME, x, y, OWASP_HEADER_IMAGE_HEIGHT);
    }

    /**
     * Draws the logo /static/images/{imageName}.png in front of a breakdown table title.
     *
     * @param document document the image is embedded in
     * @param stream content stream
     * @param imageName image file name without extension, e.g. "owasp"
     * @param x left
     * @param y bottom
     * @throws IOException when the image cannot be loaded
     */
    public static void writeBreakdownLogoImage(PDDocument document, PDPageContentStream stream, String imageName, float x, float y) throws IOException {
        drawClasspathImage(document, stream, imageName, x, y, BREAKDOWN_LOGO_HEIGHT);
    }

    private static void drawClasspathImage(PDDocument document, PDPageContentStream stream, String imageName, float x, float y, float height)
            throws IOException {
        String path = IMAGES_FOLDER + imageName + IMAGE_EXTENSION;
        PDImageXObject image = ImageUtils.loadPDImageXObjectFromClasspath(document, path, imageName + IMAGE_NAME_SUFFIX);
        drawIcon(stream, image, x, y, image.getWidth() * height / image.getHeight(), height);
    }

    // ------------------------------------------------------------------------------------------
    // Headers
    // ------------------------------------------------------------------------------------------

    /**
     * Draws the first-page header frame of the portrait security reports: the white header card,
     * the header line and the logo.
     *
     * @param document document
     * @param stream content stream
     * @param headerLogo logo
     * @throws IOException when the stream cannot be written
     */
    public static void writeFirstPageHeader(PDDocument document, PDPageContentStream stream, PDImageXObject headerLogo) throws IOException {
        LOGGER.debug("Writing first page header of document with {} pages", document.getNumberOfPages());
        drawRectangle(stream, FIRST_PAGE_HEADER_X, FIRST_PAGE_HEADER_Y, FIRST_PAGE_HEADER_WIDTH, FIRST_PAGE_HEADER_HEIGHT, Color.WHITE);
        drawRectangle(stream, HEADER_LINE_X, HEADER_LINE_Y, HEADER_LINE_WIDTH, HEADER_LINE_HEIGHT, ReportColors.HEADER_LINE_COLOR);
        drawHeaderLogo(stream, headerLogo);
        stream.setNonStrokingColor(Color.BLACK);
    }

    /**
     * Draws the project info labels of the portrait security headers: project (or portfolio...)
     * name, branch or pull request with its icon, version and last analysis date. Label keys
     * come from the report bundle; name and version keys end with the project qualifier.
     *
     * @param document document the bold font is loaded into
     * @param stream content stream
     * @param project analysed project
     * @param messages report bundle
     * @param hasPullRequest whether a pull request is reported instead of a branch
     * @param branchIcon branch icon
     * @param pullRequestIcon pull request icon
     * @throws IOException when the font cannot be loaded or the stream written
     */
    public static void writeProjectInfoLabels(PDDocument document, PDPageContentStream stream, SonarQubeProject project, ResourceBundle messages,
                                              boolean hasPullRequest, PDImageXObject branchIcon, PDImageXObject pullRequestIcon) throws IOException {
        LOGGER.debug("Writing Project Info labels...");
        PDFont boldFont = getBoldFont(document);
        String qualifier = String.valueOf(project.getSonarQubeQualifier());
        stream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        drawText(stream, boldFont, PROJECT_INFO_LABEL_SIZE, messages.getString(COMMON_REPORT_SECURITY_REPORT_PROJECT_NAME + qualifier), PROJECT_NAME_X,
                PROJECT_INFO_LABEL_Y);
        if (hasPullRequest) {
            drawText(stream, boldFont, PROJECT_INFO_LABEL_SIZE, messages.getString(COMMON_REPORT_SECURITY_REPORT_PULL_REQUEST_NAME), BRANCH_X,
                    PROJECT_INFO_LABEL_Y);
            drawIcon(stream, pullRequestIcon, PULL_REQUEST_ICON_X, PROJECT_INFO_ICON_Y, PROJECT_INFO_ICON_SIZE, PROJECT_INFO_ICON_SIZE);
        } else {
            drawText(stream, boldFont, PROJECT_INFO_LABEL_SIZE, messages.getString(COMMON_REPORT_SECURITY_REPORT_BRANCH_NAME), BRANCH_X,
                    PROJECT_INFO_LABEL_Y);
            drawIcon(stream, branchIcon, BRANCH_ICON_X, PROJECT_INFO_ICON_Y, PROJECT_INFO_ICON_SIZE, PROJECT_INFO_ICON_SIZE);
        }
        drawText(stream, boldFont, PROJECT_INFO_LABEL_SIZE, messages.getString(COMMON_REPORT_SECURITY_REPORT_VERSION_NAME + qualifier), VERSION_X,
                PROJECT_INFO_LABEL_Y);
        drawRightAlignedText(stream, boldFont, PROJECT_INFO_LABEL_SIZE, messages.getString(COMMON_REPORT_SECURITY_REPORT_ANALYSIS_DATE), LAST_ANALYSIS_X,
                PROJECT_INFO_LABEL_Y);
        LOGGER.debug("Project Info labels written OK.");
    }

    /**
     * Draws the project info values under the labels of {@link #writeProjectInfoLabels}: project
     * name, branch (the main branch text for portfolios, else the pull request, else the selected
     * branch), version (projects only) and last analysis date.
     *
     * @param document document the regular font is loaded into
     * @param stream content stream
     * @param reportData report data holding project, branch and pull request
     * @param isPortfolio whether the project is a portfolio
     * @param lastAnalysis last analysis date text
     * @param messages report bundle
     * @throws IOException when the font cannot be loaded or the stream written
     */
    public static void writeProjectInfoValues(PDDocument document, PDPageContentStream stream, ReportData reportData, boolean isPortfolio,
                                              String lastAnalysis, ResourceBundle messages) throws IOException {
        LOGGER.debug("Writing Project Info values...");
        PDFont regularFont = getRegularFont(document);
        SonarQubeProject project = reportData.getSonarQubeProject();
        String pullRequest = reportData.getPullRequest();
        stream.setNonStrokingColor(Color.BLACK);
        drawProjectNameText(stream, document, regularFont, PROJECT_INFO_VALUE_SIZE, StringUtils.abbreviate(project.getName(), MAX_PROJECT_NAME_LENGTH),
                PROJECT_NAME_X, PROJECT_INFO_VALUE_Y);
        String branchValue;
        if (isPortfolio) {
            branchValue = messages.getString(COMMON_REPORT_SECURITY_REPORT_MAIN_BRANCH);
        } else if (ParamsUtils.hasValue(pullRequest)) {
            branchValue = pullRequest;
        } else {
            branchValue = ParamsUtils.getBranchValue(ParamsUtils.getSelectedBranch(reportData.getBranch(), pullRequest, project));
        }
        drawText(stream, regularFont, PROJECT_INFO_VALUE_SIZE, StringUtils.abbreviate(branchValue, MAX_BRANCH_NAME_WIDTH), BRANCH_X, PROJECT_INFO_VALUE_Y);
        if (PROJECT_QUALIFIER.equals(String.valueOf(project.getSonarQubeQualifier()))) {
            drawText(stream, regularFont, PROJECT_INFO_VALUE_SIZE, StringUtils.abbreviate(project.getVersion(), MAX_BRANCH_NAME_WIDTH), VERSION_X,
                    PROJECT_INFO_VALUE_Y);
        }
        drawRightAlignedText(stream, regularFont, PROJECT_INFO_VALUE_SIZE, lastAnalysis, LAST_ANALYSIS_X, PROJECT_INFO_VALUE_Y);
        LOGGER.debug("Project Info values written OK.");
    }

    // ------------------------------------------------------------------------------------------
    // Footers
    // ------------------------------------------------------------------------------------------

    /**
     * Draws the SonarQube version and edition, e.g. "SonarQube 9.4 - Developer Edition".
     *
     * @param stream content stream
     * @param font font
     * @param version SonarQube version
     * @param edition SonarQube edition name (COMMUNITY, DEVELOPER...)
     * @param x left
     * @param y baseline
     */
    public static void drawSonarQubeVersion(PDPageContentStream stream, PDFont font, String version, String edition, float x, float y) {
        StringBuilder text = new StringBuilder(SONARQUBE_PRODUCT_NAME);
        if (ParamsUtils.hasValue(version)) {
            text.append(ParamsUtils.BLANK_SPACE_PARAM).append(version);
        }
        if (ParamsUtils.hasValue(edition)) {
            text.append(" - ").append(StringUtils.capitalize(edition.toLowerCase(Locale.ENGLISH))).append(ParamsUtils.BLANK_SPACE_PARAM).append(EDITION_SUFFIX);
        }
        drawText(stream, font, FOOTER_TEXT_SIZE, text.toString(), x, y);
    }

    /**
     * Draws the report creation date, labelled and formatted for the bundle locale, at the
     * standard footer position of portrait pages.
     *
     * @param stream content stream
     * @param messages report bundle
     * @param font font
     */
    public static void addReportCreationDateToFooter(PDPageContentStream stream, ResourceBundle messages, PDFont font) {
        drawReportCreationDateToFooter(stream, font, messages, FOOTER_TEXT_X, FOOTER_CREATION_DATE_Y);
    }

    /**
     * Draws the report creation date, labelled and formatted for the bundle locale. The English
     * base bundles, which every other locale falls back to, carry the root locale, so they give
     * English dates.
     *
     * @param stream content stream
     * @param font font
     * @param messages report bundle
     * @param x left
     * @param y baseline
     */
    public static void drawReportCreationDateToFooter(PDPageContentStream stream, PDFont font, ResourceBundle messages, float x, float y) {
        Locale locale = Locale.ROOT.equals(messages.getLocale()) ? Locale.ENGLISH : messages.getLocale();
        String date = DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT, locale).format(new Date());
        drawText(stream, font, FOOTER_TEXT_SIZE, messages.getString(COMMON_REPORT_SECURITY_REPORT_DATE) + ParamsUtils.BLANK_SPACE_PARAM + date, x, y);
    }

    /**
     * Draws the footer of landscape report pages: a separator line, the confidential label and
     * the download date on the left, the footer image centred and the page number on the right.
     *
     * @param stream content stream
     * @param pageNumber number of this page
     * @param footerImage footer image
     * @param layout page layout, which gives the page width
     * @param labels common labels
     * @param fonts report fonts
     * @throws IOException when the stream cannot be written
     */
    public static void drawHorizontalReportFooterSection(PDPageContentStream stream, int pageNumber, PDImageXObject footerImage, ReportLayout layout,
                                                         CommonReportLabels labels, Fonts fonts) throws IOException {
        float pageWidth = getPageWidth(layout);
        drawRectangle(stream, HORIZONTAL_FOOTER_MARGIN, HORIZONTAL_FOOTER_LINE_Y, pageWidth - 2 * HORIZONTAL_FOOTER_MARGIN, 1,
                CommonReportColors.SINGLE_PROJECT_REPORT_FOOTER_RECTANGLE_BACKGROUND_COLOR);
        drawCenteredFooterImage(stream, footerImage, layout, HORIZONTAL_FOOTER_IMAGE_Y);

        float textX = HORIZONTAL_FOOTER_MARGIN + HORIZONTAL_FOOTER_MARGIN / 2;
        stream.setNonStrokingColor(ReportColors.LABELS_COLOR);
        drawText(stream, fonts.getBoldFont(), HORIZONTAL_FOOTER_LABEL_SIZE, labels.getCommonLabel(LABEL_REPORT_CONFIDENTIAL_KEY), textX,
                HORIZONTAL_FOOTER_CONFIDENTIAL_Y);
        String downloadDate = new SimpleDateFormat(DOWNLOAD_DATE_PATTERN).format(new Date());
        drawText(stream, fonts.getLightItalicFont(), HORIZONTAL_FOOTER_DATE_SIZE,
                labels.getCommonLabel(LABEL_REPORT_DOWNLOAD_DATE_KEY) + ParamsUtils.BLANK_SPACE_PARAM + downloadDate, textX, HORIZONTAL_FOOTER_DATE_Y);
        stream.setNonStrokingColor(Color.BLACK);
        drawRightAlignedText(stream, fonts.getRegularFont(), HORIZONTAL_FOOTER_PAGE_SIZE, Integer.toString(pageNumber), pageWidth - textX,
                HORIZONTAL_FOOTER_PAGE_Y);
    }

    // ------------------------------------------------------------------------------------------
    // Helpers
    // ------------------------------------------------------------------------------------------

    private static void showText(PDPageContentStream stream, PDFont font, float fontSize, String text, float x, float y) throws IOException {
        requireText(text);
        stream.beginText();
        try {
            stream.setFont(font, fontSize);
            stream.newLineAtOffset(x, y);
            stream.showText(text);
        } finally {
            endText(stream);
        }
    }

    private static void endText(PDPageContentStream stream) {
        try {
            stream.endText();
        } catch (IOException e) {
            LOGGER.error(ExceptionMessages.UNABLE_TO_END_TEXT);
            LOGGER.debug(ExceptionMessages.EXCEPTION, e.getMessage());
        }
    }

    private static float getTextWidth(PDFont font, float fontSize, String text) throws IOException {
        requireText(text);
        return font.getStringWidth(text) / 1000 * fontSize;
    }

    /** A missing value (null) has no text to draw, which the text methods log as a drawing failure. */
    private static void requireText(String text) {
        if (text == null) {
            throw new IllegalArgumentException("No text to draw");
        }
    }

    private static boolean canEncode(PDFont font, String text) {
        try {
            font.encode(text);
            return true;
        } catch (IOException | IllegalArgumentException e) {
            return false;
        }
    }

    /** Centres a text horizontally on cx and, by a quarter of the font height, vertically on cy. */
    private static void drawCenteredInCircle(PDPageContentStream stream, PDFont font, float fontSize, String text, float cx, float cy) {
        drawCenterText(stream, font, fontSize, text, cx, cy - getFontHeight(font, fontSize) / 4);
    }

    private static float getPageWidth(ReportLayout layout) {
        return ReportLayout.HORIZONTAL.equals(layout) ? PDRectangle.A4.getHeight() : PDRectangle.A4.getWidth();
    }

    /** Word-wraps a text into lines of at most maxChars characters; longer words are split. */
    private static List<String> wrapText(String text, int maxChars) {
        List<String> lines = new ArrayList<>();
        StringBuilder line = new StringBuilder();
        for (String word : Objects.toString(text, "").trim().split("\\s+")) {
            while (word.length() > maxChars) {
                if (line.length() > 0) {
                    lines.add(line.toString());
                    line.setLength(0);
                }
                lines.add(word.substring(0, maxChars));
                word = word.substring(maxChars);
            }
            if (line.length() > 0 && line.length() + 1 + word.length() > maxChars) {
                lines.add(line.toString());
                line.setLength(0);
            }
            if (line.length() > 0) {
                line.append(ParamsUtils.BLANK_SPACE_PARAM);
            }
            line.append(word);
        }
        if (line.length() > 0) {
            lines.add(line.toString());
        }
        return lines;
    }

    /** Adds a full circle path made of four Bezier curves. */
    private static void addCircle(PDPageContentStream stream, float cx, float cy, float r) throws IOException {
        float k = r * BEZIER_CIRCLE_KAPPA;
        stream.moveTo(cx - r, cy);
        stream.curveTo(cx - r, cy + k, cx - k, cy + r, cx, cy + r);
        stream.curveTo(cx + k, cy + r, cx + r, cy + k, cx + r, cy);
        stream.curveTo(cx + r, cy - k, cx + k, cy - r, cx, cy - r);
        stream.curveTo(cx - k, cy - r, cx - r, cy - k, cx - r, cy);
        stream.closePath();
    }

    /** Adds a pie slice path from angle start to angle end (radians, counter-clockwise positive). */
    private static void addPieSlice(PDPageContentStream stream, float cx, float cy, float r, double start, double end) throws IOException {
        stream.moveTo(cx, cy);
        stream.lineTo((float) (cx + r * Math.cos(start)), (float) (cy + r * Math.sin(start)));
        int segments = (int) Math.ceil(Math.abs(end - start) / MAX_ARC_SEGMENT);
        double step = (end - start) / segments;
        for (int i = 0; i < segments; i++) {
            double a0 = start + i * step;
            double a1 = a0 + step;
            double t = 4d / 3d * Math.tan((a1 - a0) / 4);
            stream.curveTo(
                    (float) (cx + r * (Math.cos(a0) - t * Math.sin(a0))), (float) (cy + r * (Math.sin(a0) + t * Math.cos(a0))),
                    (float) (cx + r * (Math.cos(a1) + t * Math.sin(a1))), (float) (cy + r * (Math.sin(a1) - t * Math.cos(a1))),
                    (float) (cx + r * Math.cos(a1)), (float) (cy + r * Math.sin(a1)));
        }
        stream.closePath();
    }
}
