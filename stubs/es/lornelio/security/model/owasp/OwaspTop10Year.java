// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.security.model.owasp;

/**
 * The editions of the OWASP Top 10 a report can be built for.
 */
public enum OwaspTop10Year {
    YEAR_2017,
    YEAR_2021
}
