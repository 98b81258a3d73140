package es.bravofen.report.manager.configuration;

/**
 * The layout choice held by ReportConfiguration; a new configuration starts at VERTICAL.
 */
public enum ReportLayout {
    VERTICAL,
    HORIZONTAL
}
