// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.security.model.cwe;

import es.lornelio.security.model.SecurityIssue;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Result of a CWE Top 25 (or "on the cusp") analysis. {@code cweTop25List} holds the CWE ids in
 * rank order; {@code issuesPerCweCategory} and {@code cweCategoryRatings} are in the same order, one
 * entry per id (each map counts BLOCKER, CRITICAL, MAJOR, MINOR, INFO and HOTSPOTS). The debt is
 * the remediation effort in minutes.
 */
public class CweReport {
    private String cweRating;
    private Long debt;
    private String ncloc;
    private List<String> cweTop25List = new ArrayList<>();
    private String[] cweCategoryRatings = new String[0];
    private List<Map<String, Long>> issuesPerCweCategory = new ArrayList<>();
    private Long cweTop25Total;
    private Long cweTop25TotalHotspots;
    private List<SecurityIssue> cweTop25IssueList = new ArrayList<>();
    private List<SecurityIssue> top25CweHotspotsList = new ArrayList<>();

    public String getCweRating() {
        return cweRating;
    }

    public void setCweRating(String cweRating) {
        this.cweRating = cweRating;
    }

    public Long getDebt() {
        return debt;
    }

    public void setDebt(Long debt) {
        this.debt = debt;
    }

    public String getNcloc() {
        return ncloc;
    }

    public void setNcloc(String ncloc) {
        this.ncloc = ncloc;
    }

    public List<String> getCweTop25List() {
        return cweTop25List;
    }

    public void setCweTop25List(List<String> cweTop25List) {
        this.cweTop25List = cweTop25List;
    }

    public String[] getCweCategoryRatings() {
        return cweCategoryRatings;
    }

    public void setCweCategoryRatings(String[] cweCategoryRatings) {
        this.cweCategoryRatings = cweCategoryRatings;
    }

    public List<Map<String, Long>> getIssuesPerCweCategory() {
        return issuesPerCweCategory;
    }

    public void setIssuesPerCweCategory(List<Map<String, Long>> issuesPerCweCategory) {
        this.issuesPerCweCategory = issuesPerCweCategory;
    }

    public Long getCweTop25Total() {
        return cweTop25Total;
    }

    public void setCweTop25Total(Long cweTop25Total) {
        this.cweTop25Total = cweTop25Total;
    }

    public Long getCweTop25TotalHotspots() {
        return cweTop25TotalHotspots;
    }

    public void setCweTop25TotalHotspots(Long cweTop25TotalHotspots) {
        this.cweTop25TotalHotspots = cweTop25TotalHotspots;
    }

    public List<SecurityIssue> getCweTop25IssueList() {
        return cweTop25IssueList;
    }

    public void setCweTop25IssueList(List<SecurityIssue> cweTop25IssueList) {
        this.cweTop25IssueList = cweTop25IssueList;
    }

    public List<SecurityIssue> getTop25CweHotspotsList() {
        return top25CweHotspotsList;
    }

    public void setTop25CweHotspotsList(List<SecurityIssue> top25CweHotspotsList) {
        this.top25CweHotspotsList = top25CweHotspotsList;
    }
}
