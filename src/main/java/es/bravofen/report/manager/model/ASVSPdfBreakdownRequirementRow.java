/*
 * Mutable holder with one getter and setter pair per field and no logic of its own. Fields keep
 * the Java defaults (0, false or null) until their setters run, and nothing here checks a value
 * against another.
 */
package es.bravofen.report.manager.model;

import java.util.List;

/**
 * One laid-out ASVS requirement of a breakdown section: its position in PDF points, the values
 * shown in its columns and its description already wrapped into positioned lines. The description
 * list is kept by reference and is null until the setter runs.
 */
public class ASVSPdfBreakdownRequirementRow {

    private int xPosition;
    private int yPosition;
    private String requirementId;
    /**
     * Three independent flags, one per ASVS level column. They are stored as given, so any
     * combination, including all false, is accepted.
     */
    private boolean level1;
    private boolean level2;
    private boolean level3;
    private String cweCode;
    /**
     * The rating is free text here; no range is enforced.
     */
    private String rating;
    private int issuesCount;
    /**
     * Held apart from issuesCount; nothing in this class adds the two together or compares them.
     */
    private int hotspotsCount;
    private List<PdfDescriptionRow> asvsPdfBreakdownRequirementDescriptionRows;

    public int getXPosition() {
        return xPosition;
    }

    public void setXPosition(int xPosition) {
        this.xPosition = xPosition;
    }

    public int getYPosition() {
        return yPosition;
    }

    public void setYPosition(int yPosition) {
        this.yPosition = yPosition;
    }

    public String getRequirementId() {
        return requirementId;
    }

    public void setRequirementId(String requirementId) {
        this.requirementId = requirementId;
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

    /**
     * Returns the stored list itself, so rows added through it change this requirement's own
     * description lines.
     */
    public List<PdfDescriptionRow> getAsvsPdfBreakdownRequirementDescriptionRows() {
        return asvsPdfBreakdownRequirementDescriptionRows;
    }

    public void setAsvsPdfBreakdownRequirementDescriptionRows(List<PdfDescriptionRow> asvsPdfBreakdownRequirementDescriptionRows) {
        this.asvsPdfBreakdownRequirementDescriptionRows = asvsPdfBreakdownRequirementDescriptionRows;
    }
}
