// Stand-in for the ad library's constants holder (ad machinery, not rebuilt). Its callers only read
// these fields into unused locals, which loads the class; the values mean nothing here.
package unnamed;

public final class AdsConstants {
    public static int state;
    public static int logLevel;
    public static int DEFAULT;
    public static int INIT_FLAG;
}
