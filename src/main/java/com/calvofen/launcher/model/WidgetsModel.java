/*
 * Turns a mixed list of widget providers and shortcut activities into package rows for the widgets
 * tab. setWidgetsAndShortcuts drops items that do not fit the grid or that belong to protected
 * packages, and groups the rest by package name. It then sorts the packages by app name and sorts
 * each package's items by name. The row order in mPackageItemInfos is the index that
 * getPackageItemInfo and getSortedWidgets take, and mWidgetsList holds each row's items, keyed by
 * those same PackageItemInfo objects. A rebuild clears both structures in place, so a clone taken
 * earlier keeps the old rows.
 */
package com.calvofen.launcher.model;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ResolveInfo;

import com.calvofen.launcher.InvariantDeviceProfile;
import com.calvofen.launcher.LauncherAppState;
import com.calvofen.launcher.LauncherAppWidgetProviderInfo;
import com.calvofen.launcher.ProtectedComponentsHelper;
import com.calvofen.launcher.compat.AppWidgetManagerCompat;
import com.midelor.IconCache;
import com.midelor.ItemInfo;
import com.midelor.compat.AlphabeticIndexCompat;
import com.midelor.compat.UserHandleCompat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

import unnamed.AppNameComparator;

/**
 * Represents the list of rows on the widgets' tab.
 */
public final class WidgetsModel {

    private Context mContext;
    /**
     * Created on the first rebuild that adds a package row, then reused to compute each row's
     * section name.
     */
    private AlphabeticIndexCompat mIndexer;

    /**
     * Package rows in display order after sorting; an index into this list is the row index that
     * every accessor takes.
     */
    private ArrayList<PackageItemInfo> mPackageItemInfos = new ArrayList<>();

    /**
     * Maps each row to its items and is looked up with the same instances held in
     * mPackageItemInfos.
     */
    private HashMap<PackageItemInfo, ArrayList<Object>> mWidgetsList = new HashMap<>();
    /**
     * The unfiltered list last passed to setWidgetsAndShortcuts, kept as the same reference, so it
     * still contains the items that were left out of the rows.
     */
    private ArrayList<Object> mRawList = new ArrayList<>();

    private final AppWidgetManagerCompat mAppWidgetMgr;
    private final WidgetsAndShortcutNameComparator mWidgetAndShortcutNameComparator;
    private final Comparator<ItemInfo> mAppNameComparator;

    /**
     * Taken from the app state on the first rebuild that creates a row, then reused.
     */
    private IconCache mIconCache;

    public WidgetsModel(Context context) {
        mContext = context;
        mAppWidgetMgr = AppWidgetManagerCompat.getInstance(context);
        mWidgetAndShortcutNameComparator = new WidgetsAndShortcutNameComparator(context);
        mAppNameComparator = new AppNameComparator(context).getAppInfoComparator();
    }

    // clone is actually shallow
    private WidgetsModel(WidgetsModel cloneFrom) {
        mAppWidgetMgr = cloneFrom.mAppWidgetMgr;
        mWidgetAndShortcutNameComparator = cloneFrom.mWidgetAndShortcutNameComparator;
        mAppNameComparator = cloneFrom.mAppNameComparator;
        mIconCache = cloneFrom.mIconCache;

        // The list and map are new containers, so when one model clears its own containers during
        // a rebuild, the other model's rows stay intact; the PackageItemInfo objects and the
        // per-package item lists inside them are still shared.
        mPackageItemInfos = (ArrayList<PackageItemInfo>) cloneFrom.mPackageItemInfos.clone();
        mWidgetsList = (HashMap<PackageItemInfo, ArrayList<Object>>) cloneFrom.mWidgetsList.clone();

        if (cloneFrom.mRawList != null) {
            mRawList = (ArrayList<Object>) cloneFrom.mRawList.clone();
        }
    }

    /**
     * @return a shallow copy of this model.
     */
    public final WidgetsModel clone() {
        return new WidgetsModel(this);
    }

    /**
     * Returns the package item at the given index, or null if the index is out of range
     */
    public final PackageItemInfo getPackageItemInfo(int index) {
        if (index >= mPackageItemInfos.size() || index < 0) {
            return null;
        }
        return mPackageItemInfos.get(index);
    }

    public final int getPackageSize() {
        return (mPackageItemInfos == null) ? 0 : mPackageItemInfos.size();
    }

    public final ArrayList<Object> getRawList() {
        return this.mRawList;
    }

