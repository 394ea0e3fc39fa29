/*
 * Exception type that carries only a message, passed unchanged to BaseException.
 */
package unnamed;

public class NamedException extends BaseException
{
    public NamedException(final String message) {
        super(message);
    }
}
