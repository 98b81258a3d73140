// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.security.model.iso;

/**
 * The four ISO 5055 characteristics of a report.
 */
public class ISO5055Breakdown {
    private ISO5055Category reliabilityCategory;
    private ISO5055Category performanceCategory;
    private ISO5055Category securityCategory;
    private ISO5055Category maintainabilityCategory;

    public ISO5055Category getReliabilityCategory() {
        return reliabilityCategory;
    }

    public void setReliabilityCategory(ISO5055Category reliabilityCategory) {
        this.reliabilityCategory = reliabilityCategory;
    }

    public ISO5055Category getPerformanceCategory() {
        return performanceCategory;
    }

    public void setPerformanceCategory(ISO5055Category performanceCategory) {
        this.performanceCategory = performanceCategory;
    }

    public ISO5055Category getSecurityCategory() {
        return securityCategory;
    }

    public void setSecurityCategory(ISO5055Category securityCategory) {
        this.securityCategory = securityCategory;
    }

    public ISO5055Category getMaintainabilityCategory() {
        return maintainabilityCategory;
    }

    public void setMaintainabilityCategory(ISO5055Category maintainabilityCategory) {
        this.maintainabilityCategory = maintainabilityCategory;
    }
}
