/*
 * A Fonts variant that loads the five Roboto TrueType faces from classpath resources under
 * /static/fonts and embeds them in the given document. Construction throws IOException if any of
 * the files is missing.
 */
package es.bravofen.report.manager.configuration;

import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;

public class RobotoFonts extends Fonts {

    public RobotoFonts(PDDocument document) throws IOException {
        super(
                document,
                "/static/fonts/Roboto-Regular.ttf",
                "/static/fonts/Roboto-Bold.ttf",
                "/static/fonts/Roboto-Light.ttf",
                "/static/fonts/Roboto-LightItalic.ttf",
                "/static/fonts/Roboto-BoldItalic.ttf"
        );
    }
}
