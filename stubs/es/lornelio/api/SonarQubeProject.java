// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.api;

import es.lornelio.model.SonarQubeQualifier;
import org.sonarqube.ws.ProjectBranches.Branch;

/**
 * A SonarQube component the report is about: a project, an application or a portfolio
 * (see {@link SonarQubeQualifier}), with its name, version, last analysis date, main branch and the
 * branch the report was asked for.
 */
public class SonarQubeProject {
    private String name;
    private String version;
    private String lastAnalysis;
    private SonarQubeQualifier sonarQubeQualifier;
    private Branch mainBranch;
    private String branchName;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getLastAnalysis() {
        return lastAnalysis;
    }

    public void setLastAnalysis(String lastAnalysis) {
        this.lastAnalysis = lastAnalysis;
    }

    public SonarQubeQualifier getSonarQubeQualifier() {
        return sonarQubeQualifier;
    }

    public void setSonarQubeQualifier(SonarQubeQualifier sonarQubeQualifier) {
        this.sonarQubeQualifier = sonarQubeQualifier;
    }

    public Branch getMainBranch() {
        return mainBranch;
    }

    public void setMainBranch(Branch mainBranch) {
        this.mainBranch = mainBranch;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }
}
