/*
 * Loads the logos and background images the PDF reports use into a PDFBox document and serves them
 * by ReportImage key. There is one map per purpose: header, footer, and the CWE Top 25, ISO 5055,
 * OWASP Top 10 and OWASP ASVS summaries. The static initializer reads the classpath paths of the
 * standards' images from four resource bundles and creates the empty EnumMaps. The constructor
 * then fills every map for one document, so the static maps hold the images of the most recently
 * constructed instance. The header and footer CUSTOM entries come from a URL in the report
 * configuration only when that slot is set to CUSTOM, and getHeaderLogoImage picks a product logo
 * from two flags.
 */
package es.bravofen.report.manager.pdf;

import static es.bravofen.report.manager.utils.ImageUtils.loadImageBytesFromUrl;
import static es.bravofen.report.manager.utils.ImageUtils.loadPDImageXObjectFromClasspath;

import es.bravofen.report.manager.configuration.ReportConfiguration;
import es.bravofen.report.manager.configuration.ReportImage;

import java.io.IOException;
import java.util.EnumMap;
import java.util.Map;
import java.util.ResourceBundle;

import org.apache.pdfbox.pdmodel.PDDocument;
import org.apache.pdfbox.pdmodel.graphics.image.PDImageXObject;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Container of report images.
 */
public class ReportImages {

    private static final Logger LOGGER = LoggerFactory.getLogger(ReportImages.class);

    /**
     * Built-in logos load from these fixed classpath paths; each matching *_NAME constant is
     * passed to the loader alongside its path.
     */
    private static final String EXCENTIA_LOGO_PATH = "/static/images/excentia-logo.png";
    private static final String EXCENTIA_LOGO_NAME = "logo-excentia";
    private static final String ZALROLIN_LOGO_PATH = "/static/images/zalrolin-logo.png";
    private static final String ZALROLIN_LOGO_NAME = "logo-zalrolin";

    private static final String SONARQUBE_SERVER_LOGO_PATH = "/static/images/sonarqube-server-logo.png";
    private static final String SONARQUBE_COMMUNITY_LOGO_PATH = "/static/images/sonarqube-community-logo.png";
    private static final String SONARQUBE_LOGO_NAME = "logo-sonarqube";
    private static final String SONARQUBE_COMMUNITY_LOGO_NAME = "logo-community-sonarqube";

    private static final String SONARQUBE_CLOUD_LOGO_PATH = "/static/images/sonarqube-cloud-logo.png";
    private static final String SONARCLOUD_LOGO_NAME = "logo-sonarcloud";

    /**
     * The none logo fills the NONE slot of the header and footer maps. It also fills their CUSTOM
     * slot when no custom image is configured.
     */
    private static final String NONE_LOGO_PATH = "/static/images/none-logo.png";
    private static final String NONE_LOGO_NAME = "logo-none";

    // CWE TOP 25
    private static final String CWE_TOP_25_LOGO_PATH;
    /**
     * These blank finals are assigned in the static block from resource bundle keys, so the
     * standards' image paths come from properties files rather than from code.
     */
    private static final String CWE_TOP_25_BACKGROUND_LOGO_PATH;

    // OWASP TOP 10 and ASVS
    private static final String OWASP_TOP_10_LOGO_PATH;
    private static final String OWASP_TOP_10_BACKGROUND_LOGO_PATH;
    private static final String ASVS_LOGO_PATH;
    private static final String ASVS_BACKGROUND_LOGO_PATH;

    // CWE TOP 25
    private static final String CWE_TOP_25_LOGO_NAME = "logo-cwe-top-25";
    private static final String ASVS_LOGO_NAME = "logo-asvs";
    private static final String CWE_TOP_25_BACKGROUND_LOGO_NAME = "logo-background-cwe-top-25";

    // OWASP TOP 10 and ASVS
    private static final String OWASP_TOP_10_LOGO_NAME = "logo-owasp-top-25";
    private static final String OWASP_TOP_10_BACKGROUND_LOGO_NAME = "logo-background-owasp-top-10";
    private static final String ASVS_BACKGROUND_NAME = "logo-background-asvs";
    
    //ISO 5055
    private static final String ISO5055_LOGO_PATH;
    private static final String ISO5055_BACKGROUND_LOGO_PATH;
    private static final String ISO5055LOGO_NAME = "logo-iso5055";
    private static final String ISO5055_BACKGROUND_LOGO_NAME = "logo-background-iso5055";

    /**
     * Static EnumMaps shared by every instance. They are created once in the static block and
     * refilled by each constructor call.
     */
    protected static Map<ReportImage, PDImageXObject> headerImages;
    protected static Map<ReportImage, PDImageXObject> footerImages;
    protected static Map<ReportImage, PDImageXObject> cweReportImages;
    protected static Map<ReportImage, PDImageXObject> iso5055ReportImages;
    protected static Map<ReportImage, PDImageXObject> owaspReportImages;
    protected static Map<ReportImage, PDImageXObject> owaspAsvsReportImages;


