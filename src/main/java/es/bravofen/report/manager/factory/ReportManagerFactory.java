/*
 * Static factory that returns a new PDFReportManager on every call; the private constructor
 * prevents instantiation.
 */
package es.bravofen.report.manager.factory;

import es.bravofen.report.manager.PDFReportManager;

public class ReportManagerFactory {
    private ReportManagerFactory() {}

    public static PDFReportManager createPDFReportManager() {
        return new PDFReportManager();
    }

}
