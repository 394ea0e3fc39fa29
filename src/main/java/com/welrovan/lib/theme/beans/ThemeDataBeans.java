/*
 * Serializable data of one store theme, passed whole between screens. Every field must stay
 * serializable so it can be put in an Intent extra.
 */
package com.welrovan.lib.theme.beans;

import java.io.Serializable;
import java.util.ArrayList;

/** One theme of the store lists; passed between screens as the "theme_data" extra. */
public class ThemeDataBeans implements Serializable {
    public String mThemeName;
    public int mThemeId;
    public String mThemePackageName;
    public String mImgFilePath;
    public String mImgUrl;
    public String mImgZipUrl;
    /**
     * Both preview lists start empty, so they are never null unless a field is set to null.
     */
    public ArrayList<String> mThemePreview = new ArrayList<>();
    public ArrayList<String> mThemePreview9_19 = new ArrayList<>();
    public String mPreviewDrawableName;
    public String launcherTag;
    public int mPosition;
    public int mNewHotType;
    public int version;
    public long mThemeFileLastModified;
    public boolean primeFlag;
    public boolean mIsZipTheme;
    public boolean mIsApply;
    public boolean mIsIconPack;
    public boolean mIsSearchMore;
    public boolean internalTheme9_19;
}
