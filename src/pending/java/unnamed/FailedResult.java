/*
 * A failure result carrying a message; equality, hashing and the text form Failed(message=...)
 * depend only on that message, which must be non-null or equals and hashCode throw
 * NullPointerException.
 */
package unnamed;

public final class FailedResult extends ResultBase {

    public final String message;

    public FailedResult(String str) {
        this.message = str;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof FailedResult) && this.message.equals(((FailedResult) obj).message));
    }

    @Override
    public final int hashCode() {
        return this.message.hashCode();
    }

    @Override
    public final String toString() {
        return "Failed(message=" + this.message + ')';
    }
}
