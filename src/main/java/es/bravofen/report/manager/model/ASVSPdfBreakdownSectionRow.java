/*
 * Mutable holder for one breakdown section: a title, passed and failed requirement figures kept as
 * strings, and the requirement rows listed under it, on top of the fields from
 * PdfBreakdownSectionCommon.
 */
package es.bravofen.report.manager.model;

import java.util.List;

public class ASVSPdfBreakdownSectionRow extends PdfBreakdownSectionCommon {
    
    private String title;
    private String requirementsPassed;
    private String requirementsFailed;
    /**
     * Stored as given with no copy; the passed and failed figures are not derived from this list,
     * so keeping them in step is up to whoever fills the row.
     */
    private List<ASVSPdfBreakdownRequirementRow> requirementRowList;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRequirementsPassed() {
        return requirementsPassed;
    }

    public void setRequirementsPassed(String requirementsPassed) {
        this.requirementsPassed = requirementsPassed;
    }

    public String getRequirementsFailed() {
        return requirementsFailed;
    }

    public void setRequirementsFailed(String requirementsFailed) {
        this.requirementsFailed = requirementsFailed;
    }

    public List<ASVSPdfBreakdownRequirementRow> getRequirementRowList() {
        return requirementRowList;
    }

    public void setRequirementRowList(List<ASVSPdfBreakdownRequirementRow> requirementRowList) {
        this.requirementRowList = requirementRowList;
    }
}
