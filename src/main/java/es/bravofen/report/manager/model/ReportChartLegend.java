package es.bravofen.report.manager.model;

/**
 * Legend settings of a {@link ReportChart}: only whether the legend is shown. It is false until the
 * setter runs.
 */
public class ReportChartLegend {

    private boolean display;

    public void setDisplay(boolean display) {
        this.display = display;
    }
}