    static {
        //CWE
        ResourceBundle cweProperties = ResourceBundle.getBundle("CWETop25Report");
        CWE_TOP_25_LOGO_PATH = cweProperties.getString("cwe.top.25.report.logo.image.path");
        CWE_TOP_25_BACKGROUND_LOGO_PATH = cweProperties.getString("cwe.top.25.report.background.logo.image.path");

        //ISO 5055
        ResourceBundle isoProperties = ResourceBundle.getBundle("Iso5055Report");
        ISO5055_LOGO_PATH = isoProperties.getString("iso.5055.report.logo.image.path");
        ISO5055_BACKGROUND_LOGO_PATH = isoProperties.getString("iso.5055.report.background.logo.image.path");

        // OWASP
        ResourceBundle owaspProperties = ResourceBundle.getBundle("OwaspTop10Report");

        OWASP_TOP_10_LOGO_PATH = owaspProperties.getString("owasp.top.10.report.logo.image.path");
        OWASP_TOP_10_BACKGROUND_LOGO_PATH = owaspProperties.getString("owasp.top.10.report.background.logo.image.path");

        //OWASP - ASVS
        ResourceBundle owaspAsvsProperties = ResourceBundle.getBundle("OwaspAsvsReport");

        ASVS_LOGO_PATH = owaspAsvsProperties.getString("owasp.asvs.image.logo");
        ASVS_BACKGROUND_LOGO_PATH = owaspAsvsProperties.getString("owasp.asvs.image.background.logo");

        // Create maps
        headerImages = new EnumMap<>(ReportImage.class);
        footerImages = new EnumMap<>(ReportImage.class);
        cweReportImages = new EnumMap<>(ReportImage.class);
        iso5055ReportImages = new EnumMap<>(ReportImage.class);
        owaspReportImages = new EnumMap<>(ReportImage.class);
        owaspAsvsReportImages = new EnumMap<>(ReportImage.class);

    }

    /**
     * Creates every image in the given document; an IOException from any classpath load or from
     * the custom image download propagates. The configuration must return non-null header and
     * footer choices, because equals is called on them.
     */
    public ReportImages(PDDocument document, ReportConfiguration reportConfiguration) throws IOException {

        // Header images
        headerImages.put(ReportImage.EXCENTIA, loadPDImageXObjectFromClasspath(document, EXCENTIA_LOGO_PATH, EXCENTIA_LOGO_NAME));
        headerImages.put(ReportImage.ZALROLIN, loadPDImageXObjectFromClasspath(document, ZALROLIN_LOGO_PATH, ZALROLIN_LOGO_NAME));
        headerImages.put(ReportImage.SONARQUBE_SERVER, loadPDImageXObjectFromClasspath(document, SONARQUBE_SERVER_LOGO_PATH, SONARQUBE_LOGO_NAME));
        headerImages.put(ReportImage.SONARQUBE_COMMUNITY, loadPDImageXObjectFromClasspath(document, SONARQUBE_COMMUNITY_LOGO_PATH, SONARQUBE_COMMUNITY_LOGO_NAME));
        headerImages.put(ReportImage.SONARCLOUD, loadPDImageXObjectFromClasspath(document, SONARQUBE_CLOUD_LOGO_PATH, SONARCLOUD_LOGO_NAME));

        // When the header setting is CUSTOM, the image bytes are fetched from the configured URL
        // and decoded by PDFBox. Otherwise CUSTOM falls back to the none logo, so the CUSTOM key
        // is filled in every case.
        if (reportConfiguration.getHeaderImage().equals(ReportImage.CUSTOM)) {
            headerImages.put(ReportImage.CUSTOM, PDImageXObject.createFromByteArray(document, loadImageBytesFromUrl(reportConfiguration.getCustomHeaderImageUrl()), "logo-custom"));
        } else {
            headerImages.put(ReportImage.CUSTOM, loadPDImageXObjectFromClasspath(document, NONE_LOGO_PATH, NONE_LOGO_NAME));
        }
        headerImages.put(ReportImage.NONE, loadPDImageXObjectFromClasspath(document, NONE_LOGO_PATH, NONE_LOGO_NAME));

        // The footer map gets the same built-in logos as the header map, but each is loaded again
        // as a separate image object.
        footerImages.put(ReportImage.EXCENTIA, loadPDImageXObjectFromClasspath(document, EXCENTIA_LOGO_PATH, EXCENTIA_LOGO_NAME));
        footerImages.put(ReportImage.ZALROLIN, loadPDImageXObjectFromClasspath(document, ZALROLIN_LOGO_PATH, ZALROLIN_LOGO_NAME));
        footerImages.put(ReportImage.SONARQUBE_SERVER, loadPDImageXObjectFromClasspath(document, SONARQUBE_SERVER_LOGO_PATH, SONARQUBE_LOGO_NAME));
        footerImages.put(ReportImage.SONARQUBE_COMMUNITY, loadPDImageXObjectFromClasspath(document, SONARQUBE_COMMUNITY_LOGO_PATH, SONARQUBE_COMMUNITY_LOGO_NAME));
        footerImages.put(ReportImage.SONARCLOUD, loadPDImageXObjectFromClasspath(document, SONARQUBE_CLOUD_LOGO_PATH, SONARCLOUD_LOGO_NAME));

        // Same CUSTOM rule as the header, driven by the footer setting and the footer URL.
        if (reportConfiguration.getFooterImage().equals(ReportImage.CUSTOM)) {
            footerImages.put(ReportImage.CUSTOM, PDImageXObject.createFromByteArray(document, loadImageBytesFromUrl(reportConfiguration.getCustomFooterImageUrl()), "logo-custom"));
        } else {
            footerImages.put(ReportImage.CUSTOM, loadPDImageXObjectFromClasspath(document, NONE_LOGO_PATH, NONE_LOGO_NAME));
        }
        footerImages.put(ReportImage.NONE, loadPDImageXObjectFromClasspath(document, NONE_LOGO_PATH, NONE_LOGO_NAME));

        // Summary cwe report images
        cweReportImages.put(ReportImage.CWE_TOP_25, loadPDImageXObjectFromClasspath(document, CWE_TOP_25_LOGO_PATH, CWE_TOP_25_LOGO_NAME));
        cweReportImages.put(ReportImage.CWE_TOP_25_BACKGROUND, loadPDImageXObjectFromClasspath(document, CWE_TOP_25_BACKGROUND_LOGO_PATH, CWE_TOP_25_BACKGROUND_LOGO_NAME));

        //Summary ISO5055
        iso5055ReportImages.put(ReportImage.ISO5055, loadPDImageXObjectFromClasspath(document,ISO5055_LOGO_PATH, ISO5055LOGO_NAME));
        iso5055ReportImages.put(ReportImage.ISO5055_BACKGROUND, loadPDImageXObjectFromClasspath(document,ISO5055_BACKGROUND_LOGO_PATH, ISO5055_BACKGROUND_LOGO_NAME));

        // Summary owasp report images
        owaspReportImages.put(ReportImage.OWASP_TOP_10, loadPDImageXObjectFromClasspath(document, OWASP_TOP_10_LOGO_PATH, OWASP_TOP_10_LOGO_NAME));
        owaspReportImages.put(ReportImage.OWASP_TOP_10_BACKGROUND, loadPDImageXObjectFromClasspath(document, OWASP_TOP_10_BACKGROUND_LOGO_PATH, OWASP_TOP_10_BACKGROUND_LOGO_NAME));

        //Summary owasp ASVS images
        owaspAsvsReportImages.put(ReportImage.OWASP_ASVS, loadPDImageXObjectFromClasspath(document, ASVS_LOGO_PATH, ASVS_LOGO_NAME));
        owaspAsvsReportImages.put(ReportImage.OWASP_ASVS_BACKGROUND, loadPDImageXObjectFromClasspath(document, ASVS_BACKGROUND_LOGO_PATH, ASVS_BACKGROUND_NAME));
    }

