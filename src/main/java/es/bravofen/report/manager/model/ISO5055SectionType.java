/*
 * Four ISO5055 section kinds; values() and ordinal() follow this declaration order.
 */
package es.bravofen.report.manager.model;

public enum ISO5055SectionType {
    
    RELIABILITY,
    PERFORMANCE,
    SECURITY,
    MAINTAINABILITY;

    private ISO5055SectionType() {
    }

}
