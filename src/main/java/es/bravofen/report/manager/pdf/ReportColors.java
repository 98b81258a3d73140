/*
 * Holds the colour constants shared by the PDF reports. Page, line and label colours are Color
 * objects. Rating backgrounds are hex strings for the A–E rating grades. The private constructor
 * throws, so the class cannot be instantiated, not even through reflection.
 */
package es.bravofen.report.manager.pdf;

import java.awt.Color;

public class ReportColors {

    public static final Color PAGE_BACKGROUND_COLOR = Color.decode("#f7f7f7");

    public static final Color HEADER_LINE_COLOR = Color.decode("#838c4c");
    
    public static final Color LABELS_COLOR = Color.decode("#807D78");

    // Background colors for rating values

    public static final String RATING_A_BACKGROUND_COLOR = "#D1FADF";

    public static final String RATING_B_BACKGROUND_COLOR = "#E1F5A8";

    public static final String RATING_C_BACKGROUND_COLOR = "#FCE9A3";

    public static final String RATING_D_BACKGROUND_COLOR = "#FFD6AF";

    public static final String RATING_E_BACKGROUND_COLOR = "#FECDCA";

    
    /**
     * Throws so that even a reflective call cannot create an instance.
     */
    private ReportColors() {
        throw new IllegalAccessError("Utility/constants class");
    }

}
