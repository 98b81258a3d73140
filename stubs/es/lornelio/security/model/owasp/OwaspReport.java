// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.security.model.owasp;

import java.util.ArrayList;
import java.util.List;

/**
 * Result of an OWASP Top 10 analysis for one edition ({@link OwaspTop10Year}): lines of code, the
 * issues tagged OWASP out of all issues, the per-category breakdown, the issue and hotspot rules and
 * the summary figures.
 */
public class OwaspReport {
    private OwaspTop10Year year;
    private long ncloc;
    private long owaspIssues;
    private long totalIssues;
    private OwaspTopBreakdown owaspTopBreakdown;
    private List<OwaspRule> owaspIssuesBreakdown = new ArrayList<>();
    private List<OwaspRule> owaspHotspotsBreakdown = new ArrayList<>();
    private OwaspSummary summary;

    public OwaspTop10Year getYear() {
        return year;
    }

    public void setYear(OwaspTop10Year year) {
        this.year = year;
    }

    public long getNcloc() {
        return ncloc;
    }

    public void setNcloc(long ncloc) {
        this.ncloc = ncloc;
    }

    public long getOwaspIssues() {
        return owaspIssues;
    }

    public void setOwaspIssues(long owaspIssues) {
        this.owaspIssues = owaspIssues;
    }

    public long getTotalIssues() {
        return totalIssues;
    }

    public void setTotalIssues(long totalIssues) {
        this.totalIssues = totalIssues;
    }

    public OwaspTopBreakdown getOwaspTopBreakdown() {
        return owaspTopBreakdown;
    }

    public void setOwaspTopBreakdown(OwaspTopBreakdown owaspTopBreakdown) {
        this.owaspTopBreakdown = owaspTopBreakdown;
    }

    public List<OwaspRule> getOwaspIssuesBreakdown() {
        return owaspIssuesBreakdown;
    }

    public void setOwaspIssuesBreakdown(List<OwaspRule> owaspIssuesBreakdown) {
        this.owaspIssuesBreakdown = owaspIssuesBreakdown;
    }

    public List<OwaspRule> getOwaspHotspotsBreakdown() {
        return owaspHotspotsBreakdown;
    }

    public void setOwaspHotspotsBreakdown(List<OwaspRule> owaspHotspotsBreakdown) {
        this.owaspHotspotsBreakdown = owaspHotspotsBreakdown;
    }

    public OwaspSummary getSummary() {
        return summary;
    }

    public void setSummary(OwaspSummary summary) {
        this.summary = summary;
    }
}
