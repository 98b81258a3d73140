/*
 * Central palette of AWT colors for drawing report PDFs: fixed colors for boxes, headers, links,
 * severities and quality gate results, plus one background and one text color per rating letter. A
 * static initializer copies the rating colors into two lookup maps keyed by the letters A to E,
 * which the two static getters expose. The class holds only static state and cannot be
 * instantiated.
 */
package es.bravofen.report.manager.pdf;

import java.awt.Color;
import java.util.HashMap;
import java.util.Map;

public class CommonReportColors {

    public static final Color REPORT_RECTANGLE_COLOR = new Color(245, 247, 249); // very very light blue
    public static final Color REPORT_RECTANGLE_BORDER_COLOR = new Color(218, 227, 243);
    public static final Color  REPORT_HEADER_RECTANGLE_BACKGROUND_COLOR = new Color(231, 230, 230); // light grey
    public static final Color SINGLE_PROJECT_REPORT_FOOTER_RECTANGLE_BACKGROUND_COLOR = new Color(191, 191, 191);
    public static final Color REPORT_LINK_TEXT_COLOR = new Color(36, 105, 151); // blue
    public static final Color REPORT_NO_ISSUES_FOUND_TEXT_COLOR =  new Color(74, 165, 48); // green
    public static final Color REPORT_ISSUE_BREAKDOWN_GREY_ROW_COLOR =  new Color(242, 242, 242); // grey

    public static final Color REPORT_RATING_A_TEXT_COLOR = new Color(2, 80, 47);
    public static final Color REPORT_RATING_A_BACKGROUND_COLOR = new Color(210, 250, 223);

    public static final Color REPORT_RATING_B_BACKGROUND_COLOR = new Color(225, 245, 168);
    public static final Color REPORT_RATING_B_TEXT_COLOR = new Color(49, 85, 22);

    public static final Color REPORT_RATING_C_BACKGROUND_COLOR = new Color(252, 233, 164);
    public static final Color REPORT_RATING_C_TEXT_COLOR = new Color(102, 63, 16);

    public static final Color REPORT_RATING_D_BACKGROUND_COLOR = new Color(255, 214, 175);
    public static final Color REPORT_RATING_D_TEXT_COLOR = new Color(122, 46, 14);

    public static final Color REPORT_RATING_E_BACKGROUND_COLOR = new Color(255, 205, 201);
    public static final Color REPORT_RATING_E_TEXT_COLOR = new Color(92, 28, 20);

    /**
     * Has no text counterpart and no map entry, so it is reachable only through this constant, not
     * through the rating lookups.
     */
    public static final Color REPORT_RATING_NONE_BACKGROUND_COLOR = new Color(45, 67, 81);

    /**
     * Float components run from 0.0 to 1.0 and Color turns each into (int)(value*255+0.5); for
     * example 0.8984375 gives 229.6, stored as 229.
     */
    public static final Color REPORT_SEVERITY_BLOCKER_BACKGROUND_COLOR = new Color(0.8984375F, 0.70703125F, 0.71875F); // salmon pink
    public static final Color REPORT_SEVERITY_CRITICAL_BACKGROUND_COLOR = new Color(0.94140625F, 0.84375F, 0.84765625F); // very light pink, almost white
    public static final Color REPORT_SEVERITY_MAJOR_BACKGROUND_COLOR = new Color(0.97265625F, 0.921875F, 0.92578125F); // nearly white
    public static final Color REPORT_SEVERITY_MINOR_BACKGROUND_COLOR = new Color(0.96875F, 0.9765625F, 0.9140625F); // light yellow/green
    public static final Color REPORT_SEVERITY_INFO_BACKGROUND_COLOR = new Color(0.9375F, 0.9609375F, 0.97265625F); // very light blue

    public static final Color REPORT_QUALITY_GATE_PASSED_BACKGROUND_COLOR = new Color(0.2890625F, 0.6484375F, 0.1875F); // green
    public static final Color REPORT_QUALITY_GATE_FAILED_BACKGROUND_COLOR = new Color(0.859375F, 0.1875F, 0.16796875F); // red

    /**
     * Keys are the upper-case letters A to E only; a get with any other key, such as lower-case
     * "a", returns null.
     */
    protected static Map<String, Color> ratingBackGroundColorsMap;
    protected static Map<String, Color> ratingTextColorsMap;


    static {
        // This block runs after the color constants above because static initialization follows
        // source order; moved above them, the qualified references would still compile yet store
        // null values.
        CommonReportColors.ratingBackGroundColorsMap = new HashMap<>();
        CommonReportColors.ratingBackGroundColorsMap.put("A", CommonReportColors.REPORT_RATING_A_BACKGROUND_COLOR);
        CommonReportColors.ratingBackGroundColorsMap.put("B", CommonReportColors.REPORT_RATING_B_BACKGROUND_COLOR);
        CommonReportColors.ratingBackGroundColorsMap.put("C", CommonReportColors.REPORT_RATING_C_BACKGROUND_COLOR);
        CommonReportColors.ratingBackGroundColorsMap.put("D", CommonReportColors.REPORT_RATING_D_BACKGROUND_COLOR);
        CommonReportColors.ratingBackGroundColorsMap.put("E", CommonReportColors.REPORT_RATING_E_BACKGROUND_COLOR);

        CommonReportColors.ratingTextColorsMap = new HashMap<>();
        CommonReportColors.ratingTextColorsMap.put("A", CommonReportColors.REPORT_RATING_A_TEXT_COLOR);
        CommonReportColors.ratingTextColorsMap.put("B", CommonReportColors.REPORT_RATING_B_TEXT_COLOR);
        CommonReportColors.ratingTextColorsMap.put("C", CommonReportColors.REPORT_RATING_C_TEXT_COLOR);
        CommonReportColors.ratingTextColorsMap.put("D", CommonReportColors.REPORT_RATING_D_TEXT_COLOR);
        CommonReportColors.ratingTextColorsMap.put("E", CommonReportColors.REPORT_RATING_E_TEXT_COLOR);

    }

    /**
     * Private so no instance is created; all members are static.
     */
    private CommonReportColors() {
    }

    /**
     * @return the ratingBackGroundColorsMap
     */
    public static Map<String, Color> getRatingBackGroundColorsMap() {
        // Returns the shared map itself, not a copy, so a put or remove by any caller changes the
        // colors every later lookup sees.
        return CommonReportColors.ratingBackGroundColorsMap;
    }

    /**
     * @return the ratingTextColorsMap
     */
    public static Map<String, Color> getRatingTextColorsMap() {
        // Same sharing as the background map; both maps get the same five keys, so a letter found
        // in one is found in the other unless a caller changes one of them.
        return CommonReportColors.ratingTextColorsMap;
    }

}
