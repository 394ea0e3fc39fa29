package unnamed;

import androidx.compose.ui.input.key.Key_androidKt;

/**
 * Each field holds keyOf applied to the number in its name. All values are computed once, when the
 * class loads.
 */
public abstract class KeyCodes {
    public static final long keyCode29 = Key_androidKt.Key(29);
    public static final long keyCode31 = Key_androidKt.Key(31);
    public static final long keyCode36 = Key_androidKt.Key(36);
    public static final long keyCode50 = Key_androidKt.Key(50);
    public static final long keyCode53 = Key_androidKt.Key(53);
    public static final long keyCode52 = Key_androidKt.Key(52);
    public static final long keyCode54 = Key_androidKt.Key(54);
    public static final long keyCode73 = Key_androidKt.Key(73);
    public static final long keyCode21 = Key_androidKt.Key(21);
    public static final long keyCode22 = Key_androidKt.Key(22);
    public static final long keyCode19 = Key_androidKt.Key(19);
    public static final long keyCode20 = Key_androidKt.Key(20);
    public static final long keyCode92 = Key_androidKt.Key(92);
    public static final long keyCode93 = Key_androidKt.Key(93);
    public static final long keyCode122 = Key_androidKt.Key(122);
    public static final long keyCode123 = Key_androidKt.Key(123);
    public static final long keyCode124 = Key_androidKt.Key(124);
    public static final long keyCode66 = Key_androidKt.Key(66);
    public static final long keyCode67 = Key_androidKt.Key(67);
    public static final long keyCode112 = Key_androidKt.Key(112);
    public static final long keyCode279 = Key_androidKt.Key(279);
    public static final long keyCode277 = Key_androidKt.Key(277);
    public static final long keyCode278 = Key_androidKt.Key(278);
    public static final long keyCode61 = Key_androidKt.Key(61);
}
