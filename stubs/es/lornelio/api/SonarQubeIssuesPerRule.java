// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.api;

import java.util.ArrayList;
import java.util.List;
import org.sonar.api.batch.rule.Severity;
import org.sonar.api.rules.RuleType;

/**
 * The issues raised by one rule: the rule's severity, type, language and message, the number
 * of issues and the issues themselves.
 */
public class SonarQubeIssuesPerRule {
    private Severity severity;
    private RuleType ruleType;
    private String ruleLanguage;
    private String ruleMessage;
    private long issueCount;
    private List<SonarIssue> issueList = new ArrayList<>();

    public Severity getSeverity() {
        return severity;
    }

    public void setSeverity(Severity severity) {
        this.severity = severity;
    }

    public RuleType getRuleType() {
        return ruleType;
    }

    public void setRuleType(RuleType ruleType) {
        this.ruleType = ruleType;
    }

    public String getRuleLanguage() {
        return ruleLanguage;
    }

    public void setRuleLanguage(String ruleLanguage) {
        this.ruleLanguage = ruleLanguage;
    }

    public String getRuleMessage() {
        return ruleMessage;
    }

    public void setRuleMessage(String ruleMessage) {
        this.ruleMessage = ruleMessage;
    }

    public long getIssueCount() {
        return issueCount;
    }

    public void setIssueCount(long issueCount) {
        this.issueCount = issueCount;
    }

    public List<SonarIssue> getIssueList() {
        return issueList;
    }
}
