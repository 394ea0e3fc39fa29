package com.midelor.notify.badge.setting;

import java.util.ArrayList;

/**
 * The rows of the badge list: master switch, settings, then (if there are any) the recommended
 * header and the recommended apps, then the header of the other apps and those apps.
 */
public class BadgeAppsItemHelper {

    /** packageIndex is the row's view type; badgeCount the app's index in its own list. */
    public static class BadgeAppsItemInfo {
        public final int packageIndex;
        public final int badgeCount;

        public BadgeAppsItemInfo(int packageIndex, int badgeCount) {
            this.packageIndex = packageIndex;
            this.badgeCount = badgeCount;
        }
    }

    /** The recommended apps. */
    public final ArrayList apps;
    /** The other apps, sorted. */
    public final ArrayList selectedIds;
    /** One entry per row. */
    public final ArrayList ignoredIds = new ArrayList();

    public BadgeAppsItemHelper(ArrayList apps, ArrayList selectedIds, int master, int settings, int recommendedHeader,
                               int recommended, int commonHeader, int common) {
        this.apps = apps;
        this.selectedIds = selectedIds;
        ignoredIds.add(new BadgeAppsItemInfo(master, 0));
        ignoredIds.add(new BadgeAppsItemInfo(settings, 0));
        if (apps != null && !apps.isEmpty()) {
            ignoredIds.add(new BadgeAppsItemInfo(recommendedHeader, 0));
            for (int i = 0; i < apps.size(); i++) {
                ignoredIds.add(new BadgeAppsItemInfo(recommended, i));
            }
        }
        ignoredIds.add(new BadgeAppsItemInfo(commonHeader, 0));
        for (int i = 0; i < selectedIds.size(); i++) {
            ignoredIds.add(new BadgeAppsItemInfo(common, i));
        }
    }
}
