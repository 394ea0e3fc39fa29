package com.calvofen.launcher.model;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import com.calvofen.launcher.LauncherAppWidgetProviderInfo;

import java.text.Collator;
import java.util.Comparator;
import java.util.HashMap;

/**
 * Orders a package's widgets (LauncherAppWidgetProviderInfo) and shortcut activities (ResolveInfo)
 * by label, for WidgetsModel; labels are cached until reset.
 */
public class WidgetsAndShortcutNameComparator implements Comparator<Object> {
    private final PackageManager mPackageManager;
    private final HashMap<Object, String> mLabelCache = new HashMap<>();
    private final Collator mCollator = Collator.getInstance();

    public WidgetsAndShortcutNameComparator(Context context) {
        mPackageManager = context.getPackageManager();
    }

    public void reset() {
        mLabelCache.clear();
    }

    @Override
    public int compare(Object a, Object b) {
        return mCollator.compare(getLabel(a), getLabel(b));
    }

    private String getLabel(Object o) {
        String label = mLabelCache.get(o);
        if (label == null) {
            CharSequence text = o instanceof LauncherAppWidgetProviderInfo
                    ? ((LauncherAppWidgetProviderInfo) o).label : ((ResolveInfo) o).loadLabel(mPackageManager);
            label = text == null ? "" : text.toString().trim();
            mLabelCache.put(o, label);
        }
        return label;
    }
}
