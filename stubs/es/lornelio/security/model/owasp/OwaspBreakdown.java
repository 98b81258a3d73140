// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.security.model.owasp;

/**
 * Findings of one OWASP Top 10 category ("A1" ... "A10"): its rating, the issues per severity and
 * the hotspots.
 */
public class OwaspBreakdown {
    private String category;
    private String rating;
    private long blockerIssues;
    private long criticalIssues;
    private long majorIssues;
    private long minorIssues;
    private long infoIssues;
    private long hotspots;

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public long getBlockerIssues() {
        return blockerIssues;
    }

    public void setBlockerIssues(long blockerIssues) {
        this.blockerIssues = blockerIssues;
    }

    public long getCriticalIssues() {
        return criticalIssues;
    }

    public void setCriticalIssues(long criticalIssues) {
        this.criticalIssues = criticalIssues;
    }

    public long getMajorIssues() {
        return majorIssues;
    }

    public void setMajorIssues(long majorIssues) {
        this.majorIssues = majorIssues;
    }

    public long getMinorIssues() {
        return minorIssues;
    }

    public void setMinorIssues(long minorIssues) {
        this.minorIssues = minorIssues;
    }

    public long getInfoIssues() {
        return infoIssues;
    }

    public void setInfoIssues(long infoIssues) {
        this.infoIssues = infoIssues;
    }

    public long getHotspots() {
        return hotspots;
    }

    public void setHotspots(long hotspots) {
        this.hotspots = hotspots;
    }
}
