// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.security.model.owasp;

import java.util.ArrayList;
import java.util.List;
import java.util.function.ToLongFunction;

/**
 * The ten OWASP Top 10 category breakdowns of a report, in order A1 to A10. The per-severity
 * totals are the sums of the categories' counts.
 */
public class OwaspTopBreakdown {
    private List<OwaspBreakdown> owaspBreakdownList = new ArrayList<>();

    public List<OwaspBreakdown> getOwaspBreakdownList() {
        return owaspBreakdownList;
    }

    public void setOwaspBreakdownList(List<OwaspBreakdown> owaspBreakdownList) {
        this.owaspBreakdownList = owaspBreakdownList;
    }

    /**
     * @return blocker issues over all categories
     */
    public Long getTotalBlocker() {
        return sum(OwaspBreakdown::getBlockerIssues);
    }

    /**
     * @return critical issues over all categories
     */
    public Long getTotalCritical() {
        return sum(OwaspBreakdown::getCriticalIssues);
    }

    /**
     * @return major issues over all categories
     */
    public Long getTotalMajor() {
        return sum(OwaspBreakdown::getMajorIssues);
    }

    /**
     * @return minor issues over all categories
     */
    public Long getTotalMinor() {
        return sum(OwaspBreakdown::getMinorIssues);
    }

    /**
     * @return info issues over all categories
     */
    public Long getTotalInfo() {
        return sum(OwaspBreakdown::getInfoIssues);
    }

    private Long sum(ToLongFunction<OwaspBreakdown> count) {
        return owaspBreakdownList == null ? 0L : owaspBreakdownList.stream().mapToLong(count).sum();
    }
}
