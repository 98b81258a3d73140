package es.bravofen.report.manager.configuration;

/**
 * Lists the image choices ReportConfiguration stores for a report's header and footer, with NONE
 * as the default for both.
 */
public enum ReportImage {
    EXCENTIA,
    ZALROLIN,
    SONARQUBE_SERVER,
    SONARQUBE_COMMUNITY,
    SONARCLOUD,
    CUSTOM,
    CWE_TOP_25,
    CWE_TOP_25_BACKGROUND,
    ISO5055,
    ISO5055_BACKGROUND,
    OWASP_TOP_10,
    OWASP_TOP_10_BACKGROUND,
    OWASP_ASVS,
    OWASP_ASVS_BACKGROUND,
    NONE;
}
