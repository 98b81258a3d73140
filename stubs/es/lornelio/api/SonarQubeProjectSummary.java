// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.api;

import es.lornelio.model.SonarqubeProjectVersion;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Summary of one project's last analysis. Counts, ratings, coverage and lines of code are kept
 * as the strings SonarQube returns; {@code measures} holds any other measure by metric key (e.g.
 * "ncloc_language_distribution" as "java=22000;xml=1000").
 */
public class SonarQubeProjectSummary {
    private String name;
    private String url;
    private String alertStatus;
    private String lastAnalysis;
    private String ncloc;
    private String sizeRating;
    private String bugs;
    private String reliabilityRating;
    private String vulnerabilities;
    private String securityRating;
    private String securityHotspots;
    private String securityReviewRating;
    private String codeSmells;
    private String maintainabilityRating;
    private String coverage;
    private String duplicationsDensity;
    private String duplicationsRating;
    private List<SonarqubeProjectVersion> projectVersions = new ArrayList<>();
    private SonarQubeHistoryMeasure sonarQubeHistoryMeasure;
    private Map<String, String> measures = new HashMap<>();

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getAlertStatus() {
        return alertStatus;
    }

    public void setAlertStatus(String alertStatus) {
        this.alertStatus = alertStatus;
    }

    public String getLastAnalysis() {
        return lastAnalysis;
    }

    public void setLastAnalysis(String lastAnalysis) {
        this.lastAnalysis = lastAnalysis;
    }

    public String getNcloc() {
        return ncloc;
    }

    public void setNcloc(String ncloc) {
        this.ncloc = ncloc;
    }

    public String getSizeRating() {
        return sizeRating;
    }

    public void setSizeRating(String sizeRating) {
        this.sizeRating = sizeRating;
    }

    public String getBugs() {
        return bugs;
    }

    public void setBugs(String bugs) {
        this.bugs = bugs;
    }

    public String getReliabilityRating() {
        return reliabilityRating;
    }

    public void setReliabilityRating(String reliabilityRating) {
        this.reliabilityRating = reliabilityRating;
    }

    public String getVulnerabilities() {
        return vulnerabilities;
    }

    public void setVulnerabilities(String vulnerabilities) {
        this.vulnerabilities = vulnerabilities;
    }

    public String getSecurityRating() {
        return securityRating;
    }

    public void setSecurityRating(String securityRating) {
        this.securityRating = securityRating;
    }

    public String getSecurityHotspots() {
        return securityHotspots;
    }

    public void setSecurityHotspots(String securityHotspots) {
        this.securityHotspots = securityHotspots;
    }

    public String getSecurityReviewRating() {
        return securityReviewRating;
    }

    public void setSecurityReviewRating(String securityReviewRating) {
        this.securityReviewRating = securityReviewRating;
    }

    public String getCodeSmells() {
        return codeSmells;
    }

    public void setCodeSmells(String codeSmells) {
        this.codeSmells = codeSmells;
    }

    public String getMaintainabilityRating() {
        return maintainabilityRating;
    }

    public void setMaintainabilityRating(String maintainabilityRating) {
        this.maintainabilityRating = maintainabilityRating;
    }

    public String getCoverage() {
        return coverage;
    }

    public void setCoverage(String coverage) {
        this.coverage = coverage;
    }

    public String getDuplicationsDensity() {
        return duplicationsDensity;
    }

    public void setDuplicationsDensity(String duplicationsDensity) {
        this.duplicationsDensity = duplicationsDensity;
    }

    public String getDuplicationsRating() {
        return duplicationsRating;
    }

    public void setDuplicationsRating(String duplicationsRating) {
        this.duplicationsRating = duplicationsRating;
    }

    public List<SonarqubeProjectVersion> getProjectVersions() {
        return projectVersions;
    }

    public void setProjectVersions(List<SonarqubeProjectVersion> projectVersions) {
        this.projectVersions = projectVersions;
    }

    public SonarQubeHistoryMeasure getSonarQubeHistoryMeasure() {
        return sonarQubeHistoryMeasure;
    }

    public void setSonarQubeHistoryMeasure(SonarQubeHistoryMeasure sonarQubeHistoryMeasure) {
        this.sonarQubeHistoryMeasure = sonarQubeHistoryMeasure;
    }

    public Map<String, String> getMeasures() {
        return measures;
    }

    public void setMeasures(Map<String, String> measures) {
        this.measures = measures;
    }
}
