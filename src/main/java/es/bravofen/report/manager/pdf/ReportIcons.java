/*
 * Loads every icon image the PDF report draws into the given PDFBox document and hands the icons
 * out by key or through plain getters. Issue type, severity, duplication rating, priority,
 * security review status and issue status icons sit in string-keyed maps, while the branch, pull
 * request, lens, list and failed icons sit in instance fields. The maps are static, so all
 * instances share them, and each constructor call overwrites their entries with images created for
 * its own document. A lookup therefore returns images tied to the document most recently passed
 * in; keys are case-sensitive and an unknown key yields null.
 */
package es.bravofen.report.manager.pdf;

import static es.bravofen.report.manager.utils.ImageUtils.loadPDImageXObjectFromClasspath;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.sonar.api.rules.RuleType;

/**
 * Container of report icons.
 */
public class ReportIcons {

    /**
     * Holds two spellings of each type: lowercase keys such as "code_smell" and the upper-case
     * RuleType names added near the end of the constructor. Either spelling resolves to an icon.
     */
    protected static Map<String, PDImageXObject> iconIssueTypeMap = new HashMap<>();
    /**
     * Keys are upper-case severities such as "BLOCKER", plus the lowercase entries "multiple" and
     * "none".
     */
    protected static Map<String, PDImageXObject> iconSeverityMap = new HashMap<>();
    /**
     * Keys are the single upper-case letters "A" to "E".
     */
    protected static Map<String, PDImageXObject> iconDuplicationsRatingMap = new HashMap<>();
    protected static Map<String, PDImageXObject> iconPriorityMap = new HashMap<>();
    protected static Map<String, PDImageXObject> iconSecurityReviewStatusMap = new HashMap<>();
    protected static Map<String, PDImageXObject> iconIssueStatusMap = new HashMap<>();

    /**
     * Unlike the maps, these single icons belong to each instance and are set once by the
     * constructor.
     */
    protected PDImageXObject listIcon;
    protected PDImageXObject branchIcon;
    protected PDImageXObject pullRequestIcon;
    protected PDImageXObject lensIcon;
    protected PDImageXObject failedIcon;

