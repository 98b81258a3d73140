/*
 * Holds two matching sets of five font styles (regular, light, bold, light italic and bold
 * italic): one as PDFBox fonts and one as java.awt Font objects. createFonts picks the source.
 * ROBOTO goes through a subclass that passes classpath TrueType paths, which are embedded into the
 * given PDDocument. DEFAULT uses built-in Helvetica and SansSerif faces that need no files. The
 * path-based constructor opens each resource twice, once per font system, because each loader
 * reads its stream through. After construction the shown code only reads the fields through
 * getters.
 */
package es.bravofen.report.manager.configuration;

import java.awt.Font;
import java.awt.FontFormatException;
import java.io.IOException;
import java.io.InputStream;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.font.PDFont;
import org.apache.pdfbox.pdmodel.font.PDType0Font;
import org.apache.pdfbox.pdmodel.font.PDType1Font;
import org.sonar.api.utils.log.Logger;
import org.sonar.api.utils.log.Loggers;

public class Fonts {


    private static final Logger LOGGER = Loggers.get(Fonts.class);

    /**
     * The PDFBox faces used for drawing text. When they are loaded from files they are embedded
     * in, and tied to, the PDDocument given to the constructor.
     */
    protected PDFont regularFont;
    protected PDFont lightFont;
    protected PDFont boldFont;
    protected PDFont lightItalicFont;
    protected PDFont boldItalicFont;
    /**
     * The same five styles as java.awt fonts.
     */
    protected Font awtRegularFont;
    protected Font awtLightFont;
    protected Font awtBoldFont;
    protected Font awtLightItalicFont;
    protected Font awtBoldItalicFont;


    /**
     * The parameter order is regular, bold, light, light italic, bold italic, which is not the
     * field order, so swapping two paths silently swaps those faces. Paths go to
     * Class.getResourceAsStream, so a leading slash resolves from the classpath root.
     */
    protected Fonts(PDDocument document, String regularPath, String boldPath, String lightPath, String lightItalicPath, String boldItalicPath) throws IOException {

        // A missing resource gives a null stream, which try-with-resources skips on close, so the
        // null test below is what detects it. The error message lists all five paths without
        // saying which one was missing.
        try (
                InputStream regularFontStream = Fonts.class.getResourceAsStream(regularPath);
                InputStream lightFontStream = Fonts.class.getResourceAsStream(lightPath);
                InputStream boldFontStream = Fonts.class.getResourceAsStream(boldPath);
                InputStream lightItalicFontStream = Fonts.class.getResourceAsStream(lightItalicPath);
                InputStream boldItalicFontStream = Fonts.class.getResourceAsStream(boldItalicPath)
        ) {

            if (regularFontStream != null && lightFontStream != null && boldFontStream != null && lightItalicFontStream != null && boldItalicFontStream != null) {
                this.regularFont = PDType0Font.load(document, regularFontStream);
                this.lightFont = PDType0Font.load(document, lightFontStream);
                this.boldFont = PDType0Font.load(document, boldFontStream);
                this.lightItalicFont = PDType0Font.load(document, lightItalicFontStream);
                this.boldItalicFont = PDType0Font.load(document, boldItalicFontStream);
            } else {
                String message = String.format("Error loading fonts. Check file names: %s - %s - %s - %s - %s", regularPath, lightPath, boldPath, lightItalicPath, boldItalicPath);
                throw new IOException(message);
            }
        }

        // The first streams were read by PDType0Font.load and closed, so the same resources are
        // opened again for the AWT fonts.
        try (
                InputStream regularFontStream = Fonts.class.getResourceAsStream(regularPath);
                InputStream lightFontStream = Fonts.class.getResourceAsStream(lightPath);
                InputStream boldFontStream = Fonts.class.getResourceAsStream(boldPath);
                InputStream lightItalicFontStream = Fonts.class.getResourceAsStream(lightItalicPath);
                InputStream boldItalicFontStream = Fonts.class.getResourceAsStream(boldItalicPath)
        ) {
            if (regularFontStream != null && lightFontStream != null && boldFontStream != null && lightItalicFontStream != null && boldItalicFontStream != null) {
                // Only a FontFormatException falls back to defaults. An IOException from
                // createFont propagates instead. The fallback replaces all five AWT fonts,
                // including any created before the failing one, while the PDF fonts loaded above
                // are kept.
                try {
                    this.awtRegularFont = Font.createFont(Font.TRUETYPE_FONT, regularFontStream);
                    this.awtLightFont = Font.createFont(Font.TRUETYPE_FONT, lightFontStream);
                    this.awtBoldFont = Font.createFont(Font.TRUETYPE_FONT, boldFontStream);
                    this.awtLightItalicFont = Font.createFont(Font.TRUETYPE_FONT, lightItalicFontStream);
                    this.awtBoldItalicFont = Font.createFont(Font.TRUETYPE_FONT, boldItalicFontStream);
                } catch (FontFormatException e) {
                    // Load default fonts
                    LOGGER.warn("Error loading awt fonts: {}", e.getMessage());
                    LOGGER.info("Default awt fonts will be used");
                    this.awtRegularFont = Font.decode(Font.SANS_SERIF);
                    this.awtLightFont = Font.decode(Font.SANS_SERIF);
                    this.awtBoldFont = Font.decode(Font.SANS_SERIF);
                    this.awtLightItalicFont = Font.decode(Font.SANS_SERIF);
                    this.awtBoldItalicFont = Font.decode(Font.SANS_SERIF);
                }
            } else {
                String message = String.format("Error loading fonts. Check file names: %s - %s - %s - %s - %s", regularPath, lightPath, boldPath, lightItalicPath, boldItalicPath);
                throw new IOException(message);
            }

        }
    }

