package com.midelor;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;

import com.midelor.compat.UserHandleCompat;

/**
 * One item of the home screen or the app list: where it sits (container, screen, cell, span) and
 * what it shows. Positions stay -1 until the item is placed; id stays -1 until it is stored.
 */
public class ItemInfo {

    public static final int ITEM_TYPE_APPLICATION = 0;
    public static final int ITEM_TYPE_SHORTCUT = 1;
    public static final int ITEM_TYPE_FOLDER = 2;
    public static final int ITEM_TYPE_APPWIDGET = 4;

    /** Container of the items on a workspace page. */
    public static final long CONTAINER_DESKTOP = -100L;
    /** Container of the items in the dock. */
    public static final long CONTAINER_HOTSEAT = -101L;

    public long id = -1;
    public int itemType;
    public long container = -1;
    public long screenId = -1;
    public int cellX = -1;
    public int cellY = -1;
    public int spanX = 1;
    public int spanY = 1;
    public int rank;
    public CharSequence title;
    public CharSequence contentDescription;
    public UserHandleCompat user;

    public ItemInfo() {
        user = UserHandleCompat.myUserHandle();
    }

    /**
     * The intent a click starts; null for items that start nothing themselves.
     */
    public Intent getIntent() {
        return null;
    }

    public ComponentName getTargetComponent() {
        Intent intent = getIntent();
        return intent == null ? null : intent.getComponent();
    }

    /**
     * IconCache hands over the cached icon and label here; subclasses that draw an icon keep it.
     */
    public void getIconAndTitle(Bitmap icon, String title, boolean usingLowResIcon, String contentDescription) {
        this.title = title;
        this.contentDescription = contentDescription;
    }

    /**
     * Writes the type and position columns of a favorites row.
     */
    public void onAddToDatabase(ContentValues values) {
        values.put("itemType", itemType);
        values.put("container", container);
        values.put("screen", screenId);
        values.put("cellX", cellX);
        values.put("cellY", cellY);
        values.put("spanX", spanX);
        values.put("spanY", spanY);
        values.put("rank", rank);
        values.put("title", title == null ? null : title.toString());
    }

    @Override
    public String toString() {
        return getClass().getSimpleName() + "(id=" + id + " type=" + itemType + " container=" + container
                + " screen=" + screenId + " cell(" + cellX + "," + cellY + ") span(" + spanX + "," + spanY
                + ") rank=" + rank + " title=" + title + ")";
    }
}
