/*
 * Singleton holding one constant ValueKind, fixed to STANDARD.
 */
package unnamed;

public final class Defaults {

    public static final Defaults INSTANCE = new Defaults();

    public static final ValueKind kind = ValueKind.STANDARD;
}
