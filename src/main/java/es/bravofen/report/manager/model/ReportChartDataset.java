package es.bravofen.report.manager.model;

import java.util.List;

/**
 * One dataset of a {@link ReportChart}: a value per label and the colour of each value, as
 * "#RRGGBB" strings in the same order. After a Gson round trip the values are Gson numbers, so read
 * them through the {@link Number} methods.
 */
public class ReportChartDataset {

    private List<Number> data;
    private List<String> backgroundColor;

    public List<Number> getData() {
        return data;
    }

    public void setData(List<Number> data) {
        this.data = data;
    }

    public void setBackgroundColor(List<String> backgroundColor) {
        this.backgroundColor = backgroundColor;
    }
}
