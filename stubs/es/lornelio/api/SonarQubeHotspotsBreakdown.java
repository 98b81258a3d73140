// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Security hotspots of one or more projects: counts per category and per priority, the hotspots
 * per category for each priority, and all hotspots as a list and grouped by category.
 */
public class SonarQubeHotspotsBreakdown {
    private Map<String, Long> categories = new HashMap<>();
    private List<SonarQubeHotspotsPerCategory> highHotspotsPerCategoryList = new ArrayList<>();
    private List<SonarQubeHotspotsPerCategory> mediumHotspotsPerCategoryList = new ArrayList<>();
    private List<SonarQubeHotspotsPerCategory> lowHotspotsPerCategoryList = new ArrayList<>();
    private Map<String, Long> highSecurityHotspotPerCategory = new HashMap<>();
    private Map<String, Long> mediumSecurityHotspotPerCategory = new HashMap<>();
    private Map<String, Long> lowSecurityHotspotPerCategory = new HashMap<>();
    private Map<String, Long> priorities = new HashMap<>();
    private List<SonarQubeHotspotsPerCategory> sonarQubeHotspotsPerCategoriesByPriority = new ArrayList<>();
    private Map<String, List<SonarQubeHotspotsPerCategory>> sonarQubeHotspotsPerCategoriesByPriorityMap = new LinkedHashMap<>();

    public Map<String, Long> getCategories() {
        return categories;
    }

    public void setCategories(Map<String, Long> categories) {
        this.categories = categories;
    }

    public void setHighHotspotsPerCategoryList(List<SonarQubeHotspotsPerCategory> highHotspotsPerCategoryList) {
        this.highHotspotsPerCategoryList = highHotspotsPerCategoryList;
    }

    public void setMediumHotspotsPerCategoryList(List<SonarQubeHotspotsPerCategory> mediumHotspotsPerCategoryList) {
        this.mediumHotspotsPerCategoryList = mediumHotspotsPerCategoryList;
    }

    public void setLowHotspotsPerCategoryList(List<SonarQubeHotspotsPerCategory> lowHotspotsPerCategoryList) {
        this.lowHotspotsPerCategoryList = lowHotspotsPerCategoryList;
    }

    public void setHighSecurityHotspotPerCategory(Map<String, Long> highSecurityHotspotPerCategory) {
        this.highSecurityHotspotPerCategory = highSecurityHotspotPerCategory;
    }

    public void setMediumSecurityHotspotPerCategory(Map<String, Long> mediumSecurityHotspotPerCategory) {
        this.mediumSecurityHotspotPerCategory = mediumSecurityHotspotPerCategory;
    }

    public void setLowSecurityHotspotPerCategory(Map<String, Long> lowSecurityHotspotPerCategory) {
        this.lowSecurityHotspotPerCategory = lowSecurityHotspotPerCategory;
    }

    public void setPriorities(Map<String, Long> priorities) {
        this.priorities = priorities;
    }

    public List<SonarQubeHotspotsPerCategory> getSonarQubeHotspotsPerCategoriesByPriority() {
        return sonarQubeHotspotsPerCategoriesByPriority;
    }

    public void setSonarQubeHotspotsPerCategoriesByPriority(List<SonarQubeHotspotsPerCategory> sonarQubeHotspotsPerCategoriesByPriority) {
        this.sonarQubeHotspotsPerCategoriesByPriority = sonarQubeHotspotsPerCategoriesByPriority;
    }

    /**
     * The hotspots grouped by category key, the categories in priority order (HIGH first). Each
     * value lists the category's hotspots. Callers read the keys either as category strings or as
     * plain objects, so the key type is left to the caller; the keys are the category strings.
     *
     * @param <K> key type the caller reads the category keys as
     * @return hotspots per category
     */
    @SuppressWarnings("unchecked")
    public <K> Map<K, List<SonarQubeHotspotsPerCategory>> getSonarQubeHotspotsPerCategoriesByPriorityMap() {
        return (Map<K, List<SonarQubeHotspotsPerCategory>>) (Map<?, ?>) sonarQubeHotspotsPerCategoriesByPriorityMap;
    }

    public void setSonarQubeHotspotsPerCategoriesByPriorityMap(Map<String, List<SonarQubeHotspotsPerCategory>> sonarQubeHotspotsPerCategoriesByPriorityMap) {
        this.sonarQubeHotspotsPerCategoriesByPriorityMap = sonarQubeHotspotsPerCategoriesByPriorityMap;
    }
}
