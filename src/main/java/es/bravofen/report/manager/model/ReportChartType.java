/*
 * Chart kinds; Gson writes and reads DOUGHNUT as the lowercase string "doughnut".
 */
package es.bravofen.report.manager.model;

import com.google.gson.annotations.SerializedName;

public enum ReportChartType {

    @SerializedName("doughnut")
    DOUGHNUT;

    private ReportChartType() {
    }
}
