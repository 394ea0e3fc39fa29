package unnamed;

import android.content.Context;

import com.midelor.AppInfo;

import java.text.Collator;
import java.util.Comparator;

/** Orders apps by their label, as the user's language sorts it. */
public final class AppNameComparator implements Comparator<AppInfo> {
    private final Collator collator = Collator.getInstance();

    public AppNameComparator(Context context) {
    }

    @Override
    public int compare(AppInfo a, AppInfo b) {
        return collator.compare(String.valueOf(a.title), String.valueOf(b.title));
    }
}