    /**
     * Uses the standard Helvetica Type 1 fonts, which need no file and no document. Light has no
     * face of its own and shares plain Helvetica. Font.decode with only a family name gives plain
     * 12-point SansSerif, so every AWT style here is the same font.
     */
    protected Fonts() {

        this.regularFont = PDType1Font.HELVETICA;
        this.lightFont = PDType1Font.HELVETICA;
        this.boldFont = PDType1Font.HELVETICA_BOLD;
        this.lightItalicFont = PDType1Font.HELVETICA_OBLIQUE;
        this.boldItalicFont = PDType1Font.HELVETICA_BOLD_OBLIQUE;

        this.awtRegularFont = Font.decode(Font.SANS_SERIF);
        this.awtLightFont = Font.decode(Font.SANS_SERIF);
        this.awtBoldFont = Font.decode(Font.SANS_SERIF);
        this.awtLightItalicFont = Font.decode(Font.SANS_SERIF);
        this.awtBoldItalicFont = Font.decode(Font.SANS_SERIF);
    }

    public PDFont getRegularFont() {
        return regularFont;    }

    public PDFont getBoldFont() {
        return boldFont;
    }

    public PDFont getLightFont() {
        return lightFont;
    }

    public PDFont getBoldItalicFont() {
        return boldItalicFont;
    }

    public PDFont getLightItalicFont() {
        return lightItalicFont;
    }

    public Font getAwtRegularFont() {
        return awtRegularFont;
    }

    public Font getAwtLightFont() {
        return awtLightFont;
    }

    public Font getAwtBoldFont() {
        return awtBoldFont;
    }

    public Font getAwtLightItalicFont() {
        return awtLightItalicFont;
    }

    public Font getAwtBoldItalicFont() {
        return awtBoldItalicFont;
    }


    /**
     * DEFAULT and any unlisted value get the built-in fonts, and document is used only for ROBOTO.
     * A null fontsType makes the switch throw NullPointerException.
     */
    public static Fonts createFonts(FontsType fontsType, PDDocument document) throws IOException {

        switch (fontsType) {
            case ROBOTO:
                return new RobotoFonts(document);
            case DEFAULT:
            default:
                return new Fonts();
        }
    }

}
