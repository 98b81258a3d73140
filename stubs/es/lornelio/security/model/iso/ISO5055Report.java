// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.security.model.iso;

import java.util.Objects;
import java.util.function.ToIntFunction;
import java.util.stream.Stream;

/**
 * Result of an ISO 5055 analysis: the overall rating, lines of code (as a string) and the breakdown
 * by characteristic. The totals of issues, hotspots and passed / failed weaknesses are summed over
 * the four characteristics of the breakdown (0 without a breakdown).
 */
public class ISO5055Report {
    private String rating;
    private String ncloc;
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
        return sum(category -> category.getFailedCweList().stream().mapToInt(ISO5055Issue::getTotalIssues).sum()
                + category.getPassedCweList().stream().mapToInt(ISO5055Issue::getTotalIssues).sum());
    }

    public int getTotalHotspots() {
        return sum(category -> category.getFailedCweList().stream().mapToInt(ISO5055Issue::getTotalHotspots).sum()
                + category.getPassedCweList().stream().mapToInt(ISO5055Issue::getTotalHotspots).sum());
    }

    public int getTotalCwePassed() {
        return sum(category -> category.getPassedCweList().size());
    }

    public int getTotalCweFailed() {
        return sum(category -> category.getFailedCweList().size());
    }

    public ISO5055Breakdown getIso5055Breakdown() {
        return iso5055Breakdown;
    }

    public void setIso5055Breakdown(ISO5055Breakdown iso5055Breakdown) {
        this.iso5055Breakdown = iso5055Breakdown;
    }

    private int sum(ToIntFunction<ISO5055Category> count) {
        if (iso5055Breakdown == null) {
            return 0;
        }
        return Stream.of(iso5055Breakdown.getReliabilityCategory(), iso5055Breakdown.getPerformanceCategory(),
                iso5055Breakdown.getSecurityCategory(), iso5055Breakdown.getMaintainabilityCategory())
                .filter(Objects::nonNull).mapToInt(count).sum();
    }
}
