package es.bravofen.report.manager.utils;

import es.bravofen.report.manager.configuration.ReportConfiguration;
import es.bravofen.report.manager.labels.CommonReportLabels;
import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.PDPage;
import org.apache.pdfbox.pdmodel.PDPageContentStream;
import org.apache.pdfbox.pdmodel.common.PDRectangle;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.apache.pdfbox.pdmodel.graphics.state.PDExtendedGraphicsState;
import org.apache.pdfbox.util.Matrix;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.awt.Color;
import java.io.IOException;

/**
 * Operations applied to a whole generated document, once every page has been added.
 */
public class DocumentUtils {

    private static final Logger LOGGER = LoggerFactory.getLogger(DocumentUtils.class);

    /**
     * Key in the ReportCommonLabels bundle of the licence watermark text.
     */
    private static final String LICENSE_WATERMARK_TEXT_KEY = "report.license.watermark.text";

    private static final PDFont WATERMARK_FONT = PDType1Font.HELVETICA_BOLD;
    private static final float WATERMARK_MAX_FONT_SIZE = 80f;
    /**
     * Share of the page diagonal the watermark text may take at most.
     */
    private static final float WATERMARK_DIAGONAL_RATIO = 0.8f;
    private static final float WATERMARK_ALPHA = 0.3f;
    private static final Color WATERMARK_COLOR = Color.GRAY;

    private DocumentUtils() {
        throw new IllegalAccessError("Utility/constants class");
    }

    /**
     * Draws the licence watermark on every page of the document while the configuration has it
     * on, which is the default: a large, light grey, semi-transparent text along the page
     * diagonal, appended over the page content. The text comes from the ReportCommonLabels bundle
     * in the user locale. When the configuration has the watermark off, nothing is drawn.
     *
     * @param document      document whose pages are all already added
     * @param configuration report configuration, read for the watermark flag and the locale
     * @throws IOException if a page content stream cannot be written
     */
    public static void generateLicenseWaterMark(PDDocument document, ReportConfiguration configuration) throws IOException {
        if (!configuration.hasWatermark()) {
            return;
        }
        LOGGER.debug("Drawing licence watermark on {} pages ...", document.getNumberOfPages());
        String watermarkText = new CommonReportLabels(configuration.getUserLocale()).getCommonLabel(LICENSE_WATERMARK_TEXT_KEY);
        float textWidthPerPoint = WATERMARK_FONT.getStringWidth(watermarkText) / 1000f;
        float textHeightPerPoint = WATERMARK_FONT.getFontDescriptor().getCapHeight() / 1000f;

        PDExtendedGraphicsState graphicsState = new PDExtendedGraphicsState();
        graphicsState.setNonStrokingAlphaConstant(WATERMARK_ALPHA);

        for (PDPage page : document.getPages()) {
            PDRectangle box = page.getMediaBox();
            float diagonal = (float) Math.hypot(box.getWidth(), box.getHeight());
            float fontSize = Math.min(WATERMARK_MAX_FONT_SIZE, diagonal * WATERMARK_DIAGONAL_RATIO / textWidthPerPoint);
            double angle = Math.atan2(box.getHeight(), box.getWidth());
            // Rotates around the page centre, then moves back by half the text so it is centred.
            Matrix textMatrix = Matrix.getRotateInstance(angle, box.getLowerLeftX() + box.getWidth() / 2,
                box.getLowerLeftY() + box.getHeight() / 2);
            textMatrix.translate(-textWidthPerPoint * fontSize / 2, -textHeightPerPoint * fontSize / 2);

            try (PDPageContentStream contentStream = new PDPageContentStream(document, page,
                PDPageContentStream.AppendMode.APPEND, true, true)) {
                contentStream.setGraphicsStateParameters(graphicsState);
                contentStream.setNonStrokingColor(WATERMARK_COLOR);
                contentStream.beginText();
                contentStream.setFont(WATERMARK_FONT, fontSize);
                contentStream.setTextMatrix(textMatrix);
                contentStream.showText(watermarkText);
                contentStream.endText();
            }
        }
        LOGGER.debug("Licence watermark drawn OK.");
    }
}
