// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.security.model;

import java.util.ArrayList;
import java.util.List;

/**
 * A security finding grouped by rule: the rule (key, name, language, type), its severity, the
 * CWE categories it maps to (bare ids such as "798"), how many issues or hotspots it counts and,
 * for hotspots, their comma-separated ids.
 */
public class SecurityIssue {
    private String key;
    private String ruleKey;
    private String ruleName;
    private String ruleLanguage;
    private String ruleType;
    private String severity;
    private List<String> categories = new ArrayList<>();
    private long count;
    private String hotspotsIds;

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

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

    public String getRuleLanguage() {
        return ruleLanguage;
    }

    public void setRuleLanguage(String ruleLanguage) {
        this.ruleLanguage = ruleLanguage;
    }

    public String getRuleType() {
        return ruleType;
    }

    public void setRuleType(String ruleType) {
        this.ruleType = ruleType;
    }

    public String getSeverity() {
        return severity;
    }

    public void setSeverity(String severity) {
        this.severity = severity;
    }

    public List<String> getCategories() {
        return categories;
    }

    public void setCategories(List<String> categories) {
        this.categories = categories;
    }

    public long getCount() {
        return count;
    }

    public void setCount(long count) {
        this.count = count;
    }

    public void setHotspotsIds(String hotspotsIds) {
        this.hotspotsIds = hotspotsIds;
    }
}
