package es.bravofen.report.manager.utils;

import com.google.gson.Gson;
import es.bravofen.report.manager.data.ActivityReportData;
import es.bravofen.report.manager.model.ReportChart;
import es.bravofen.report.manager.model.ReportChartData;
import es.bravofen.report.manager.model.ReportChartDataset;
import es.bravofen.report.manager.model.ReportChartLegend;
import es.bravofen.report.manager.model.ReportChartOptions;
import es.bravofen.report.manager.model.ReportChartPlugin;
import es.bravofen.report.manager.model.ReportChartType;
import es.bravofen.report.manager.pdf.ReportColors;
import es.lornelio.security.model.asvs.ASVSReport;
import es.lornelio.security.model.asvs.ASVSRequirement;
import es.lornelio.security.model.asvs.ASVSSection;
import org.knowm.xchart.BitmapEncoder;
import org.knowm.xchart.XYChart;
import org.knowm.xchart.XYChartBuilder;
import org.knowm.xchart.XYSeries;
import org.knowm.xchart.style.markers.SeriesMarkers;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.awt.Color;
import java.awt.Font;
import java.awt.image.BufferedImage;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.ResourceBundle;
import java.util.TreeMap;

/**
 * Builds the charts embedded in the reports: activity area charts rendered with XChart, and the
 * ASVS requirement doughnut parameters.
 */
public class ChartUtils {

    private static final Logger LOGGER = LoggerFactory.getLogger(ChartUtils.class);

    /**
     * Line colour of an activity series.
     */
    public static final Color LINE_COLOR_BLUE = new Color(35, 110, 190);
    /**
     * Area colour of an activity series: the line colour, half transparent.
     */
    public static final Color FILL_COLOR_BLUE = new Color(35, 110, 190, 128);

    /**
     * Activity charts are rendered large and scaled down on the page, so their fonts are large.
     */
    private static final Font CHART_TITLE_FONT = new Font(Font.SANS_SERIF, Font.BOLD, 40);
    private static final Font CHART_AXIS_FONT = new Font(Font.SANS_SERIF, Font.PLAIN, 28);
    private static final float CHART_LINE_WIDTH = 4f;
    /**
     * Size of the dot that marks a series of a single point, which has no area to fill.
     */
    private static final int CHART_SINGLE_POINT_MARKER_SIZE = 24;

    /**
     * ASVS ratings in the order of the doughnut dataset, with their slice colours.
     */
    private static final List<String> ASVS_RATINGS = Arrays.asList("A", "B", "C", "D", "E");
    private static final List<String> ASVS_RATING_COLORS = Arrays.asList(ReportColors.RATING_A_BACKGROUND_COLOR, ReportColors.RATING_B_BACKGROUND_COLOR,
        ReportColors.RATING_C_BACKGROUND_COLOR, ReportColors.RATING_D_BACKGROUND_COLOR, ReportColors.RATING_E_BACKGROUND_COLOR);
    private static final String ASVS_CHART_CUTOUT = "75%";

    private ChartUtils() {
        throw new IllegalAccessError("Utility/constants class");
    }

    /**
     * Time span of activity kept in a chart.
     */
    public enum ActivityPeriod {
        /**
         * Every analysis.
         */
        ALL
    }

    /**
     * Renders an area chart of metric values over time, one area per series, with dates on the X
     * axis formatted for the locale. The legend is hidden: the title names the metric. A series of
     * one point is drawn as a dot.
     *
     * @param width      image width in pixels
     * @param height     image height in pixels
     * @param seriesList series to draw; a series without points is left out
     * @param title      chart title
     * @param locale     locale of the date and number labels
     * @return the rendered chart
     */
    public static BufferedImage createAreaChart(int width, int height, List<ActivityReportData> seriesList, String title, Locale locale) {
        XYChart chart = new XYChartBuilder().width(width).height(height).title(title).build();
        chart.getStyler().setDefaultSeriesRenderStyle(XYSeries.XYSeriesRenderStyle.Area);
        chart.getStyler().setLocale(locale);
        chart.getStyler().setDatePattern(((SimpleDateFormat) DateFormat.getDateInstance(DateFormat.SHORT, locale)).toPattern());
        chart.getStyler().setLegendVisible(false);
        chart.getStyler().setMarkerSize(CHART_SINGLE_POINT_MARKER_SIZE);
        chart.getStyler().setChartTitleFont(CHART_TITLE_FONT);
        chart.getStyler().setAxisTickLabelsFont(CHART_AXIS_FONT);
        chart.getStyler().setChartBackgroundColor(Color.WHITE);
        chart.getStyler().setPlotBackgroundColor(Color.WHITE);
        chart.getStyler().setChartTitleBoxVisible(false);
        chart.getStyler().setPlotBorderVisible(false);

        for (ActivityReportData series : seriesList) {
            if (series.getDates().isEmpty()) {
                LOGGER.warn("No activity points for {}, series not drawn.", series.getMetric());
                continue;
            }
            XYSeries xySeries = chart.addSeries(series.getMetric(), series.getDates(), series.getValues());
            xySeries.setLineColor(series.getLineColor());
            xySeries.setFillColor(series.getFillColor());
            xySeries.setLineWidth(CHART_LINE_WIDTH);
            xySeries.setMarker(series.getDates().size() == 1 ? SeriesMarkers.CIRCLE : SeriesMarkers.NONE);
            xySeries.setMarkerColor(series.getLineColor());
        }
        return BitmapEncoder.getBufferedImage(chart);
    }

