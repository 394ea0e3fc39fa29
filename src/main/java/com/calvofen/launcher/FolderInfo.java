package com.calvofen.launcher;

import android.content.ContentValues;
import android.content.Context;

import com.midelor.prefs.PrefHelper;

import com.midelor.ItemInfo;

import java.util.ArrayList;

/**
 * A folder on the home screen and the shortcuts in it. Listeners (the open folder, its icon) hear
 * of every change.
 */
public class FolderInfo extends ItemInfo {

    public final ArrayList<ShortcutInfo> contents = new ArrayList<>();
    public boolean opened;
    /** How the folder shows on the home screen: 0, 1, 2 and 4 are expanded grid styles, -1 the plain icon. */
    public int expandStyle = -1;
    private final ArrayList<FolderListener> listeners = new ArrayList<>();

    public FolderInfo() {
        itemType = ITEM_TYPE_FOLDER;
    }

    @Override
    public void onAddToDatabase(ContentValues values) {
        super.onAddToDatabase(values);
        values.put("expandStyle", expandStyle);
    }

    /**
     * Stores the name of the background chosen for the expanded folder, where FolderExpandLayout
     * reads it ("folder_bg_" + id in folder_expand_pref). Written from its callers (Workspace$FolderBgClickListener,
     * FolderExpandLayout.updatePreview).
     */
    public static void setFolderExpandBg(Context context, FolderInfo info, String name) {
        PrefHelper.getInstance(context).putString("folder_expand_pref", "folder_bg_" + info.id, name);
    }

    public void add(ShortcutInfo item, boolean animate) {
        contents.add(item);
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onAdd(item, contents.size() - 1);
        }
        itemsChanged(animate);
    }

    public void remove(ShortcutInfo item) {
        remove(item, false);
    }

    public void remove(ShortcutInfo item, boolean animate) {
        contents.remove(item);
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onRemove(item);
        }
        itemsChanged(animate);
    }

    public void setTitle(CharSequence title) {
        this.title = title;
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onTitleChanged(title);
        }
    }

    public void itemsChanged(boolean animate) {
        for (int i = 0; i < listeners.size(); i++) {
            listeners.get(i).onItemsChanged(animate);
        }
    }

    public void addListener(FolderListener listener) {
        listeners.add(listener);
    }

    public void removeListener(FolderListener listener) {
        listeners.remove(listener);
    }

    public interface FolderListener {
        void onAdd(ShortcutInfo item, int rank);

        void onRemove(ShortcutInfo item);

        void onTitleChanged(CharSequence title);

        void onItemsChanged(boolean animate);
    }
}
