// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.security.model.asvs;

import java.util.ArrayList;
import java.util.List;

/**
 * One ASVS section: its title, rating, counts of passed (ok) and failed requirements and the
 * requirements themselves.
 */
public class ASVSSection {
    private String title;
    private String rating;
    private int totalOkRequirement;
    private int totalFailRequirement;
    private List<ASVSRequirement> asvsRequirementList = new ArrayList<>();

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getRating() {
        return rating;
    }

    public void setRating(String rating) {
        this.rating = rating;
    }

    public int getTotalOkRequirement() {
        return totalOkRequirement;
    }

    public void setTotalOkRequirement(int totalOkRequirement) {
        this.totalOkRequirement = totalOkRequirement;
    }

    public int getTotalFailRequirement() {
        return totalFailRequirement;
    }

    public void setTotalFailRequirement(int totalFailRequirement) {
        this.totalFailRequirement = totalFailRequirement;
    }

    public List<ASVSRequirement> getAsvsRequirementList() {
        return asvsRequirementList;
    }

    public void setAsvsRequirementList(List<ASVSRequirement> asvsRequirementList) {
        this.asvsRequirementList = asvsRequirementList;
    }
}
