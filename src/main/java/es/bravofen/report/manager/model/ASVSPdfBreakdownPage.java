/*
 * Page model for a PDF breakdown that adds, on top of what PdfBreakdownPage holds, a list of ASVS
 * section rows, each carrying its own requirement rows.
 */
package es.bravofen.report.manager.model;

import java.util.List;

public class ASVSPdfBreakdownPage extends PdfBreakdownPage {

    private List<ASVSPdfBreakdownSectionRow> asvsPdfBreakdownSectionRows;

    public List<ASVSPdfBreakdownSectionRow> getAsvsPdfBreakdownSectionRows() {
        return asvsPdfBreakdownSectionRows;
    }

    public void setAsvsPdfBreakdownSectionRows(List<ASVSPdfBreakdownSectionRow> asvsPdfBreakdownSectionRows) {
        this.asvsPdfBreakdownSectionRows = asvsPdfBreakdownSectionRows;
    }

}
