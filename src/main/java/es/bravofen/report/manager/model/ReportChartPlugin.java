/*
 * Chart plugin settings, whose only field is the legend configuration.
 */
package es.bravofen.report.manager.model;

public class ReportChartPlugin {

    private ReportChartLegend legend;

    public ReportChartLegend getLegend() {
        return legend;
    }

    public void setLegend(ReportChartLegend legend) {
        this.legend = legend;
    }

}
