/*
 * Builds the flat list of items the all-apps grid adapter shows, starting from a map of apps keyed
 * by component and user. setApps fills that map and calls updateApps, which filters by icon hue
 * when the drawer is in colour sort mode, sorts the apps, groups them by section name and orders
 * the groups. updateApps then calls updateAdapterItems, which turns the ordered apps, the pinned
 * and suggested keys or the search results into header, app, divider and empty items. That second
 * pass also merges sections through the pluggable merge rule, assigns scroll rows from the column
 * count, spaces the fast-scroll sections evenly and notifies the adapter. The derived lists are
 * cleared and rebuilt on each pass, so columnCount, the key lists and searchResults must be set
 * before a rebuild for it to use them.
 */
package com.midelor.allapps;

import android.content.Context;

import com.midelor.AppInfo;
import com.midelor.AppsCustomizePagedView;
import com.midelor.DeviceProfileManager;
import com.midelor.LauncherCallbacks;
import com.midelor.ad.DrawerAdHelper;
import com.midelor.compat.AlphabeticIndexCompat;
import unnamed.AppNameComparator;
import com.midelor.settings.SettingsProvider;
import com.midelor.compat.ComponentKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;

import unnamed.Logger;
import unnamed.LoggerHolder;

public class AlphabeticalAppsList {

    /**
     * Supplies two orderings: userComparator sorts the apps, and stringComparator orders the
     * section names.
     */
    public final AppNameComparator nameComparator;
    public final ArrayList<AppInfo> allApps = new ArrayList<>();
    /**
     * Every lookup by key resolves here; nothing in this class removes entries, and setApps only
     * adds or replaces them.
     */
    public final HashMap<ComponentKey, AppInfo> appsByKey = new HashMap<>();
    /**
     * Apps in the same order as their app items, including pinned and suggested ones. An empty
     * list while a search is set means the search found nothing.
     */
    public final ArrayList<AppInfo> adapterApps = new ArrayList<>();
    /**
     * Apps dropped by the hue filter in the last updateApps, kept so they can be removed from
     * allApps in one call.
     */
    public final ArrayList<AppInfo> filteredOut = new ArrayList<>();
    public final ArrayList<AdapterItem> adapterItems = new ArrayList<>();
    /**
     * Shrinks when sections merge, while fastScrollSections keeps one entry for each section as it
     * was first built.
     */
    public final ArrayList<SectionInfo> sections = new ArrayList<>();
    public final ArrayList<AppInfo> pendingApps = new ArrayList<>();
    public final ArrayList<AlphabeticalAppsList.FastScrollSectionInfo> fastScrollSections = new ArrayList<>();
    public AllAppsGridAdapter adapter;
    /**
     * When zero, both the section merge and the scroll-row pass are skipped.
     */
    public int columnCount;
    public int rowCount;
    /**
     * Null means no search is active; a non-null empty list is a search with no matches.
     */
    public ArrayList<ComponentKey> searchResults;
    public final ArrayList<ComponentKey> suggestedKeys = new ArrayList<>();
    public final ArrayList<AppInfo> extraApps = new ArrayList<>();
    public final ArrayList<AppInfo> pinnedApps = new ArrayList<>();
    public final ArrayList<ComponentKey> pinnedKeys = new ArrayList<>();
    public MergeAlgorithm mergeAlgorithm;
    public final AlphabeticIndexCompat indexer;
    public final HashMap<CharSequence, String> sectionNameCache = new HashMap<>();
    public final Context context;
    public boolean enabled = true;
    /**
     * Read only in the vertical drawer with sort mode 3. Modes 1 to 5 keep one hue band, 6 and 7
     * keep one exact hue value, and any other mode keeps every app.
     */
    public int filterMode = 0;

    /**
     * Gates both the pinned row and the suggested row.
     */
    public boolean suggestionsEnabled = false;

    public AlphabeticalAppsList(Context context) {
        this.context = context;
        indexer = new AlphabeticIndexCompat(context);
        nameComparator = new AppNameComparator(context);
    }

