// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.security.model.asvs;

import java.util.ArrayList;
import java.util.List;

/**
 * ASVS results split two ways: by chapter (one row per chapter) and by section (each section with
 * its requirements), plus the issue and hotspot totals over all of them.
 */
public class ASVSBreakdown {
    private List<ASVSChapter> asvsChapters = new ArrayList<>();
    private List<ASVSSection> asvsSections = new ArrayList<>();
    private int totalIssues;
    private int totalHotspots;

    public List<ASVSChapter> getAsvsChapters() {
        return asvsChapters;
    }

    public void setAsvsChapters(List<ASVSChapter> asvsChapters) {
        this.asvsChapters = asvsChapters;
    }

    public List<ASVSSection> getAsvsSections() {
        return asvsSections;
    }

    public void setAsvsSections(List<ASVSSection> asvsSections) {
        this.asvsSections = asvsSections;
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
