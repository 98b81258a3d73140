// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.api;

import es.lornelio.exceptions.SonarQubeException;

import java.util.HashMap;
import java.util.Map;

/**
 * Summary of a set of projects (a portfolio, a tag, a whole instance), backed by an untyped map.
 * The map holds:
 * <ul>
 * <li>"formattedMeasures": {@code Map<String, String>} of measures already formatted for display,
 * by metric key ("ncloc", "coverage", "duplicated_lines_density", "bugs", "vulnerabilities",
 * "security_hotspots", "code_smells" ...);</li>
 * <li>"totalProjects": {@code Integer};</li>
 * <li>"sizeRating", "reliabilityRating", "securityRating", "maintainabilityRating",
 * "securityReviewRating", "duplicationsRating", "healthRating": {@code String} grades;</li>
 * <li>"...RatingDistribution" (size, reliability, security, securityReview, maintainability,
 * duplications, coverage), "qualityGateDistribution" ("OK" / "ERROR"), "languages" (lines per
 * language) and "issues" (count per severity): {@code Map<String, String>}.</li>
 * </ul>
 */
public class SonarQubeOverviewSummary {

    private static final String FORMATTED_MEASURES = "formattedMeasures";
    private static final String TOTAL_PROJECTS = "totalProjects";
    private static final String NCLOC = "ncloc";
    private static final String BUGS = "bugs";
    private static final String VULNERABILITIES = "vulnerabilities";
    private static final String SECURITY_HOTSPOTS = "security_hotspots";
    private static final String CODE_SMELLS = "code_smells";
    private static final String COVERAGE = "coverage";
    private static final String DUPLICATED_LINES_DENSITY = "duplicated_lines_density";

    private final Map<String, Object> overview;

    /**
     * An empty summary: it holds no values until built from a map.
     */
    public SonarQubeOverviewSummary() {
        this(new HashMap<>());
    }

    /**
     * @param overview the summary values, with the keys and value types described on the class
     */
    public SonarQubeOverviewSummary(Map<String, Object> overview) {
        this.overview = overview;
    }

    /**
     * Formatted value of one measure.
     *
     * @param metric metric key, e.g. "ncloc"
     * @return the formatted value
     * @throws SonarQubeException when the summary holds no value for the metric
     */
    public String getMeasureValueForMetric(String metric) throws SonarQubeException {
        String value = getFormattedMeasures().get(metric);
        if (value == null) {
            throw new SonarQubeException("No value for metric " + metric + " in the overview summary");
        }
        return value;
    }

    public Integer getTotalProjects() {
        return (Integer) overview.get(TOTAL_PROJECTS);
    }

    public String getNcloc() {
        return getFormattedMeasures().get(NCLOC);
    }

    public String getBugs() {
        return getFormattedMeasures().get(BUGS);
    }

    public String getVulnerabilities() {
        return getFormattedMeasures().get(VULNERABILITIES);
    }

    public String getSecurityHotspots() {
        return getFormattedMeasures().get(SECURITY_HOTSPOTS);
    }

    public String getCodeSmells() {
        return getFormattedMeasures().get(CODE_SMELLS);
    }

    public String getCoverage() {
        return getFormattedMeasures().get(COVERAGE);
    }

    public String getDuplicationDensity() {
        return getFormattedMeasures().get(DUPLICATED_LINES_DENSITY);
    }

    public String getSizeRating() {
        return (String) overview.get("sizeRating");
    }

    public String getReliabilityRating() {
        return (String) overview.get("reliabilityRating");
    }

    public String getSecurityRating() {
        return (String) overview.get("securityRating");
    }

    public String getMaintainabilityRating() {
        return (String) overview.get("maintainabilityRating");
    }

    public String getSecurityReviewRating() {
        return (String) overview.get("securityReviewRating");
    }

    public String getDuplicationsRating() {
        return (String) overview.get("duplicationsRating");
    }

    public Map<String, String> getReliabilityRatingDistribution() {
        return getStringMap("reliabilityRatingDistribution");
    }

    public Map<String, String> getSecurityRatingDistribution() {
        return getStringMap("securityRatingDistribution");
    }

    public Map<String, String> getSecurityReviewRatingDistribution() {
        return getStringMap("securityReviewRatingDistribution");
    }

    public Map<String, String> getMaintainabilityRatingDistribution() {
        return getStringMap("maintainabilityRatingDistribution");
    }

    public Map<String, String> getDuplicationsRatingDistribution() {
        return getStringMap("duplicationsRatingDistribution");
    }

    public Map<String, String> getCoverageRatingDistribution() {
        return getStringMap("coverageRatingDistribution");
    }

    /**
     * @return the quality gate distribution: projects passing ("OK") and failing ("ERROR")
     */
    public Map<String, String> getHealthRatingDistribution() {
        return getStringMap("qualityGateDistribution");
    }

    /**
     * @return lines of code per language
     */
    public Map<String, String> getLanguageDistribution() {
        return getStringMap("languages");
    }

    /**
     * @return issues per severity (BLOCKER, CRITICAL, MAJOR, MINOR, INFO)
     */
    public Map<String, String> getIssuesBySeverityDistribution() {
        return getStringMap("issues");
    }

    private Map<String, String> getFormattedMeasures() {
        return getStringMap(FORMATTED_MEASURES);
    }

    @SuppressWarnings("unchecked")
    private Map<String, String> getStringMap(String key) {
        return (Map<String, String>) overview.get(key);
    }
}
