// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Issues of one or more projects broken down by severity and type. Each rule map counts issues
 * per rule key; the totals count all issues of a severity (and type). The per-rule list holds the
 * issues grouped by rule, ordered by severity.
 */
public class SonarQubeIssuesBreakdown {
    private Map<String, Long> blockerRules = new HashMap<>();
    private Map<String, Long> criticalRules = new HashMap<>();
    private Map<String, Long> majorRules = new HashMap<>();
    private Map<String, Long> minorRules = new HashMap<>();
    private Map<String, Long> infoRules = new HashMap<>();
    private Long totalIssuesCount;
    private Long totalBlockerIssues;
    private Long totalCriticalIssues;
    private Long totalMajorIssues;
    private Long totalMinorIssues;
    private Long totalInfoIssues;
    private Map<String, Long> blockerBugsRules = new HashMap<>();
    private Map<String, Long> criticalBugsRules = new HashMap<>();
    private Map<String, Long> majorBugsRules = new HashMap<>();
    private Map<String, Long> minorBugsRules = new HashMap<>();
    private Map<String, Long> infoBugsRules = new HashMap<>();
    private Map<String, Long> blockerVulnerabilitiesRules = new HashMap<>();
    private Map<String, Long> criticalVulnerabilitiesRules = new HashMap<>();
    private Map<String, Long> majorVulnerabilitiesRules = new HashMap<>();
    private Map<String, Long> minorVulnerabilitiesRules = new HashMap<>();
    private Map<String, Long> infoVulnerabilitiesRules = new HashMap<>();
    private Map<String, Long> blockerCodeSmellsRules = new HashMap<>();
    private Map<String, Long> criticalCodeSmellsRules = new HashMap<>();
    private Map<String, Long> majorCodeSmellsRules = new HashMap<>();
    private Map<String, Long> minorCodeSmellsRules = new HashMap<>();
    private Map<String, Long> infoCodeSmellsRules = new HashMap<>();
    private Long totalBlockerBugsIssues;
    private Long totalCriticalBugsIssues;
    private Long totalMajorBugsIssues;
    private Long totalMinorBugsIssues;
    private Long totalInfoBugsIssues;
    private Long totalBlockerVulnerabilitiesIssues;
    private Long totalCriticalVulnerabilitiesIssues;
    private Long totalMajorVulnerabilitiesIssues;
    private Long totalMinorVulnerabilitiesIssues;
    private Long totalInfoVulnerabilitiesIssues;
    private Long totalBlockerCodeSmellsIssues;
    private Long totalCriticalCodeSmellsIssues;
    private Long totalMajorCodeSmellsIssues;
    private Long totalMinorCodeSmellsIssues;
    private Long totalInfoCodeSmellsIssues;
    private List<SonarQubeIssuesPerRule> sonarQubeIssuesPerRuleBySeverity = new ArrayList<>();

    public void setBlockerRules(Map<String, Long> blockerRules) {
        this.blockerRules = blockerRules;
    }

    public void setCriticalRules(Map<String, Long> criticalRules) {
        this.criticalRules = criticalRules;
    }

    public void setMajorRules(Map<String, Long> majorRules) {
        this.majorRules = majorRules;
    }

    public void setMinorRules(Map<String, Long> minorRules) {
        this.minorRules = minorRules;
    }

    public void setInfoRules(Map<String, Long> infoRules) {
        this.infoRules = infoRules;
    }

    public void setTotalIssuesCount(Long totalIssuesCount) {
        this.totalIssuesCount = totalIssuesCount;
    }

    public Long getTotalBlockerIssues() {
        return totalBlockerIssues;
    }

    public void setTotalBlockerIssues(Long totalBlockerIssues) {
        this.totalBlockerIssues = totalBlockerIssues;
    }

    public Long getTotalCriticalIssues() {
        return totalCriticalIssues;
    }

    public void setTotalCriticalIssues(Long totalCriticalIssues) {
        this.totalCriticalIssues = totalCriticalIssues;
    }

    public Long getTotalMajorIssues() {
        return totalMajorIssues;
    }

    public void setTotalMajorIssues(Long totalMajorIssues) {
        this.totalMajorIssues = totalMajorIssues;
    }

    public Long getTotalMinorIssues() {
        return totalMinorIssues;
    }

    public void setTotalMinorIssues(Long totalMinorIssues) {
        this.totalMinorIssues = totalMinorIssues;
    }

    public Long getTotalInfoIssues() {
        return totalInfoIssues;
    }

    public void setTotalInfoIssues(Long totalInfoIssues) {
        this.totalInfoIssues = totalInfoIssues;
    }

    public Map<String, Long> getBlockerBugsRules() {
        return blockerBugsRules;
    }

