/*
 * Display options for a chart, holding a cutout value as plain text and a single plugin object
 * that carries the legend settings.
 */
package es.bravofen.report.manager.model;

public class ReportChartOptions {

    private String cutout;
    private ReportChartPlugin plugins;
    
    public String getCutout() {
        return cutout;
    }
    
    public void setCutout(String cutout) {
        this.cutout = cutout;
    }
    
    public ReportChartPlugin getPlugins() {
        return plugins;
    }
    
    public void setPlugins(ReportChartPlugin plugins) {
        this.plugins = plugins;
    }
}
