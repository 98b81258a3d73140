// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.model;

/**
 * Issue types a report can be limited to. {@link #ALL} stands for every type.
 */
public enum SonarQubeIssueType {
    ALL("All"),
    BUG("Bug"),
    VULNERABILITY("Vulnerability"),
    CODE_SMELL("Code Smell");

    /**
     * Readable name of the type.
     */
    public final String issueTypeName;

    SonarQubeIssueType(String issueTypeName) {
        this.issueTypeName = issueTypeName;
    }
}