    public void setBlockerBugsRules(Map<String, Long> blockerBugsRules) {
        this.blockerBugsRules = blockerBugsRules;
    }

    public Map<String, Long> getCriticalBugsRules() {
        return criticalBugsRules;
    }

    public void setCriticalBugsRules(Map<String, Long> criticalBugsRules) {
        this.criticalBugsRules = criticalBugsRules;
    }

    public Map<String, Long> getMajorBugsRules() {
        return majorBugsRules;
    }

    public void setMajorBugsRules(Map<String, Long> majorBugsRules) {
        this.majorBugsRules = majorBugsRules;
    }

    public Map<String, Long> getMinorBugsRules() {
        return minorBugsRules;
    }

    public void setMinorBugsRules(Map<String, Long> minorBugsRules) {
        this.minorBugsRules = minorBugsRules;
    }

    public Map<String, Long> getInfoBugsRules() {
        return infoBugsRules;
    }

    public void setInfoBugsRules(Map<String, Long> infoBugsRules) {
        this.infoBugsRules = infoBugsRules;
    }

    public Map<String, Long> getBlockerVulnerabilitiesRules() {
        return blockerVulnerabilitiesRules;
    }

    public void setBlockerVulnerabilitiesRules(Map<String, Long> blockerVulnerabilitiesRules) {
        this.blockerVulnerabilitiesRules = blockerVulnerabilitiesRules;
    }

    public Map<String, Long> getCriticalVulnerabilitiesRules() {
        return criticalVulnerabilitiesRules;
    }

    public void setCriticalVulnerabilitiesRules(Map<String, Long> criticalVulnerabilitiesRules) {
        this.criticalVulnerabilitiesRules = criticalVulnerabilitiesRules;
    }

    public Map<String, Long> getMajorVulnerabilitiesRules() {
        return majorVulnerabilitiesRules;
    }

    public void setMajorVulnerabilitiesRules(Map<String, Long> majorVulnerabilitiesRules) {
        this.majorVulnerabilitiesRules = majorVulnerabilitiesRules;
    }

    public Map<String, Long> getMinorVulnerabilitiesRules() {
        return minorVulnerabilitiesRules;
    }

    public void setMinorVulnerabilitiesRules(Map<String, Long> minorVulnerabilitiesRules) {
        this.minorVulnerabilitiesRules = minorVulnerabilitiesRules;
    }

    public Map<String, Long> getInfoVulnerabilitiesRules() {
        return infoVulnerabilitiesRules;
    }

    public void setInfoVulnerabilitiesRules(Map<String, Long> infoVulnerabilitiesRules) {
        this.infoVulnerabilitiesRules = infoVulnerabilitiesRules;
    }

    public Map<String, Long> getBlockerCodeSmellsRules() {
        return blockerCodeSmellsRules;
    }

    public void setBlockerCodeSmellsRules(Map<String, Long> blockerCodeSmellsRules) {
        this.blockerCodeSmellsRules = blockerCodeSmellsRules;
    }

    public Map<String, Long> getCriticalCodeSmellsRules() {
        return criticalCodeSmellsRules;
    }

    public void setCriticalCodeSmellsRules(Map<String, Long> criticalCodeSmellsRules) {
        this.criticalCodeSmellsRules = criticalCodeSmellsRules;
    }

    public Map<String, Long> getMajorCodeSmellsRules() {
        return majorCodeSmellsRules;
    }

    public void setMajorCodeSmellsRules(Map<String, Long> majorCodeSmellsRules) {
        this.majorCodeSmellsRules = majorCodeSmellsRules;
    }

    public Map<String, Long> getMinorCodeSmellsRules() {
        return minorCodeSmellsRules;
    }

    public void setMinorCodeSmellsRules(Map<String, Long> minorCodeSmellsRules) {
        this.minorCodeSmellsRules = minorCodeSmellsRules;
    }

    public Map<String, Long> getInfoCodeSmellsRules() {
        return infoCodeSmellsRules;
    }

    public void setInfoCodeSmellsRules(Map<String, Long> infoCodeSmellsRules) {
        this.infoCodeSmellsRules = infoCodeSmellsRules;
    }

    public Long getTotalBlockerBugsIssues() {
        return totalBlockerBugsIssues;
    }

    public void setTotalBlockerBugsIssues(Long totalBlockerBugsIssues) {
        this.totalBlockerBugsIssues = totalBlockerBugsIssues;
    }

    public Long getTotalCriticalBugsIssues() {
        return totalCriticalBugsIssues;
    }

    public void setTotalCriticalBugsIssues(Long totalCriticalBugsIssues) {
        this.totalCriticalBugsIssues = totalCriticalBugsIssues;
    }

