/*
 * Base class for the PDF reports. A caller sets data and configuration, then calls save. save
 * creates a fresh document, builds fonts, icons and images bound to it, reloads the message bundle
 * for the configured locale and asks the subclass to draw its pages through generate. It writes
 * the result to the given stream, and the document is closed afterwards in every case. Subclasses
 * supply generate and the bundle name.
 */
package es.bravofen.report.manager.pdf;

import es.bravofen.report.manager.configuration.Fonts;
import es.bravofen.report.manager.configuration.ReportConfiguration;
import es.bravofen.report.manager.data.ReportData;
import es.bravofen.report.manager.labels.CommonReportLabels;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ResourceBundle;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Abstract class for reports.
 * 
 *
 */
public abstract class Report {

    /**
     * Log object.
     */
    private static final Logger LOGGER = LoggerFactory.getLogger(Report.class);

    /**
     * The default configuration stays in use unless setConfiguration is called before save, which
     * reads it throughout.
     */
    protected ReportConfiguration configuration = new ReportConfiguration();
    protected ReportData data;
    /**
     * Evaluated during construction, before subclass fields exist, so getResourceBundleName
     * overrides must not depend on them. save loads the bundle again with the configuration
     * current at that time.
     */
    protected ResourceBundle messages = ResourceBundle.getBundle(getResourceBundleName(), configuration.getUserLocale());
    /**
     * These stay null until save creates them, so they are usable only inside generate.
     */
    protected CommonReportLabels commonReportLabels;
    protected ReportIcons icons;
    protected ReportImages images;
    protected Fonts fonts;

    /**
     * Receives the document that save will write. It must add all pages before returning.
     */
    protected abstract void generate(PDDocument doc) throws IOException;

    /**
     * Saves the report data to an output stream.
     * 
     * @param output stream to write the report data to
     * @throws IOException IOException
     */
    public void save(OutputStream output) throws IOException {
        LOGGER.debug("Saving report to output stream...");
        // Fonts, icons and images are created per document, since the resources they load are tied
        // to the document they were created with.
        try (PDDocument doc = new PDDocument()) {
            this.fonts = Fonts.createFonts(this.configuration.getFontType(), doc);
            this.icons = new ReportIcons(doc);
            this.images = new ReportImages(doc, configuration);
            
            // Reloaded here so a locale set through setConfiguration after construction takes
            // effect.
            this.messages = ResourceBundle.getBundle(getResourceBundleName(), configuration.getUserLocale());
            this.commonReportLabels = new CommonReportLabels(configuration.getUserLocale());
            this.generate(doc);
            // Written before the try block closes the document.
            doc.save(output);
        }
        LOGGER.debug("Done! Report saved!");
    }

    /**
     * Sets the report data.
     * 
     * @param data data
     */
    public void setData(ReportData data) {
        // Not checked here. The subclass's generate verifies the data type.
        this.data = data;
    }

    public ReportData getData() {
        return data;
    }    

    /**
     * Sets Report Configuration
     * 
     * @param configuration config
     */
    public void setConfiguration(ReportConfiguration configuration) {
        this.configuration = configuration;
    }

    public ReportConfiguration getConfiguration() {
        return configuration;
    }
    
    protected abstract String getResourceBundleName();
}
