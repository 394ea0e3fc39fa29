/*
 * Keeps a list of app entries that stays unique by component name and user: add skips an entry
 * that find already matches, and removePackage takes out every entry of one package for one user.
 */
package com.calvofen.launcher;

import android.content.ComponentName;

import com.midelor.AppInfo;
import com.midelor.compat.UserHandleCompat;

import java.util.ArrayList;

/**
 * The installed apps the model knows of, one entry per launchable activity and user.
 */
public class AllAppsList {

    public final ArrayList<AppInfo> data = new ArrayList<>();

    public void add(AppInfo info) {
        if (find(info.componentName, info.user) == null) {
            data.add(info);
        }
    }

    public void clear() {
        data.clear();
    }

    public AppInfo find(ComponentName componentName, UserHandleCompat user) {
        for (AppInfo info : data) {
            if (info.componentName.equals(componentName) && info.user.equals(user)) {
                return info;
            }
        }
        return null;
    }

    /**
     * Removes and returns the apps of the package.
     */
    public ArrayList<AppInfo> removePackage(String packageName, UserHandleCompat user) {
        ArrayList<AppInfo> removed = new ArrayList<>();
        // Walks backwards so that removing at index i does not shift entries still to be visited;
        // the returned list is therefore in the reverse of their order in data.
        for (int i = data.size() - 1; i >= 0; i--) {
            AppInfo info = data.get(i);
            if (info.componentName.getPackageName().equals(packageName) && info.user.equals(user)) {
                removed.add(data.remove(i));
            }
        }
        return removed;
    }
}
