/*
 * Gson object constructor that never builds an instance: every call to construct throws a
 * JsonIOException carrying the stored message, so the error surfaces only when construction is
 * requested.
 */
package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

public final class ThrowingConstructor implements ObjectConstructor {
    public final int kind;
    public final String message;

    public ThrowingConstructor(String message, int kind) {
        this.kind = kind;
        this.message = message;
    }

    @Override
    public final Object construct() {
        // All four branches throw the same exception, so kind changes which branch runs but not
        // the outcome.
        switch (this.kind) {
            case 0:
                throw new JsonIOException(this.message);
            case 1:
                throw new JsonIOException(this.message);
            case 2:
                throw new JsonIOException(this.message);
            default:
                throw new JsonIOException(this.message);
        }
    }
}
