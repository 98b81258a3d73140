/*
 * A mutable settings bag for a report: locale, header and footer image choice, custom image URLs,
 * layout, font set and watermark flag. A new instance starts with English locale, NONE for both
 * images, empty custom URLs, DEFAULT fonts, VERTICAL layout and the watermark on. The setters
 * store any value, null included, without checks.
 */
package es.bravofen.report.manager.configuration;

import java.util.Locale;

public class ReportConfiguration {

    /**
     * Upper bounds published for logo heights. This class only exposes them and does not apply
     * them to any stored value.
     */
    public static final Integer MAX_FOOTER_LOGO_HEIGHT = 30;

    public static final Integer MAX_HEADER_LOGO_HEIGHT = 40;

    private Locale userLocale = Locale.ENGLISH;

    private ReportImage footerImage;

    /**
     * Initialised here, while footerImage gets the same NONE value in the constructor, so both
     * images start as NONE.
     */
    private ReportImage headerImage = ReportImage.NONE;

    private ReportLayout layout;

    private FontsType fontType;

    private boolean watermark;

    /**
     * Starts as an empty string rather than null, so reading it yields null only after a setter
     * passes null.
     */
    private String customHeaderImageUrl;

    private String customFooterImageUrl;

    public ReportConfiguration() {
        footerImage = ReportImage.NONE;
        customHeaderImageUrl = "";
        customFooterImageUrl = "";
        fontType = FontsType.DEFAULT;
        layout = ReportLayout.VERTICAL;
        watermark = true;
    }

    public Locale getUserLocale() {
        return userLocale;
    }

    public void setUserLocale(Locale userLocale) {
        this.userLocale = userLocale;
    }

    public String getCustomFooterImageUrl() {
        return customFooterImageUrl;
    }

    public void setCustomFooterImageUrl(String customFooterImageUrl) {
        this.customFooterImageUrl = customFooterImageUrl;
    }

    public String getCustomHeaderImageUrl() {
        return customHeaderImageUrl;
    }

    public void setCustomHeaderImageUrl(String customHeaderImageUrl) {
        this.customHeaderImageUrl = customHeaderImageUrl;
    }

    public ReportLayout getLayout() {
        return layout;
    }

    public void setLayout(ReportLayout layout) {
        this.layout = layout;
    }

    public FontsType getFontType() {
        return fontType;
    }

    public void setFontType(FontsType fontType) {
        this.fontType = fontType;
    }

    public ReportImage getHeaderImage() {
        return headerImage;
    }

    public void setHeaderImage(ReportImage headerImage) {
        this.headerImage = headerImage;
    }

    public ReportImage getFooterImage() {
        return footerImage;
    }

    public void setFooterImage(ReportImage footerImage) {
        this.footerImage = footerImage;
    }

    public boolean hasWatermark() {
        return watermark;
    }

    public void setWatermark(boolean watermark) {
        this.watermark = watermark;
    }
}
