package es.bravofen.report.manager.model;

import java.util.List;

/**
 * Labels and datasets of a {@link ReportChart}. When written with Gson, field names become JSON
 * keys. Lists are stored and returned by reference, and are null until the setters run.
 */
public class ReportChartData {

    private List<String> labels;
    private List<ReportChartDataset> datasets;

    public List<String> getLabels() {
        return labels;
    }

    public void setLabels(List<String> labels) {
        this.labels = labels;
    }

    public List<ReportChartDataset> getDatasets() {
        return datasets;
    }

    public void setDatasets(List<ReportChartDataset> datasets) {
        this.datasets = datasets;
    }
}
