/*
 * Adds an ASVS report object and a project count to the multi-project data. The report starts as a
 * new empty ASVSReport rather than null, and totalProjects stays zero until set.
 */
package es.bravofen.report.manager.data;

import es.lornelio.security.model.asvs.ASVSReport;

public class AsvsReportData extends MultiProjectReportData {
    private ASVSReport asvsReport;
    private int totalProjects;

    public AsvsReportData() {
        this.asvsReport = new ASVSReport();
    }

    public ASVSReport getAsvsReport() {
        return asvsReport;
    }

    public void setAsvsReport(ASVSReport asvsReport) {
        this.asvsReport = asvsReport;
    }

    public int getTotalProjects() {
        return totalProjects;
    }

    public void setTotalProjects(int totalProjects) {
        this.totalProjects = totalProjects;
    }
}
