// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.security.model.owasp;

/**
 * Headline figures of an OWASP Top 10 report, already formatted for display: issues, hotspots,
 * rating, technical debt, issue density and risk factor.
 */
public class OwaspSummary {
    private String totalIssues;
    private String totalHotspots;
    private String rating;
    private String techDebt;
    private String totalDensity;
    private String riskFactor;

    public String getTotalIssues() {
        return totalIssues;
    }

    public void setTotalIssues(String totalIssues) {
        this.totalIssues = totalIssues;
    }

    public String getTotalHotspots() {
        return totalHotspots;
    }

    public void setTotalHotspots(String totalHotspots) {
        this.totalHotspots = totalHotspots;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getTechDebt() {
        return techDebt;
    }

    public void setTechDebt(String techDebt) {
        this.techDebt = techDebt;
    }

    public String getTotalDensity() {
        return totalDensity;
    }

    public void setTotalDensity(String totalDensity) {
        this.totalDensity = totalDensity;
    }

    public String getRiskFactor() {
        return riskFactor;
    }

    public void setRiskFactor(String riskFactor) {
        this.riskFactor = riskFactor;
    }
}
