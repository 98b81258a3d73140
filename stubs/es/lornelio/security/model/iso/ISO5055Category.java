// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.security.model.iso;

import es.lornelio.utils.FormatUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.function.ToIntFunction;

/**
 * One ISO 5055 quality characteristic (reliability, performance, security or maintainability):
 * its rating and its weaknesses split into failed (with findings) and passed. The category totals
 * are the sums over both lists.
 */
public class ISO5055Category {
    private String rating;
    private List<ISO5055Issue> failedCweList = new ArrayList<>();
    private List<ISO5055Issue> passedCweList = new ArrayList<>();

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public List<ISO5055Issue> getFailedCweList() {
        return failedCweList;
    }

    public void setFailedCweList(List<ISO5055Issue> failedCweList) {
        this.failedCweList = failedCweList;
    }

    public List<ISO5055Issue> getPassedCweList() {
        return passedCweList;
    }

    public void setPassedCweList(List<ISO5055Issue> passedCweList) {
        this.passedCweList = passedCweList;
    }

    /**
     * @return issues over all weaknesses of the category, formatted with the default locale
     */
    public String getFormattedTotalIssues() {
        return FormatUtils.getNumber(Locale.getDefault()).format(sum(ISO5055Issue::getTotalIssues));
    }

    /**
     * @return hotspots over all weaknesses of the category, formatted with the default locale
     */
    public String getFormattedTotalHotspots() {
        return FormatUtils.getNumber(Locale.getDefault()).format(sum(ISO5055Issue::getTotalHotspots));
    }

    private long sum(ToIntFunction<ISO5055Issue> count) {
        return failedCweList.stream().mapToLong(count::applyAsInt).sum() + passedCweList.stream().mapToLong(count::applyAsInt).sum();
    }
}
