package unnamed;

import android.content.Context;

import com.midelor.AppInfo;
import com.midelor.ItemInfo;

import java.text.Collator;
import java.util.Comparator;

/** Orders apps by their label, as the user's language sorts it. */
public final class AppNameComparator implements Comparator<AppInfo> {
    private final Collator collator = Collator.getInstance();
    /** Section names in the same language order as the labels. */
    public final Comparator<String> stringComparator = (a, b) -> collator.compare(a, b);
    /** Label order; apps with the same label keep the order of their component names. */
    public final Comparator<AppInfo> userComparator = (a, b) -> {
        int result = compare(a, b);
        return result != 0 || a.componentName == null || b.componentName == null
                ? result : a.componentName.compareTo(b.componentName);
    };

    public AppNameComparator(Context context) {
    }

    /** Label order for any item (WidgetsModel sorts its packages with it). */
    public Comparator<ItemInfo> getAppInfoComparator() {
        return (a, b) -> collator.compare(String.valueOf(a.title), String.valueOf(b.title));
    }

    @Override
    public int compare(AppInfo a, AppInfo b) {
        return collator.compare(String.valueOf(a.title), String.valueOf(b.title));
    }
}