    /**
     * Returns an {@link ArrayList} of all the widgets and shortcuts for the given package
     */
    public final List<Object> getSortedWidgets(int index) {
        // Unlike getPackageItemInfo, there is no bounds check here: an index outside the rows
        // throws from ArrayList.get. The returned list is the model's own list, sorted by the last
        // rebuild.
        PackageItemInfo packageItemInfo = mPackageItemInfos.get(index);
        return mWidgetsList.get(packageItemInfo);
    }

    /**
     * Updates the internal data structure
     */
    public final void setWidgetsAndShortcuts(LauncherAppState app, ArrayList<Object> rawWidgetsShortcuts) {
        LauncherAppState.isDogfoodBuild();
        // The caller's list is stored as-is rather than copied.
        mRawList = rawWidgetsShortcuts;

        // Local to this rebuild, it links a package name to its row so that later items from the
        // same package join that row.
        HashMap<String, PackageItemInfo> packageItemsMap = new HashMap<>();

        mWidgetsList.clear();
        mPackageItemInfos.clear();
        // The comparator's state is reset before the new items are sorted with it.
        mWidgetAndShortcutNameComparator.reset();

        Context context = mContext;
        InvariantDeviceProfile idp = LauncherAppState.getInstance(context).getInvariantDeviceProfile();

        for (Object o : rawWidgetsShortcuts) {
            ComponentName componentName = null;
            String packageName = "";
            UserHandleCompat user = null;
            if (o instanceof LauncherAppWidgetProviderInfo) {
                LauncherAppWidgetProviderInfo info = (LauncherAppWidgetProviderInfo) o;
                // The smaller of the default and minimum span decides whether the widget fits.
                // With spanX 4, minSpanX 2 and 4 grid columns, 2 ≤ 4 keeps it; a widget whose
                // smaller span is 5 on a 4-column grid is dropped.
                int spanX = Math.min(info.spanX, info.minSpanX);
                int spanY = Math.min(info.spanY, info.minSpanY);
                if (spanX > idp.numColumns || spanY > idp.numRows) {
                    continue;
                }
                componentName = info.provider;
                packageName = componentName.getPackageName();
                user = mAppWidgetMgr.getUser(info);
            } else if (o instanceof ResolveInfo) {
                ResolveInfo info = (ResolveInfo) o;
                componentName = new ComponentName(info.activityInfo.packageName,
                        info.activityInfo.name);
                packageName = info.activityInfo.packageName;
                user = UserHandleCompat.myUserHandle();
            } else {
                o.getClass().toString();
            }
            // Objects of any other type leave the component null and are dropped here.
            if (componentName == null || user == null) {
                continue;
            }

            // Add the item into the package item map.
            PackageItemInfo packageItemInfo = packageItemsMap.get(packageName);

            // For a package not seen yet, packageItemInfo is null and the map never holds a null
            // key, so this gives null and the new-row path below runs.
            ArrayList<Object> widgetsShortcutsList = mWidgetsList.get(packageItemInfo);

            if (widgetsShortcutsList != null) {
                // A row only exists for a package that passed the protection check, so items join
                // it unless isProtectedPackage returns true for the package.
                if (packageItemInfo == null || !ProtectedComponentsHelper.isProtectedPackage(packageName)) {
                    widgetsShortcutsList.add(o);
                }
                continue;
            }

            PackageItemInfo pInfo = new PackageItemInfo();
            pInfo.packageName = packageName;

            // A protected package is never recorded in packageItemsMap, so each later item from it
            // also reaches this check and is skipped.
            if (ProtectedComponentsHelper.isProtectedPackage(packageName)) {
                // Skip adding widgets for protected components.
                continue;
            } else {
                widgetsShortcutsList = new ArrayList<>();
                widgetsShortcutsList.add(o);
            }

            if (mIconCache == null) {
                mIconCache = app.getIconCache();
            }
            // The row uses the user of the first item seen for its package.
            mIconCache.applyIconToPackageItem(packageName, user, true, pInfo);

            if (mIndexer == null) {
                mIndexer = new AlphabeticIndexCompat(context);
            }
            pInfo.titleSectionName = mIndexer.computeSectionName(pInfo.title);

            mWidgetsList.put(pInfo, widgetsShortcutsList);
            packageItemsMap.put(packageName, pInfo);
            mPackageItemInfos.add(pInfo);
        }
        // Rows are sorted only after all items are grouped, so the row at a given index can change
        // with each rebuild.
        Collections.sort(mPackageItemInfos, mAppNameComparator);

        // Sort within each map entry
        for (PackageItemInfo infoList : mPackageItemInfos) {
            Collections.sort(mWidgetsList.get(infoList), mWidgetAndShortcutNameComparator);
        }
    }
}
