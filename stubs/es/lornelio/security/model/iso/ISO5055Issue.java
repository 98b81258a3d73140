// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.security.model.iso;

/**
 * One ISO 5055 weakness (a CWE) in a category: its code and name, its rating and the issues and
 * hotspots found for it.
 */
public class ISO5055Issue {
    private String cweCode;
    private String cweName;
    private String rating;
    private int totalIssues;
    private int totalHotspots;

    public String getCweCode() {
        return cweCode;
    }

    public void setCweCode(String cweCode) {
        this.cweCode = cweCode;
    }

    public String getCweName() {
        return cweName;
    }

    public void setCweName(String cweName) {
        this.cweName = cweName;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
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
}
