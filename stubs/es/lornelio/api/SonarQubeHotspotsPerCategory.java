// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.api;

/**
 * One security hotspot as grouped in a category: its review priority (HIGH, MEDIUM, LOW) and
 * its resolution once reviewed (FIXED, SAFE, ACKNOWLEDGED; null while to review).
 */
public class SonarQubeHotspotsPerCategory {
    private String priority;
    private String resolution;

    public String getPriority() {
        return priority;
    }

    public void setPriority(String priority) {
        this.priority = priority;
    }

    public String getResolution() {
        return resolution;
    }

    public void setResolution(String resolution) {
        this.resolution = resolution;
    }
}