    /**
     * Loads every image eagerly from the classpath into the given document. An IOException from
     * any load propagates out of the constructor, and entries put before it stay in the static
     * maps.
     */
    public ReportIcons(PDDocument document) throws IOException {
        // Issue type icons
        iconIssueTypeMap.put("bug", loadPDImageXObjectFromClasspath(document, "/static/images/icon-bug.png", "icon-bug"));
        iconIssueTypeMap.put("code_smell", loadPDImageXObjectFromClasspath(document, "/static/images/icon-code_smell.png", "icon-code_smell"));
        // "hotspot" and "security_hotspot" load the same image file under two names, so both
        // spellings of the type find an icon.
        iconIssueTypeMap.put("hotspot", loadPDImageXObjectFromClasspath(document, "/static/images/icon-hotspot.png", "icon-hotspot"));
        iconIssueTypeMap.put("security_hotspot", loadPDImageXObjectFromClasspath(document, "/static/images/icon-hotspot.png", "icon-security_hotspot"));
        iconIssueTypeMap.put("vulnerability", loadPDImageXObjectFromClasspath(document, "/static/images/icon-vulnerability.png", "icon-vulnerability"));

        // Severity icons
        iconSeverityMap.put("BLOCKER", loadPDImageXObjectFromClasspath(document, "/static/images/severity-blocker.png", "icon-blocker"));
        iconSeverityMap.put("CRITICAL", loadPDImageXObjectFromClasspath(document, "/static/images/severity-critical.png", "icon-critical"));
        iconSeverityMap.put("MAJOR", loadPDImageXObjectFromClasspath(document, "/static/images/severity-major.png", "icon-major"));
        iconSeverityMap.put("MINOR", loadPDImageXObjectFromClasspath(document, "/static/images/severity-minor.png", "icon-minor"));
        iconSeverityMap.put("INFO", loadPDImageXObjectFromClasspath(document, "/static/images/severity-info.png", "icon-info"));
        // These two keys are lowercase, unlike the other severity keys, so callers must pass
        // exactly "multiple" or "none".
        iconSeverityMap.put("multiple", loadPDImageXObjectFromClasspath(document, "/static/images/severity-multiple.png", "icon-multiple"));
        iconSeverityMap.put("none", loadPDImageXObjectFromClasspath(document, "/static/images/severity-none.png", "icon-none"));

        // Duplications rating icons
        iconDuplicationsRatingMap.put("A",loadPDImageXObjectFromClasspath(document, "/static/images/duplications-rating-A.png", "icon-dup-A"));
        iconDuplicationsRatingMap.put("B",loadPDImageXObjectFromClasspath(document, "/static/images/duplications-rating-B.png", "icon-dup-B"));
        iconDuplicationsRatingMap.put("C",loadPDImageXObjectFromClasspath(document, "/static/images/duplications-rating-C.png", "icon-dup-C"));
        iconDuplicationsRatingMap.put("D",loadPDImageXObjectFromClasspath(document, "/static/images/duplications-rating-D.png", "icon-dup-D"));
        iconDuplicationsRatingMap.put("E",loadPDImageXObjectFromClasspath(document, "/static/images/duplications-rating-E.png", "icon-dup-E"));

        // Metadata priority icons
        iconPriorityMap.put("HIGH",loadPDImageXObjectFromClasspath(document, "/static/images/priority-high.png", "icon-priority-high"));
        iconPriorityMap.put("MEDIUM",loadPDImageXObjectFromClasspath(document, "/static/images/priority-medium.png", "icon-priority-medium"));
        iconPriorityMap.put("LOW",loadPDImageXObjectFromClasspath(document, "/static/images/priority-low.png", "icon-priority-low"));

        // Security review states
        iconSecurityReviewStatusMap.put("TO_REVIEW",loadPDImageXObjectFromClasspath(document, "/static/images/security-hotspots-to-review.png", "security-hotspots-to-review"));
        // ACKNOWLEDGED here and CONFIRMED in the issue status map load the same image file.
        iconSecurityReviewStatusMap.put("ACKNOWLEDGED",loadPDImageXObjectFromClasspath(document, "/static/images/acknowledged-icon-circle.png", "icon-acknowledged"));
        iconSecurityReviewStatusMap.put("SAFE",loadPDImageXObjectFromClasspath(document, "/static/images/safe-icon-check-mark-gray.png", "icon-safe"));
        iconSecurityReviewStatusMap.put("FIXED",loadPDImageXObjectFromClasspath(document, "/static/images/fixed-icon-check-mark-green.png", "icon-fixed"));

        // Issues states
        iconIssueStatusMap.put("OPEN",loadPDImageXObjectFromClasspath(document, "/static/images/icon-open.png", "icon-open"));
        iconIssueStatusMap.put("CONFIRMED",loadPDImageXObjectFromClasspath(document, "/static/images/acknowledged-icon-circle.png", "icon-confirmed"));
        iconIssueStatusMap.put("REOPENED",loadPDImageXObjectFromClasspath(document, "/static/images/half-circle-icon.png", "icon-reopened"));
        iconIssueStatusMap.put("RESOLVED",loadPDImageXObjectFromClasspath(document, "/static/images/resolved-icon.png", "icon-resolved"));
        iconIssueStatusMap.put("CLOSED",loadPDImageXObjectFromClasspath(document, "/static/images/closed-icon.png", "icon-closed"));

        // Informations icons
        listIcon = loadPDImageXObjectFromClasspath(document, "/static/images/list-icon.png", "list-icon");
        branchIcon = loadPDImageXObjectFromClasspath(document, "/static/images/icon-branch.png", "icon-branch");
        pullRequestIcon = loadPDImageXObjectFromClasspath(document, "/static/images/icon-pull-request.png", "icon-pullRequest");
        lensIcon = loadPDImageXObjectFromClasspath(document, "/static/images/icon-lens.png", "icon-lens");


        // RuleType.name() returns the constant's name, so BUG becomes the key "BUG". These puts
        // add upper-case keys beside the lowercase ones above instead of replacing them, because
        // HashMap keys differ by case.
        iconIssueTypeMap.put(RuleType.BUG.name(), loadPDImageXObjectFromClasspath(document, "/static/images/icon-bug.png", "icon-bug"));
        iconIssueTypeMap.put(RuleType.CODE_SMELL.name(), loadPDImageXObjectFromClasspath(document, "/static/images/icon-code_smell.png", "icon-code_smell"));
        iconIssueTypeMap.put(RuleType.SECURITY_HOTSPOT.name(), loadPDImageXObjectFromClasspath(document, "/static/images/icon-hotspot.png", "icon-hotspot"));
        iconIssueTypeMap.put(RuleType.VULNERABILITY.name(), loadPDImageXObjectFromClasspath(document, "/static/images/icon-vulnerability.png", "icon-vulnerability"));

        // Loaded last, after every map entry is in place.
        failedIcon =  loadPDImageXObjectFromClasspath(document, "/static/images/failed-icon.png", "icon-failed");

    }

    /**
     * Returns the image set by the constructor; nothing reloads it later.
     */
    public PDImageXObject getBranchIcon() {
        return branchIcon;
    }

    public PDImageXObject getPullRequestIcon() {
        return pullRequestIcon;
    }

    public PDImageXObject getLensIcon() {
        return lensIcon;
    }

    /**
     * Returns null for any key the constructor never put, for example "Blocker" in mixed case.
     */
    public PDImageXObject getSeverityIcon(String severity) {
        return iconSeverityMap.get(severity);
    }

    /**
     * Accepts both "bug" and "BUG"; a spelling such as "Bug" gives null.
     */
    public PDImageXObject getTypeIcon(String type) {
        return iconIssueTypeMap.get(type);
    }
    public PDImageXObject getPriorityIcon(String priority) {
        return iconPriorityMap.get(priority);
    }
    public PDImageXObject getDuplicationsRatingIcon(String rating) {
        return iconDuplicationsRatingMap.get(rating);
    }
    public PDImageXObject getSecurityReviewStatusIcon(String status) {
        return iconSecurityReviewStatusMap.get(status);
    }

    public PDImageXObject getIssueStatusIcon(String status) {
        return iconIssueStatusMap.get(status);
    }
    public PDImageXObject getListIcons(){
        return listIcon;
    }

    public PDImageXObject getFailedIcon() {
        return failedIcon;
    }
}
