// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.security.model.asvs;

/**
 * One ASVS chapter: its name, rating, requirements passed and failed, issues and hotspots.
 */
public class ASVSChapter {
    private String chapterName;
    private String rating;
    private int totalRequirementPassed;
    private int totalRequirementFailed;
    private int totalIssues;
    private int totalHotspots;

    public String getChapterName() {
        return chapterName;
    }

    public void setChapterName(String chapterName) {
        this.chapterName = chapterName;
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
}
