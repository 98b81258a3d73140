/*
 * Chooses which font set Fonts.createFonts builds for a report.
 */
package es.bravofen.report.manager.configuration;

public enum FontsType {
    DEFAULT,
    ROBOTO
}
