/*
 * Top-level chart description made of a chart type, its data and its display options; each part is
 * a separate model object set on its own, and any part left unset stays null.
 */
package es.bravofen.report.manager.model;

public class ReportChart {

    private ReportChartType type;
    private ReportChartData data;
    private ReportChartOptions options;
    
    public ReportChartType getType() {
        return type;
    }

    public void setType(ReportChartType type) {
        this.type = type;
    }

    public ReportChartData getData() {
        return data;
    }

    public void setData(ReportChartData data) {
        this.data = data;
    }

    public ReportChartOptions getOptions() {
        return options;
    }

    public void setOptions(ReportChartOptions options) {
        this.options = options;
    }
}
