package unnamed;

/**
 * Each field holds keyOf applied to the number in its name. All values are computed once, when the
 * class loads.
 */
public abstract class KeyCodes {
    public static final long keyCode29 = PreconditionUtils.keyOf(29);
    public static final long keyCode31 = PreconditionUtils.keyOf(31);
    public static final long keyCode36 = PreconditionUtils.keyOf(36);
    public static final long keyCode50 = PreconditionUtils.keyOf(50);
    public static final long keyCode53 = PreconditionUtils.keyOf(53);
    public static final long keyCode52 = PreconditionUtils.keyOf(52);
    public static final long keyCode54 = PreconditionUtils.keyOf(54);
    public static final long keyCode73 = PreconditionUtils.keyOf(73);
    public static final long keyCode21 = PreconditionUtils.keyOf(21);
    public static final long keyCode22 = PreconditionUtils.keyOf(22);
    public static final long keyCode19 = PreconditionUtils.keyOf(19);
    public static final long keyCode20 = PreconditionUtils.keyOf(20);
    public static final long keyCode92 = PreconditionUtils.keyOf(92);
    public static final long keyCode93 = PreconditionUtils.keyOf(93);
    public static final long keyCode122 = PreconditionUtils.keyOf(122);
    public static final long keyCode123 = PreconditionUtils.keyOf(123);
    public static final long keyCode124 = PreconditionUtils.keyOf(124);
    public static final long keyCode66 = PreconditionUtils.keyOf(66);
    public static final long keyCode67 = PreconditionUtils.keyOf(67);
    public static final long keyCode112 = PreconditionUtils.keyOf(112);
    public static final long keyCode279 = PreconditionUtils.keyOf(279);
    public static final long keyCode277 = PreconditionUtils.keyOf(277);
    public static final long keyCode278 = PreconditionUtils.keyOf(278);
    public static final long keyCode61 = PreconditionUtils.keyOf(61);
}