    /**
     * Returns true even for an empty result list, so the adapter leaves the plain listing as soon
     * as a search is set.
     */
    public final boolean hasSearchResults() {
        return searchResults != null;
    }

    public final boolean showsNoResults() {
        return (searchResults != null) && adapterApps.isEmpty();
    }

    public final void updateApps() {
        AppNameComparator appNameComparator = nameComparator;
        allApps.clear();
        filteredOut.clear();
        allApps.addAll(appsByKey.values());
        // In colour sort mode each branch collects the apps outside the chosen band. For example,
        // an app with iconHue 40 stays under mode 2 (36 to 56) but is dropped under mode 1, which
        // keeps only hues below 36.
        if (!AllAppsContainerView.horizontalDrawer && SettingsProvider.getDrawerSortMode(context) == 3) {
            // Collect the apps outside the selected filter range, then drop them
            if (filterMode == 7) {
                for (AppInfo info : allApps) {
                    if (info instanceof AppInfo) {
                        if (info.iconHue != 600) filteredOut.add(info);
                    } else {
                        filteredOut.add(info);
                    }
                }
            } else if (filterMode == 1) {
                for (AppInfo info : allApps) {
                    if (info instanceof AppInfo) {
                        if (info.iconHue >= 36) filteredOut.add(info);
                    } else {
                        filteredOut.add(info);
                    }
                }
            } else if (filterMode == 2) {
                for (AppInfo info : allApps) {
                    if (info instanceof AppInfo) {
                        if (!(info.iconHue < 57 && info.iconHue >= 36)) filteredOut.add(info);
                    } else {
                        filteredOut.add(info);
                    }
                }
            } else if (filterMode == 3) {
                for (AppInfo info : allApps) {
                    if (info instanceof AppInfo) {
                        if (!(info.iconHue < 175 && info.iconHue >= 57)) filteredOut.add(info);
                    } else {
                        filteredOut.add(info);
                    }
                }
            } else if (filterMode == 4) {
                for (AppInfo info : allApps) {
                    if (info instanceof AppInfo) {
                        if (!(info.iconHue < 230 && info.iconHue >= 175)) filteredOut.add(info);
                    } else {
                        filteredOut.add(info);
                    }
                }
            } else if (filterMode == 5) {
                for (AppInfo info : allApps) {
                    if (info instanceof AppInfo) {
                        if (!(info.iconHue < 300 && info.iconHue >= 230)) filteredOut.add(info);
                    } else {
                        filteredOut.add(info);
                    }
                }
            } else if (filterMode == 6) {
                for (AppInfo info : allApps) {
                    if (info instanceof AppInfo) {
                        if (info.iconHue != 601) filteredOut.add(info);
                    } else {
                        filteredOut.add(info);
                    }
                }
            }
            allApps.removeAll(filteredOut);
        }

        allApps.size();
        try {
            // If the comparator throws, the exception is swallowed and the list keeps the
            // iteration order of the map's values.
            Collections.sort(this.allApps, appNameComparator.userComparator);
        } catch (Exception ignored) {
        }

        boolean isCNLocale = context.getResources().getConfiguration().locale.equals(Locale.SIMPLIFIED_CHINESE);

        // Buckets are ordered by section name through the string comparator, and each bucket keeps
        // the sorted order its apps arrive in.
        TreeMap<String, ArrayList<AppInfo>> sectionMap = new TreeMap<>(appNameComparator.stringComparator);
        for (AppInfo info : allApps) {
            // The cache is keyed by title, so apps that share a label compute their section name
            // once across all rebuilds.
            String sectionName = sectionNameCache.get(info.title);
            if (sectionName == null) {
                sectionName = indexer.computeSectionName(info.title);
                sectionNameCache.put(info.title, sectionName);
            }

            ArrayList<AppInfo> sectionApps = sectionMap.get(sectionName);

            if (sectionApps == null) {
                sectionApps = new ArrayList<>();
                sectionMap.put(sectionName, sectionApps);
            }
            sectionApps.add(info);
        }

        List<AppInfo> allAppsList = new ArrayList<>(allApps.size());
        // The "#" bucket is placed first whatever the comparator says. Buckets "#", "A" and "B"
        // come out as "#", then A and B in comparator order.
        ArrayList<AppInfo> appInfos = sectionMap.get("#");
        if (appInfos != null && appInfos.size() > 0) {
            allAppsList.addAll(appInfos);
        }
        for (Map.Entry<String, ArrayList<AppInfo>> appMap : sectionMap.entrySet()) {
            if (!appMap.getKey().equals("#")) {
                allAppsList.addAll(appMap.getValue());
            }
        }
        // The floating menu's launch-count and install-time orders (sort modes 1 and 2) replace the
        // letter order in the list too, as in the horizontal drawer's pages.
        int sortMode = SettingsProvider.getDrawerSortMode(context);
        // This re-sort comes after grouping. updateAdapterItems starts a new section whenever the
        // name changes, so this order can give many short sections: names A, B, A yield three
        // headers.
        if (!AllAppsContainerView.horizontalDrawer && (sortMode == 1 || sortMode == 2)) {
            Collections.sort(allAppsList, AppsCustomizePagedView.getComparator(AppsCustomizePagedView.sortModeOf(sortMode), context));
        }
        allApps.clear();
        allApps.addAll(allAppsList);
        updateAdapterItems();
    }