    public Long getTotalMajorBugsIssues() {
        return totalMajorBugsIssues;
    }

    public void setTotalMajorBugsIssues(Long totalMajorBugsIssues) {
        this.totalMajorBugsIssues = totalMajorBugsIssues;
    }

    public Long getTotalMinorBugsIssues() {
        return totalMinorBugsIssues;
    }

    public void setTotalMinorBugsIssues(Long totalMinorBugsIssues) {
        this.totalMinorBugsIssues = totalMinorBugsIssues;
    }

    public Long getTotalInfoBugsIssues() {
        return totalInfoBugsIssues;
    }

    public void setTotalInfoBugsIssues(Long totalInfoBugsIssues) {
        this.totalInfoBugsIssues = totalInfoBugsIssues;
    }

    public Long getTotalBlockerVulnerabilitiesIssues() {
        return totalBlockerVulnerabilitiesIssues;
    }

    public void setTotalBlockerVulnerabilitiesIssues(Long totalBlockerVulnerabilitiesIssues) {
        this.totalBlockerVulnerabilitiesIssues = totalBlockerVulnerabilitiesIssues;
    }

    public Long getTotalCriticalVulnerabilitiesIssues() {
        return totalCriticalVulnerabilitiesIssues;
    }

    public void setTotalCriticalVulnerabilitiesIssues(Long totalCriticalVulnerabilitiesIssues) {
        this.totalCriticalVulnerabilitiesIssues = totalCriticalVulnerabilitiesIssues;
    }

    public Long getTotalMajorVulnerabilitiesIssues() {
        return totalMajorVulnerabilitiesIssues;
    }

    public void setTotalMajorVulnerabilitiesIssues(Long totalMajorVulnerabilitiesIssues) {
        this.totalMajorVulnerabilitiesIssues = totalMajorVulnerabilitiesIssues;
    }

    public Long getTotalMinorVulnerabilitiesIssues() {
        return totalMinorVulnerabilitiesIssues;
    }

    public void setTotalMinorVulnerabilitiesIssues(Long totalMinorVulnerabilitiesIssues) {
        this.totalMinorVulnerabilitiesIssues = totalMinorVulnerabilitiesIssues;
    }

    public Long getTotalInfoVulnerabilitiesIssues() {
        return totalInfoVulnerabilitiesIssues;
    }

    public void setTotalInfoVulnerabilitiesIssues(Long totalInfoVulnerabilitiesIssues) {
        this.totalInfoVulnerabilitiesIssues = totalInfoVulnerabilitiesIssues;
    }

    public Long getTotalBlockerCodeSmellsIssues() {
        return totalBlockerCodeSmellsIssues;
    }

    public void setTotalBlockerCodeSmellsIssues(Long totalBlockerCodeSmellsIssues) {
        this.totalBlockerCodeSmellsIssues = totalBlockerCodeSmellsIssues;
    }

    public Long getTotalCriticalCodeSmellsIssues() {
        return totalCriticalCodeSmellsIssues;
    }

    public void setTotalCriticalCodeSmellsIssues(Long totalCriticalCodeSmellsIssues) {
        this.totalCriticalCodeSmellsIssues = totalCriticalCodeSmellsIssues;
    }

    public Long getTotalMajorCodeSmellsIssues() {
        return totalMajorCodeSmellsIssues;
    }

    public void setTotalMajorCodeSmellsIssues(Long totalMajorCodeSmellsIssues) {
        this.totalMajorCodeSmellsIssues = totalMajorCodeSmellsIssues;
    }

    public Long getTotalMinorCodeSmellsIssues() {
        return totalMinorCodeSmellsIssues;
    }

    public void setTotalMinorCodeSmellsIssues(Long totalMinorCodeSmellsIssues) {
        this.totalMinorCodeSmellsIssues = totalMinorCodeSmellsIssues;
    }

    public Long getTotalInfoCodeSmellsIssues() {
        return totalInfoCodeSmellsIssues;
    }

    public void setTotalInfoCodeSmellsIssues(Long totalInfoCodeSmellsIssues) {
        this.totalInfoCodeSmellsIssues = totalInfoCodeSmellsIssues;
    }

    public List<SonarQubeIssuesPerRule> getSonarQubeIssuesPerRuleBySeverity() {
        return sonarQubeIssuesPerRuleBySeverity;
    }

    public void setSonarQubeIssuesPerRuleBySeverity(List<SonarQubeIssuesPerRule> sonarQubeIssuesPerRuleBySeverity) {
        this.sonarQubeIssuesPerRuleBySeverity = sonarQubeIssuesPerRuleBySeverity;
    }
}
