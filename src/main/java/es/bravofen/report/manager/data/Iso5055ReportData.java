/*
 * Carries an ISO 5055 report plus total project and issue counts on top of the multi-project data.
 * The report starts as a new empty ISO5055Report, so its getter returns a non-null object unless a
 * caller sets null. Both counts default to zero.
 */
package es.bravofen.report.manager.data;

import es.lornelio.security.model.iso.ISO5055Report;

public class Iso5055ReportData extends MultiProjectReportData {
    private ISO5055Report iso5055Report;
    private int totalProjects;
    private int totalIssues;

    public Iso5055ReportData() {
        this.iso5055Report = new ISO5055Report();
    }

    public int getTotalIssues() {
        return totalIssues;
    }

    public void setTotalIssues(int totalIssues) {
        this.totalIssues = totalIssues;
    }

    public ISO5055Report getIso5055Report() {
        return iso5055Report;
    }

    public void setIso5055Report(ISO5055Report iso5055Report) {
        this.iso5055Report = iso5055Report;
    }

    public int getTotalProjects() {
        return totalProjects;
    }

    public void setTotalProjects(int totalProjects) {
        this.totalProjects = totalProjects;
    }
}
