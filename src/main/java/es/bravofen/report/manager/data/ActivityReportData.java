package es.bravofen.report.manager.data;

import java.awt.Color;
import java.util.Date;
import java.util.List;

/**
 * One series of an activity chart: the values of a metric over time, with the colours used to
 * draw it. Dates and values are matched by index, and both lists are kept by reference.
 */
public class ActivityReportData {

    private final String metric;
    private final List<Date> dates;
    private final List<Number> values;
    private final Color lineColor;
    private final Color fillColor;

    /**
     * @param metric    metric key the series belongs to, for example "bugs"
     * @param dates     analysis dates, one per value
     * @param values    metric values, one per date
     * @param lineColor colour of the series line
     * @param fillColor colour of the area under the line
     */
    public ActivityReportData(String metric, List<Date> dates, List<Number> values, Color lineColor, Color fillColor) {
        this.metric = metric;
        this.dates = dates;
        this.values = values;
        this.lineColor = lineColor;
        this.fillColor = fillColor;
    }

    public String getMetric() {
        return metric;
    }

    public List<Date> getDates() {
        return dates;
    }

    public List<Number> getValues() {
        return values;
    }

    public Color getLineColor() {
        return lineColor;
    }

    public Color getFillColor() {
        return fillColor;
    }
}