    public final void updateAdapterItems() {
        int position = 0;
        SectionInfo lastSectionInfo = null;
        AlphabeticalAppsList.FastScrollSectionInfo lastFastScrollSectionInfo = null;
        // Each derived list is cleared here, so every call builds the whole item list again from
        // allApps or the search results.
        adapterApps.clear();
        fastScrollSections.clear();
        adapterItems.clear();
        sections.clear();
        pinnedApps.clear();

        ArrayList<ComponentKey> pinnedKeys = this.pinnedKeys;
        // Pinned apps show only outside a search and with suggestions on. Keys that no longer map
        // to an app are skipped.
        if (pinnedKeys != null && !pinnedKeys.isEmpty()
                && !hasSearchResults() && suggestionsEnabled) {
            for (ComponentKey key : pinnedKeys) {
                AppInfo appInfo = appsByKey.get(key);
                if (appInfo != null) {
                    pinnedApps.add(appInfo);
                }
            }
            if (!pinnedApps.isEmpty()) {
                // The pinned row gets a header whose fast-scroll name is empty. The suggested apps
                // below join this same section.
                lastSectionInfo = new SectionInfo();
                lastFastScrollSectionInfo = new FastScrollSectionInfo("", lastSectionInfo);
                AdapterItem sectionItem = new AdapterItem();
                sectionItem.viewType = AdapterItem.VIEW_TYPE_SECTION;
                sectionItem.position = position;
                sectionItem.section = lastSectionInfo;
                lastSectionInfo.headerItem = sectionItem;
                sections.add(lastSectionInfo);
                fastScrollSections.add(lastFastScrollSectionInfo);
                adapterItems.add(sectionItem);
                position++;
                for (AppInfo appInfo : pinnedApps) {
                    // The post-increment gives each app its index within the section and bumps the
                    // section's count at the same time.
                    AdapterItem appItem = AdapterItem.create(position++, lastSectionInfo, "", lastSectionInfo.itemCount++, appInfo);
                    appItem.viewType = AdapterItem.VIEW_TYPE_APP_PINNED;
                    if (lastSectionInfo.firstItem == null) {
                        lastSectionInfo.firstItem = appItem;
                        lastFastScrollSectionInfo.firstItem = appItem;
                    }
                    adapterItems.add(appItem);
                    adapterApps.add(appInfo);
                }
            }
        }

        extraApps.clear();
        if (suggestedKeys != null && !hasSearchResults()) {
            int spaceCount = pinnedKeys.size();
            // Counts the pinned and suggested keys, not the apps they resolve to, so stale keys
            // can still open this block.
            int spaceSize = suggestedKeys.size() + spaceCount;
            if (spaceSize > 0 && suggestionsEnabled) {
                int adCount = 0;
                ArrayList<AppInfo> adApps = null;
                // Ad apps are fetched only when the context is LauncherCallbacks and reports that
                // the paid APK is not installed.
                if (context instanceof LauncherCallbacks && !((LauncherCallbacks) context).isInstallPaidApk()) {
                    adApps = new ArrayList<>(DrawerAdHelper.getSuggestApps(context));
                    adCount = adApps.size();
                }
                boolean landscape = DeviceProfileManager.getDeviceProfile(context).isLandscape;
                String prefKey = landscape
                        ? "ui_drawer_landscape_grid_columns"
                        : "ui_drawer_portrait_grid_columns";
                int defaultValue = landscape ? 5 : 4;
                int maxSuggestedRows =
                        SettingsProvider.getTrebuchetPrefs(context)
                                .getInt(prefKey, defaultValue);
                // The grid column setting bounds the suggestions. In portrait with the default of
                // 4, that is 4 * 2 = 8; with 1 ad and 2 pinned apps, 5 suggested apps fit. A zero
                // or negative cap adds none.
                int maxSuggestedCount = maxSuggestedRows * 2 - adCount - pinnedApps.size();
                for (ComponentKey key : suggestedKeys) {
                    AppInfo appInfo = appsByKey.get(key);
                    if (appInfo != null && extraApps.size() < maxSuggestedCount) {
                        extraApps.add(appInfo);
                    }
                }
                if (adApps != null) {
                    // Ad apps are appended after the cap is checked, so they are never limited by
                    // it.
                    extraApps.addAll(adApps);
                }

                if (!extraApps.isEmpty()) {
                    // A header is made only when there was no pinned row; otherwise the
                    // suggestions continue the pinned section.
                    if (lastSectionInfo == null) {
                        lastSectionInfo = new SectionInfo();
                        lastFastScrollSectionInfo = new FastScrollSectionInfo("", lastSectionInfo);
                        AdapterItem sectionItem = new AdapterItem();
                        sectionItem.viewType = AdapterItem.VIEW_TYPE_SECTION;
                        sectionItem.position = position;
                        sectionItem.section = lastSectionInfo;
                        lastSectionInfo.headerItem = sectionItem;
                        sections.add(lastSectionInfo);
                        fastScrollSections.add(lastFastScrollSectionInfo);
                        adapterItems.add(sectionItem);
                        position++;
                    }
                    for (AppInfo appInfo : extraApps) {
                        AdapterItem appItem = AdapterItem.create(position++, lastSectionInfo, "", lastSectionInfo.itemCount++, appInfo);
                        appItem.viewType = AdapterItem.VIEW_TYPE_APP_SUGGESTED;
                        if (lastSectionInfo.firstItem == null) {
                            lastSectionInfo.firstItem = appItem;
                            lastFastScrollSectionInfo.firstItem = appItem;
                        }
                        adapterItems.add(appItem);
                        adapterApps.add(appInfo);
                    }
                }
            }
        }

        String lastSectionName = null;
        // Search results are resolved in their own order, and keys missing from the map are
        // skipped.
        ArrayList<AppInfo> apps = searchResults == null ? allApps : new ArrayList<>();
        if (searchResults != null) {
            for (ComponentKey key : searchResults) {
                AppInfo appInfo = appsByKey.get(key);
                if (appInfo != null) {
                    apps.add(appInfo);
                }
            }
        }

        for (AppInfo appInfo : apps) {
            String sectionName = sectionNameCache.get(appInfo.title);
            if (sectionName == null) {
                sectionName = indexer.computeSectionName(appInfo.title);
                sectionNameCache.put(appInfo.title, sectionName);
            }
            Logger logger = LoggerHolder.logger;
            logger.tag("AlphabeticalAppsList");
            logger.log("updateAdapterItems: title=%s sectionName=%s", appInfo.title, sectionName);

            // A new section starts whenever the name differs from the previous app's.
            // lastSectionName is still null after the pinned and suggested block, so the first
            // listed app always opens its own section.
            if (lastSectionInfo == null || !sectionName.equals(lastSectionName)) {
                lastSectionName = sectionName;
                lastSectionInfo = new SectionInfo();
                lastFastScrollSectionInfo = new FastScrollSectionInfo(sectionName, lastSectionInfo);
                sections.add(lastSectionInfo);
                fastScrollSections.add(lastFastScrollSectionInfo);

                // During a search, sections are still recorded for fast scrolling, but no header
                // items are added.
                if (!hasSearchResults()) {
                    AdapterItem sectionItem = new AdapterItem();
                    sectionItem.viewType = AdapterItem.VIEW_TYPE_SECTION;
                    sectionItem.position = position;
                    sectionItem.section = lastSectionInfo;
                    lastSectionInfo.headerItem = sectionItem;
                    adapterItems.add(sectionItem);
                    position++;
                }
            }

            AdapterItem appItem = AdapterItem.create(position++, lastSectionInfo, sectionName, lastSectionInfo.itemCount++, appInfo);
            if (lastSectionInfo.firstItem == null) {
                lastSectionInfo.firstItem = appItem;
                lastFastScrollSectionInfo.firstItem = appItem;
            }
            adapterItems.add(appItem);
            adapterApps.add(appInfo);
        }

        // A search always ends with one extra item: the empty-search item when nothing matched, or
        // else a divider.
        if (hasSearchResults()) {
            if (showsNoResults()) {
                AdapterItem emptySearchItem = new AdapterItem();
                emptySearchItem.viewType = AdapterItem.VIEW_TYPE_EMPTY_SEARCH;
                emptySearchItem.position = position;
                adapterItems.add(emptySearchItem);
            } else {
                AdapterItem searchDividerItem = new AdapterItem();
                searchDividerItem.viewType = AdapterItem.VIEW_TYPE_SEARCH_DIVIDER;
                searchDividerItem.position = position;
                adapterItems.add(searchDividerItem);
            }
        }

        // Each section absorbs the following ones while the merge rule allows it.
        // rowAwareItemCount is the merged group's running size, and numMerges starts at 1.
        if (mergeAlgorithm != null && columnCount != 0 && !hasSearchResults()) {
            for (int i = 0; i < sections.size() - 1; i++) {
                int rowAwareItemCount = sections.get(i).itemCount;
                int numMerges = 1;
                while (i < sections.size() - 1 &&
                        mergeAlgorithm.canMerge(sections.get(i), sections.get(i + 1), rowAwareItemCount, columnCount, numMerges)) {
                    SectionInfo section = sections.remove(i + 1);
                    // The absorbed header is removed first, so the index computed next lands on
                    // the absorbed section's first app.
                    adapterItems.remove(section.headerItem);
                    // Example: section A has a header at index 0 and apps at 1 to 3, and section B
                    // has a header at 4 and apps at 5 and 6. Once B's header is removed, start = 1
                    // + 3 = 4 and end = 6. B's apps become A's items 3 and 4, and the positions
                    // from index 4 on drop by one, from 5 and 6 to 4 and 5.
                    int start = adapterItems.indexOf(sections.get(i).firstItem) + sections.get(i).itemCount;
                    int end = start + section.itemCount;

                    for (int j = start; j < end; j++) {
                        AdapterItem item = adapterItems.get(j);
                        item.section = sections.get(i);
                        item.positionInSection += sections.get(i).itemCount;
                    }
                    sections.get(i).itemCount += section.itemCount;
                    int removeItemIndex = adapterItems.indexOf(section.firstItem);
                    for (int k = removeItemIndex; k < adapterItems.size(); k++) {
                        adapterItems.get(k).position--;
                    }
                    rowAwareItemCount += section.itemCount;
                    numMerges++;
                }
            }
        }
        if (columnCount != 0) {
            // Rows are counted per section. A header resets the column counter, and an app starts
            // a new row at each multiple of columnCount. With 4 columns, a section of 6 apps fills
            // rows 0 and 1, and the next section starts row 2. Non-app items keep row 0.
            position = -1;
            int pos = 0;
            for (AdapterItem item : adapterItems) {
                item.scrollRow = 0;
                if (item.viewType == AdapterItem.VIEW_TYPE_SECTION) {
                    pos = 0;
                } else if (item.viewType == AdapterItem.VIEW_TYPE_APP_ICON
                        || item.viewType == AdapterItem.VIEW_TYPE_APP_SUGGESTED
                        || item.viewType == AdapterItem.VIEW_TYPE_APP_PINNED) {
                    if (pos % columnCount == 0) {
                        position++;
                    }
                    item.scrollRow = position;
                    pos++;
                }
            }
            position++;
            // The last row index plus one.
            rowCount = position;

            // Fast-scroll sections are spaced evenly over the range 0 to 1; four sections sit at
            // 0, 0.25, 0.5 and 0.75.
            float heightPerItem = 1f / fastScrollSections.size();
            float offset = 0f;
            for (FastScrollSectionInfo section : fastScrollSections) {
                AlphabeticalAppsList.AdapterItem item = section.firstItem;
                if (item.viewType == AdapterItem.VIEW_TYPE_APP_ICON
                        || item.viewType == AdapterItem.VIEW_TYPE_APP_SUGGESTED
                        || item.viewType == AdapterItem.VIEW_TYPE_APP_PINNED) {
                    section.position = offset;
                    offset += heightPerItem;
                } else {
                    section.position = 0f;
                }
            }
        }

        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Entries with the same component and user replace earlier ones, and apps absent from the list
     * stay in the map.
     */
    public final void setApps(List<AppInfo> apps) {
        for (AppInfo appInfo : apps) {
            ComponentKey componentKey = new ComponentKey(appInfo.componentName, appInfo.user);
            appsByKey.put(componentKey, appInfo);
        }
        updateApps();
    }

    /**
     * Asked for each pair of neighbouring sections with the merged group's item count, the column
     * count and the number of merges so far.
     */
    public interface MergeAlgorithm {
        boolean canMerge(SectionInfo section, SectionInfo withSection, int itemCount, int columnCount, int numMerges);
    }

    /**
     * One row entry for the grid adapter. positionInSection stays -1 for items that are not apps.
     */
    public static class AdapterItem {

        public static final int VIEW_TYPE_SECTION = 0;
        public static final int VIEW_TYPE_APP_ICON = 1;
        public static final int VIEW_TYPE_APP_SUGGESTED = 2;
        public static final int VIEW_TYPE_APP_PINNED = 8;
        public static final int VIEW_TYPE_EMPTY_SEARCH = 3;
        public static final int VIEW_TYPE_SEARCH_DIVIDER = 4;
        public int viewType;
        public int position;
        public String sectionName = null;
        public int positionInSection = -1;
        public int scrollRow;
        public AppInfo appInfo = null;
        public SectionInfo section;

        /**
         * Every item made here starts as a plain app icon; the pinned and suggested rows then
         * change the type.
         */
        public static AdapterItem create(int pos, SectionInfo section, String sectionName, int posInSection, AppInfo appInfo) {
            AdapterItem item = new AdapterItem();
            item.viewType = VIEW_TYPE_APP_ICON;
            item.position = pos;
            item.section = section;
            item.sectionName = sectionName;
            item.positionInSection = posInSection;
            item.appInfo = appInfo;
            return item;
        }
    }

    /**
     * headerItem stays null for sections built during a search.
     */
    public static class SectionInfo {

        public AdapterItem headerItem;
        public AdapterItem firstItem;
        public int itemCount;
    }

    /**
     * position is the section's fraction of the fast-scroll track, set in updateAdapterItems.
     */
    public static class FastScrollSectionInfo {

        public AdapterItem firstItem;
        public final String sectionName;
        public final SectionInfo sectionInfo;
        public float position;

        public FastScrollSectionInfo(String sectionName, SectionInfo section) {
            this.sectionName = sectionName;
            sectionInfo = section;
        }
    }
}
