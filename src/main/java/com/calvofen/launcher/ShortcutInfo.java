package com.calvofen.launcher;

import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Intent;
import android.graphics.Bitmap;

import com.midelor.AppInfo;
import com.midelor.IconCache;
import com.midelor.ItemInfo;

import java.io.ByteArrayOutputStream;

/**
 * An app icon placed on a workspace page, in the dock or in a folder. A click starts intent.
 */
public class ShortcutInfo extends ItemInfo {

    public Intent intent;
    public Bitmap mIcon;
    public ComponentName mComponentName;
    /** Set when mIcon was chosen by the user; the icon is then stored with the item. */
    public boolean customIcon;
    public int flags;
    public long firstInstallTime;
    /** Reasons the item is disabled, OR-ed together; 0 when it can be started. */
    public int isDisabled;
    /** Its app is on storage that went away. */
    public static final int FLAG_DISABLED_NOT_AVAILABLE = 1;
    /** Its app was suspended. */
    public static final int FLAG_DISABLED_SUSPENDED = 2;
    /** Restore/install state flags, see hasStatusFlag. */
    public int status;

    public ShortcutInfo() {
        itemType = ITEM_TYPE_APPLICATION;
    }

    public ShortcutInfo(AppInfo info) {
        this();
        title = info.title;
        contentDescription = info.contentDescription;
        intent = info.intent == null ? null : new Intent(info.intent);
        mComponentName = info.componentName;
        mIcon = info.iconBitmap;
        user = info.user;
        flags = info.flags;
        firstInstallTime = info.firstInstallTime;
    }

    @Override
    public Intent getIntent() {
        return intent;
    }

    @Override
    public ComponentName getTargetComponent() {
        ComponentName cn = super.getTargetComponent();
        return cn != null ? cn : mComponentName;
    }

    public boolean hasStatusFlag(int flag) {
        return (status & flag) != 0;
    }

    /**
     * The icon, loaded from the cache when it was not loaded yet.
     */
    public Bitmap getIcon(IconCache iconCache) {
        if (mIcon == null) {
            updateIcon(iconCache);
        }
        return mIcon;
    }

    public void setIcon(Bitmap icon) {
        mIcon = icon;
    }

    public void updateIcon(IconCache iconCache) {
        if (!customIcon) {
            mIcon = iconCache.getIntentIcon(intent, user);
        }
    }

    @Override
    public void getIconAndTitle(Bitmap icon, String title, boolean usingLowResIcon, String contentDescription) {
        super.getIconAndTitle(icon, title, usingLowResIcon, contentDescription);
        mIcon = icon;
    }

    @Override
    public void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put("intent", intent == null ? null : intent.toUri(0));
        values.put("customIcon", customIcon ? 1 : 0);
        if (customIcon && mIcon != null) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            mIcon.compress(Bitmap.CompressFormat.PNG, 100, out);
            values.put("icon", out.toByteArray());
        } else {
            values.putNull("icon");
        }
    }
}
