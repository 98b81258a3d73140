// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.security.model.asvs;

import es.lornelio.security.model.SecurityIssue;

import java.util.ArrayList;
import java.util.List;

/**
 * One ASVS requirement: its id (e.g. "1.2.3"), description, the levels (1, 2, 3) it belongs to,
 * the CWE code it maps to, its rating, and the issues and hotspots found for it.
 */
public class ASVSRequirement {
    private String requirementId;
    private String description;
    private boolean level1;
    private boolean level2;
    private boolean level3;
    private String cweCode;
    private String rating;
    private int issuesCount;
    private int hotspotsCount;
    private List<SecurityIssue> securityIssuesList = new ArrayList<>();
    private List<SecurityIssue> securityHotspotsList = new ArrayList<>();

    public String getRequirementId() {
        return requirementId;
    }

    public void setRequirementId(String requirementId) {
        this.requirementId = requirementId;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public boolean isLevel1() {
        return level1;
    }

    public void setLevel1(boolean level1) {
        this.level1 = level1;
    }

    public boolean isLevel2() {
        return level2;
    }

    public void setLevel2(boolean level2) {
        this.level2 = level2;
    }

    public boolean isLevel3() {
        return level3;
    }

    public void setLevel3(boolean level3) {
        this.level3 = level3;
    }

    public String getCweCode() {
        return cweCode;
    }

    public void setCweCode(String cweCode) {
        this.cweCode = cweCode;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public int getIssuesCount() {
        return issuesCount;
    }

    public void setIssuesCount(int issuesCount) {
        this.issuesCount = issuesCount;
    }

    public int getHotspotsCount() {
        return hotspotsCount;
    }

    public void setHotspotsCount(int hotspotsCount) {
        this.hotspotsCount = hotspotsCount;
    }

    public List<SecurityIssue> getSecurityIssuesList() {
        return securityIssuesList;
    }

    public void setSecurityIssuesList(List<SecurityIssue> securityIssuesList) {
        this.securityIssuesList = securityIssuesList;
    }

    public List<SecurityIssue> getSecurityHotspotsList() {
        return securityHotspotsList;
    }

    public void setSecurityHotspotsList(List<SecurityIssue> securityHotspotsList) {
        this.securityHotspotsList = securityHotspotsList;
    }
}
