package com.calvofen.launcher.model;

import android.graphics.Bitmap;

import com.midelor.ItemInfo;

/**
 * A package as a group (e.g. the header of its widgets): its name, and the icon and label the
 * icon cache gives it.
 */
public class PackageItemInfo extends ItemInfo {
    public String packageName;
    public Bitmap iconBitmap;
    public boolean usingLowResIcon;
    /** The section of the fast scroller the title falls in. */
    public String titleSectionName;

    @Override
    public void getIconAndTitle(Bitmap icon, String title, boolean usingLowResIcon, String contentDescription) {
        super.getIconAndTitle(icon, title, usingLowResIcon, contentDescription);
        iconBitmap = icon;
        this.usingLowResIcon = usingLowResIcon;
    }
}
