// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.api;

/**
 * One SonarQube issue, as far as this project reads it: its status (OPEN, CONFIRMED,
 * REOPENED, RESOLVED, CLOSED ...).
 */
public class SonarIssue {
    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
