// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.api;

/**
 * The security categories SonarQube files hotspots under, each with its key (as SonarQube returns
 * it) and its display name.
 */
public enum SonarQubeHotspotCategory {
    BUFFER_OVERFLOW("buffer-overflow", "Buffer Overflow"),
    SQL_INJECTION("sql-injection", "SQL Injection"),
    RCE("rce", "Code Injection (RCE)"),
    OBJECT_INJECTION("object-injection", "Object Injection"),
    COMMAND_INJECTION("command-injection", "Command Injection"),
    PATH_TRAVERSAL_INJECTION("path-traversal-injection", "Path Traversal Injection"),
    LDAP_INJECTION("ldap-injection", "LDAP Injection"),
    XPATH_INJECTION("xpath-injection", "XPath Injection"),
    LOG_INJECTION("log-injection", "Log Injection"),
    XXE("xxe", "XML External Entity (XXE)"),
    XSS("xss", "Cross-Site Scripting (XSS)"),
    DOS("dos", "Denial of Service (DoS)"),
    SSRF("ssrf", "Server-Side Request Forgery (SSRF)"),
    CSRF("csrf", "Cross-Site Request Forgery (CSRF)"),
    HTTP_RESPONSE_SPLITTING("http-response-splitting", "HTTP Response Splitting"),
    OPEN_REDIRECT("open-redirect", "Open Redirect"),
    WEAK_CRYPTOGRAPHY("weak-cryptography", "Weak Cryptography"),
    AUTH("auth", "Authentication"),
    INSECURE_CONF("insecure-conf", "Insecure Configuration"),
    FILE_MANIPULATION("file-manipulation", "File Manipulation"),
    ENCRYPT_DATA("encrypt-data", "Encryption of Sensitive Data"),
    TRACEABILITY("traceability", "Traceability"),
    PERMISSION("permission", "Permission"),
    OTHERS("others", "Others");

    private final String key;
    private final String label;

    SonarQubeHotspotCategory(String key, String label) {
        this.key = key;
        this.label = label;
    }

    /**
     * Display name of a hotspot category.
     *
     * @param categoryKey category key, e.g. "sql-injection"
     * @return its display name, e.g. "SQL Injection"; an unknown key is returned as it is
     */
    public static String getHotspotCategory(String categoryKey) {
        for (SonarQubeHotspotCategory category : values()) {
            if (category.key.equals(categoryKey)) {
                return category.label;
            }
        }
        return categoryKey;
    }
}
