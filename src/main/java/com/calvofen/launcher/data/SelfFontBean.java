package com.calvofen.launcher.data;

/**
 * One entry of the font list: a font of a font app (or a system family when the package is null)
 * in one style.
 */
public class SelfFontBean {
    public final String mPackageName;
    /** The font app's name (the database groups its fonts by it). */
    public final String mPackagePath;
    public final String mFontPath;
    public final String mFontName;
    public final String mStyle;
    public final String mShowStr;

    public SelfFontBean(String packageName, String appName, String fontPath, String fontName, String style) {
        mPackageName = packageName;
        mPackagePath = appName;
        mFontPath = fontPath;
        mFontName = fontName;
        mStyle = style;
        mShowStr = (packageName == null ? fontName : appName + " " + fontName) + " (" + style + ")";
    }

    /**
     * The stored form that com.midelor.data.UserFonts and FontListPreference read:
     * "family;style;type;font;name;", the type "system" for a system family, e.g.
     * "DEFAULT;NORMAL;system;null;null;".
     */
    public String getSavePrefStr() {
        return mFontName + ";" + mStyle + ";" + mPackagePath + ";" + mPackageName + ";" + mFontPath + ";";
    }
}