    /**
     * Returns null for keys this map never receives, for example CWE_TOP_25 asked of the header
     * map.
     */
    public PDImageXObject getHeaderImage(ReportImage reportImage) {
        return headerImages.get(reportImage);
    }

    public PDImageXObject getFooterImage(ReportImage reportImage) {
        return footerImages.get(reportImage);
    }

    /**
     * Only CWE_TOP_25 and CWE_TOP_25_BACKGROUND are present here; any other key gives null.
     */
    public PDImageXObject getCweReportImages(ReportImage reportImage) {
        return cweReportImages.get(reportImage);
    }
    
    /**
     * Only OWASP_TOP_10 and OWASP_TOP_10_BACKGROUND are present here.
     */
    public PDImageXObject getOwaspReportImages(ReportImage reportImage) {
        return owaspReportImages.get(reportImage);
    }

    /**
     * Only ISO5055 and ISO5055_BACKGROUND are present here.
     */
    public PDImageXObject getIso5055ReportImages(ReportImage reportImage) {
        return iso5055ReportImages.get(reportImage);
    }

    /**
     * Reads the ASVS map, which holds only OWASP_ASVS and OWASP_ASVS_BACKGROUND.
     */
    public PDImageXObject getAsvsReportImages(ReportImage reportImage) {
        return owaspAsvsReportImages.get(reportImage);
    }
    
    /**
     * The SonarCloud flag wins over the commercial flag. With both flags true the result is the
     * SONARCLOUD logo; with only isSonarQubeCommercial true it is SONARQUBE_SERVER; with both
     * false it is SONARQUBE_COMMUNITY.
     */
    protected PDImageXObject getHeaderLogoImage(boolean isSonarCloud, boolean isSonarQubeCommercial) {
        if (isSonarCloud) {
            LOGGER.debug("Getting SonarCloud header logo...");
            return getHeaderImage(ReportImage.SONARCLOUD);
        }else if (isSonarQubeCommercial) {
            LOGGER.debug("Instance is commercial, getting SonarQube Server logo...");
            return getHeaderImage(ReportImage.SONARQUBE_SERVER);
        }
        LOGGER.debug("Instance is free, getting SonarQube Community logo...");
        return getHeaderImage(ReportImage.SONARQUBE_COMMUNITY);
    }
}
