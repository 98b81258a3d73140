// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.security.model.asvs;

/**
 * Result of an OWASP ASVS analysis: the ASVS version, the overall rating, the requirement, issue
 * and hotspot totals, the lines of code and the breakdown by chapter and section.
 */
public class ASVSReport {
    private String asvsVersion;
    private String rating;
    private int totalRequirementPassed;
    private int totalRequirementFailed;
    private int totalIssues;
    private int totalHotspots;
    private long ncloc;
    private ASVSBreakdown asvsBreakdown;

    public String getAsvsVersion() {
        return asvsVersion;
    }

    public void setAsvsVersion(String asvsVersion) {
        this.asvsVersion = asvsVersion;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public int getTotalRequirementPassed() {
        return totalRequirementPassed;
    }

    public void setTotalRequirementPassed(int totalRequirementPassed) {
        this.totalRequirementPassed = totalRequirementPassed;
    }

    public int getTotalRequirementFailed() {
        return totalRequirementFailed;
    }

    public void setTotalRequirementFailed(int totalRequirementFailed) {
        this.totalRequirementFailed = totalRequirementFailed;
    }

    public int getTotalIssues() {
        return totalIssues;
    }

    public void setTotalIssues(int totalIssues) {
        this.totalIssues = totalIssues;
    }

    public int getTotalHotspots() {
        return totalHotspots;
    }

    public void setTotalHotspots(int totalHotspots) {
        this.totalHotspots = totalHotspots;
    }

    public long getNcloc() {
        return ncloc;
    }

    public void setNcloc(long ncloc) {
        this.ncloc = ncloc;
    }

    public ASVSBreakdown getAsvsBreakdown() {
        return asvsBreakdown;
    }

    public void setAsvsBreakdown(ASVSBreakdown asvsBreakdown) {
        this.asvsBreakdown = asvsBreakdown;
    }
}
