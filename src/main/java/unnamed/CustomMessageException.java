/*
 * Checked exception that only carries a caller-supplied message.
 */
package unnamed;

public class CustomMessageException extends Exception {
    public CustomMessageException(String message) {
        super(message);
    }
}
