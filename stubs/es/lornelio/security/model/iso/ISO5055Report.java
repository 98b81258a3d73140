// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.security.model.iso;

/**
 * Result of an ISO 5055 analysis: the overall rating, lines of code (as a string), the totals of
 * issues, hotspots and passed / failed weaknesses, and the breakdown by characteristic.
 */
public class ISO5055Report {
    private String rating;
    private String ncloc;
    private int totalIssues;
    private int totalHotspots;
    private int totalCwePassed;
    private int totalCweFailed;
    private ISO5055Breakdown iso5055Breakdown;

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public String getNcloc() {
        return ncloc;
    }

    public void setNcloc(String ncloc) {
        this.ncloc = ncloc;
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

    public int getTotalCwePassed() {
        return totalCwePassed;
    }

    public void setTotalCwePassed(int totalCwePassed) {
        this.totalCwePassed = totalCwePassed;
    }

    public int getTotalCweFailed() {
        return totalCweFailed;
    }

    public void setTotalCweFailed(int totalCweFailed) {
        this.totalCweFailed = totalCweFailed;
    }

    public ISO5055Breakdown getIso5055Breakdown() {
        return iso5055Breakdown;
    }

    public void setIso5055Breakdown(ISO5055Breakdown iso5055Breakdown) {
        this.iso5055Breakdown = iso5055Breakdown;
    }
}
