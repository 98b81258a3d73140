// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.security.model.owasp;

import java.util.ArrayList;
import java.util.List;

/**
 * One rule with OWASP Top 10 findings: its key, name, severity and type, the issues and hotspots
 * it raised and the OWASP categories ("A1" ... "A10") it belongs to.
 */
public class OwaspRule {
    private static final String CATEGORY_SEPARATOR = ", ";

    private String ruleKey;
    private String ruleName;
    private String severity;
    private String ruleType;
    private long issues;
    private long hotspots;
    private List<String> categoryList = new ArrayList<>();

    public String getRuleKey() {
        return ruleKey;
    }

    public void setRuleKey(String ruleKey) {
        this.ruleKey = ruleKey;
    }

    public String getRuleName() {
        return ruleName;
    }

    public void setRuleName(String ruleName) {
        this.ruleName = ruleName;
    }

    public String getSeverity() {
        return severity;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public String getRuleType() {
        return ruleType;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public long getIssues() {
        return issues;
    }

    public void setIssues(long issues) {
        this.issues = issues;
    }

    public long getHotspots() {
        return hotspots;
    }

    public void setHotspots(long hotspots) {
        this.hotspots = hotspots;
    }

    public void setCategoryList(List<String> categoryList) {
        this.categoryList = categoryList;
    }

    /**
     * The categories of the rule as one display string, in list order, e.g. "A1, A3, A5".
     *
     * @return the categories joined with ", ", or an empty string when there are none
     */
    public String getCategories() {
        return categoryList == null ? "" : String.join(CATEGORY_SEPARATOR, categoryList);
    }
}
