// Stand-in for the outside library es.lornelio: a small working replacement written from this project's callers.
package es.lornelio.exceptions;

/**
 * Raised when a value asked for is not available in the SonarQube data, e.g. a measure that a
 * summary does not hold.
 */
public class SonarQubeException extends Exception {

    private static final long serialVersionUID = 1L;

    /**
     * @param message what was not available
     */
    public SonarQubeException(String message) {
        super(message);
    }
}
