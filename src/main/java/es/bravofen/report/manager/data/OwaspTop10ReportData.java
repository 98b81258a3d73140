/*
 * Adds an OWASP report and a project count to the multi-project data. Unlike the ASVS and ISO
 * variants it has no constructor, so owaspReport stays null until setOwaspReport is called.
 */
package es.bravofen.report.manager.data;

import es.lornelio.security.model.owasp.OwaspReport;

public class OwaspTop10ReportData extends MultiProjectReportData {

    private OwaspReport owaspReport;
    private int totalProjects;

    public OwaspReport getOwaspReport() {
        return owaspReport;
    }

    public void setOwaspReport(OwaspReport owaspReport) {
        this.owaspReport = owaspReport;
    }

    public int getTotalProjects() {
        return totalProjects;
    }

    public void setTotalProjects(int totalProjects) {
        this.totalProjects = totalProjects;
    }
}
