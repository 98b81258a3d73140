// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.model;

/**
 * Kinds of SonarQube component a report can be about. The constant name is used in message keys
 * (e.g. "common.report.project.name.label.PORTFOLIO").
 */
public enum SonarQubeQualifier {
    PROJECT,
    APPLICATION,
    PORTFOLIO
}
