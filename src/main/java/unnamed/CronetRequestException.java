/*
 * Concrete Cronet exception that passes a message and cause straight to its superclass.
 */
package unnamed;

import org.chromium.net.CronetException;

public final class CronetRequestException extends CronetException {
    public CronetRequestException(String message, Throwable cause) {
        super(message, cause);
    }
}
