/*
 * Orders ResolveInfo entries by their loaded labels using the default-locale Collator, so sorting
 * follows that locale's alphabetical rules rather than raw char order.
 */
package unnamed;

import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;

import java.text.Collator;
import java.util.Comparator;

public final class LabelComparator implements Comparator {
    public final PackageManager packageManager;
    public final Collator collator;

    public LabelComparator(PackageManager packageManager) {
        this.packageManager = packageManager;
        this.collator = Collator.getInstance();
    }

    @Override
    public final int compare(Object left, Object right) {
        ResolveInfo leftInfo = (ResolveInfo) left;
        ResolveInfo rightInfo = (ResolveInfo) right;
        PackageManager packageManager = this.packageManager;
        // Labels are loaded from the package manager on every comparison, and an argument that is
        // not a ResolveInfo throws ClassCastException.
        return this.collator.compare(leftInfo.loadLabel(packageManager), rightInfo.loadLabel(packageManager));
    }
}
