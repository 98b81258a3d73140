/*
 * Base type for the data handed to a Report, holding the branch, a pull request identifier and a
 * SonarQube project. The constructor sets none of them, so all three start null. branch is
 * protected so subclasses can assign defaults such as "main branch" directly.
 */
package es.bravofen.report.manager.data;

import es.lornelio.api.SonarQubeProject;

public class ReportData {

    protected String branch;

    protected String pullRequest;

    private SonarQubeProject sonarQubeProject;

    public ReportData() {
    }

    public void setBranch(String branch) {
        this.branch = branch;
    }

    public String getBranch() {
        return this.branch;
    }

    public String getPullRequest() {
        return pullRequest;
    }

    public void setPullRequest(String pullRequest) {
        this.pullRequest = pullRequest;
    }

    public SonarQubeProject getSonarQubeProject() {
        return sonarQubeProject;
    }

    public void setSonarQubeProject(SonarQubeProject sonarQubeProject) {
        this.sonarQubeProject = sonarQubeProject;
    }
}