    /**
     * Adds up one metric over several projects, day by day. Each project keeps its last value of a
     * day, and on a day without analysis its latest earlier value counts, so every point is the
     * total of all projects analysed by then.
     *
     * @param metricKey    metric to add up, for example "bugs"
     * @param period       span of days kept; ALL, the only one, keeps every day
     * @param projectKeys  projects to add up; projects with no series for the metric are skipped
     * @param activityData series by metric, by project key
     * @return one series of totals, in day order, in the default blue colours
     */
    public static ActivityReportData generateChartSeriesForMetric(String metricKey, ActivityPeriod period, List<String> projectKeys,
                                                                  Map<String, Map<String, ActivityReportData>> activityData) {
        ZoneId zone = ZoneId.systemDefault();
        TreeMap<LocalDate, Map<String, Number>> valuesByDay = new TreeMap<>();
        for (String projectKey : projectKeys) {
            Map<String, ActivityReportData> projectData = activityData.get(projectKey);
            ActivityReportData series = projectData == null ? null : projectData.get(metricKey);
            if (series == null) {
                continue;
            }
            for (int i = 0; i < series.getDates().size(); i++) {
                LocalDate day = series.getDates().get(i).toInstant().atZone(zone).toLocalDate();
                valuesByDay.computeIfAbsent(day, d -> new HashMap<>()).put(projectKey, series.getValues().get(i));
            }
        }

        List<Date> dates = new ArrayList<>();
        List<Number> totals = new ArrayList<>();
        Map<String, Number> lastValueByProject = new HashMap<>();
        for (Map.Entry<LocalDate, Map<String, Number>> dayValues : valuesByDay.entrySet()) {
            lastValueByProject.putAll(dayValues.getValue());
            dates.add(Date.from(dayValues.getKey().atStartOfDay(zone).toInstant()));
            totals.add(lastValueByProject.values().stream().mapToDouble(Number::doubleValue).sum());
        }
        return new ActivityReportData(metricKey, dates, totals, LINE_COLOR_BLUE, FILL_COLOR_BLUE);
    }

    /**
     * Builds the doughnut chart of the ASVS requirements by rating: its dataset holds the number of
     * requirements rated A, B, C, D and E, in that order, labelled from the bundle, with the legend
     * hidden.
     *
     * @param asvsReport ASVS report whose section requirements are counted
     * @param messages   bundle holding the "asvs.vertical.report.rating.requirement.X" labels
     * @return the chart as JSON, URL-encoded
     */
    public static String getRequirementChartParam(ASVSReport asvsReport, ResourceBundle messages) {
        int[] countByRating = new int[ASVS_RATINGS.size()];
        for (ASVSSection section : asvsReport.getAsvsBreakdown().getAsvsSections()) {
            for (ASVSRequirement requirement : section.getAsvsRequirementList()) {
                int ratingIndex = ASVS_RATINGS.indexOf(requirement.getRating());
                if (ratingIndex >= 0) {
                    countByRating[ratingIndex]++;
                }
            }
        }
        List<Number> values = new ArrayList<>();
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < ASVS_RATINGS.size(); i++) {
            values.add(countByRating[i]);
            labels.add(messages.getString(ParamsUtils.getRequirementRatingLabel(ASVS_RATINGS.get(i))));
        }

        ReportChartDataset dataset = new ReportChartDataset();
        dataset.setData(values);
        dataset.setBackgroundColor(ASVS_RATING_COLORS);
        ReportChartData chartData = new ReportChartData();
        chartData.setLabels(labels);
        chartData.setDatasets(List.of(dataset));

        ReportChartLegend legend = new ReportChartLegend();
        legend.setDisplay(false);
        ReportChartPlugin plugins = new ReportChartPlugin();
        plugins.setLegend(legend);
        ReportChartOptions options = new ReportChartOptions();
        options.setCutout(ASVS_CHART_CUTOUT);
        options.setPlugins(plugins);

        ReportChart chart = new ReportChart();
        chart.setType(ReportChartType.DOUGHNUT);
        chart.setData(chartData);
        chart.setOptions(options);
        return ParamsUtils.getEncodedValue(new Gson().toJson(chart));
    }
}
