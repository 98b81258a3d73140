/*
 * Holds shared message texts for PDF drawing failures; two contain a {} placeholder for one
 * argument, and the private constructor blocks instantiation.
 */
package es.bravofen.report.manager.exceptions;

public final class ExceptionMessages {

    public static final String UNABLE_TO_DRAW_ICON = "Unable to draw icon in PDF";
    public static final String UNABLE_TO_DRAW_TEXT = "Unable to draw text in pdf: {}";
    public static final String EXCEPTION = "Exception: {}";
    public static final String UNABLE_TO_END_TEXT = "Unable to end text in content stream! PDF generation may be wrong!";

    private ExceptionMessages() {}

}
