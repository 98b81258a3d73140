/*
 * Loads the ReportCommonLabels bundle for one locale at construction; getString throws
 * MissingResourceException for an absent key.
 */
package es.bravofen.report.manager.labels;

import java.util.Locale;
import java.util.ResourceBundle;

public class CommonReportLabels {
    private final ResourceBundle bundle;

    public CommonReportLabels(Locale locale) {
        this.bundle = ResourceBundle.getBundle("ReportCommonLabels", locale);
    }

    public String getCommonLabel(String key) {
        return bundle.getString(key);
    }

}
