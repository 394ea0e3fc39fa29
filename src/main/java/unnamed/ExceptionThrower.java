package unnamed;

import java.util.NoSuchElementException;

/** Shared throw helpers: each throws at once and never returns. */
public final class ExceptionThrower {
    private ExceptionThrower() {
    }

    /** A required value or view is missing. */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    /** An iterator was advanced past its end. */
    public static void fail() {
        throw new NoSuchElementException();
    }

    public static void throwWithMessage(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNull(String message) {
        throw new NullPointerException(message);
    }

    public static void raise(String message) {
        throw new NullPointerException(message);
    }

    public static void noSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }
}
