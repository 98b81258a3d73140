/*
 * Extends the multi-project data with a CWE report, a year string, project and issue counts, a
 * string-to-string map of security measures, and an on-the-cusp flag. Only cweReport is
 * initialised, to an empty CweReport. cweYear and securityMeasures stay null and both counters
 * stay zero until their setters run.
 */
package es.bravofen.report.manager.data;

import es.lornelio.security.model.cwe.CweReport;

import java.util.Map;

public class CWETop25ReportData extends MultiProjectReportData {

    private CweReport cweReport;
    private String cweYear;
    private int totalProjects;
    private int totalIssues;
    private Map<String, String> securityMeasures;
    /**
     * Set through setOnTheCusp. Nothing here ties it to the report type chosen in
     * PDFReportManager, so the flag and the type are set independently.
     */
    private boolean isOnTheCusp;

    public CWETop25ReportData() {
        this.cweReport = new CweReport();
    }

    public CweReport getCweReport() {
        return cweReport;
    }

    public void setCweReport(CweReport cweReport) {
        this.cweReport = cweReport;
    }

    public String getCweYear() {
        return cweYear;
    }

    public void setCweYear(String cweYear) {
        this.cweYear = cweYear;
    }

    public int getTotalProjects() {
        return totalProjects;
    }

    public void setTotalProjects(int totalProjects) {
        this.totalProjects = totalProjects;
    }

    public int getTotalIssues() {
        return totalIssues;
    }

    public void setTotalIssues(int totalIssues) {
        this.totalIssues = totalIssues;
    }

    public Map<String, String> getSecurityMeasures() {
        return securityMeasures;
    }

    public void setSecurityMeasures(Map<String, String> securityMeasures) {
        this.securityMeasures = securityMeasures;
    }

    public boolean isOnTheCusp() {
        return isOnTheCusp;
    }

    public void setOnTheCusp(boolean onTheCusp) {
        isOnTheCusp = onTheCusp;
    }
}
