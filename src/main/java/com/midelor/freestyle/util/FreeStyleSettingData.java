/*
 * Stores free-style settings in the free_style_share_pre shared preferences, each key being a
 * setting id followed by a fixed suffix. A config string goes under id + free_style_config and a
 * slot list under id + free_style_apps_select. loadSelectedApps reads back what saveSelectedApps
 * wrote only when both receive the same number.
 */
package com.midelor.freestyle.util;

import android.content.Context;
import android.text.TextUtils;

import com.midelor.compat.ComponentKey;

import java.util.ArrayList;
import java.util.Iterator;

public class FreeStyleSettingData {

    /**
     * The 26 ids 101 to 126; the grid templates report entries of this array as their setting ids.
     */
    public static final int[] settingIds = new int[]{101, 102, 103, 104, 105, 106, 107, 108, 109, 110, 111, 112, 113, 114, 115, 116, 117, 118, 119, 120, 121, 122, 123, 124, 125, 126};


    public static void saveConfig(Context context, int settingId, String config) {
        // Written with apply, which returns before the write reaches disk.
        context.getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).edit().putString(settingId + "free_style_config", config).apply();
    }

    public static void saveSelectedApps(Context context, int settingIndex, ArrayList selectedApps) {
        // Builds position;flattenedKey; for each non-null entry, e.g. slot 3 becomes 3; then its
        // flattened key and ;.
        StringBuilder stringBuilder = new StringBuilder();
        selectedApps.size();
        Iterator it = selectedApps.iterator();
        while (it.hasNext()) {
            FreeStyleAppInfo freeStyleAppInfo = (FreeStyleAppInfo) it.next();
            if (freeStyleAppInfo != null) {
                stringBuilder.append(freeStyleAppInfo.position);
                stringBuilder.append(";");
                stringBuilder.append(freeStyleAppInfo.componentKey.flattenToString(context));
                stringBuilder.append(";");
            }
        }
        // Written with commit, which finishes the write before returning.
        context.getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).edit().putString(settingIndex + "free_style_apps_select", stringBuilder.toString()).commit();
    }

    public static ArrayList loadSelectedApps(int settingId, Context context) {
        ArrayList arrayList = new ArrayList();
        // Missing or empty data yields an empty list.
        String stringWithKey = context.getSharedPreferences("free_style_share_pre", Context.MODE_MULTI_PROCESS).getString(settingId + "free_style_apps_select", "");
        if (TextUtils.isEmpty(stringWithKey)) {
            arrayList.toString();
            return arrayList;
        }
        // Stored as alternating "position;componentKey;" pairs
        String[] split = stringWithKey.split(";");
        // split drops the trailing empty field, so two saved entries give four parts; an odd part
        // count yields an empty list.
        if (split.length % 2 == 0 && split.length >= 2) {
            for (int i = 0; i < split.length; i += 2) {
                // Integer.parseInt throws on a non-numeric position, and the exception leaves this
                // method.
                arrayList.add(new FreeStyleAppInfo(Integer.parseInt(split[i]), new ComponentKey(context, split[i + 1])));
            }
        }
        return arrayList;
    }
}
