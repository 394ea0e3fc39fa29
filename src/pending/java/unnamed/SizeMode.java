/*
 * Exposes four shared SizeMode constants, each made by the same no-argument constructor.
 */
package unnamed;

public final class SizeMode extends ModeBase {

    public static final SizeMode FIRST = new SizeMode();
    public static final SizeMode SECOND = new SizeMode();
    public static final SizeMode THIRD = new SizeMode();
    public static final SizeMode FOURTH = new SizeMode();
}
