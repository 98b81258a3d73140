// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.model;

/**
 * One analysed version of a project: the version label and the date of its analysis.
 */
public class SonarqubeProjectVersion {
    private String projectVersion;
    private String analysisDate;

    public String getProjectVersion() {
        return projectVersion;
    }

    public void setProjectVersion(String projectVersion) {
        this.projectVersion = projectVersion;
    }

    public void setAnalysisDate(String analysisDate) {
        this.analysisDate = analysisDate;
    }
}
