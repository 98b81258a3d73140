package es.bravofen.report.manager;

import es.bravofen.report.manager.configuration.ReportConfiguration;
import es.bravofen.report.manager.configuration.ReportLayout;
import es.bravofen.report.manager.data.ReportData;
import es.bravofen.report.manager.data.SingleProjectReportData;
import es.bravofen.report.manager.factory.ReportManagerFactory;
import es.bravofen.report.manager.pdf.ReportType;
import es.bravofen.report.manager.utils.ReportDataHelper;
import es.lornelio.api.SonarQubeProject;
import es.lornelio.model.SonarQubeQualifier;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.text.PDFTextStripper;
import org.sonar.api.SonarEdition;

/**
 * Shared test helpers: writes a report the way a caller does and reads the PDF back.
 */
public final class ReportTestSupport {

    private ReportTestSupport() {
    }

    /**
     * A default configuration (watermark on) in the given layout.
     */
    public static ReportConfiguration configuration(ReportLayout layout) {
        ReportConfiguration configuration = new ReportConfiguration();
        configuration.setLayout(layout);
        return configuration;
    }

    /**
     * Writes the report through the factory, as a caller does, and returns the PDF bytes.
     */
    public static byte[] save(ReportType type, ReportConfiguration configuration, ReportData data) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ReportManagerFactory.createPDFReportManager().createReport(type, configuration, data).save(out);
        return out.toByteArray();
    }

    /**
     * The text of every page of the PDF.
     */
    public static String text(byte[] pdf) throws IOException {
        try (PDDocument document = PDDocument.load(pdf)) {
            return new PDFTextStripper().getText(document);
        }
    }

    /**
     * The text of one page, counted from 1.
     */
    public static String page(byte[] pdf, int page) throws IOException {
        try (PDDocument document = PDDocument.load(pdf)) {
            PDFTextStripper stripper = new PDFTextStripper();
            stripper.setStartPage(page);
            stripper.setEndPage(page);
            return stripper.getText(document);
        }
    }

    public static int pages(byte[] pdf) throws IOException {
        try (PDDocument document = PDDocument.load(pdf)) {
            return document.getNumberOfPages();
        }
    }

    /**
     * Fills the project, its summary, empty breakdowns, edition, version and branch of the data.
     */
    public static <T extends SingleProjectReportData> T withProject(T data) {
        SonarQubeProject project = new SonarQubeProject();
        project.setName("Shop");
        project.setSonarQubeQualifier(SonarQubeQualifier.PROJECT);
        project.setVersion("2.1-SNAPSHOT");
        project.setLastAnalysis("2024-02-28");
        project.setBranchName("main");
        data.setSonarQubeProject(project);
        data.setSonarQubeProjectSummary(ReportDataHelper.createSonarQubeProjectSummary());
        data.setIssuesBreakdown(ReportDataHelper.createEmptySonarQubeIssuesBreakdown());
        data.setHotspotsBreakdown(ReportDataHelper.createEmptySonarQubeHotspotsBreakdown());
        data.setSonarEdition(SonarEdition.DEVELOPER);
        data.setSonarQubeVersion("9.9");
        data.setBranch("main");
        return data;
    }
}
