package unnamed;

import java.text.Collator;
import java.util.Comparator;

/**
 * Orders the cleaner's AppCacheInfo entries by application name, with the default-locale Collator.
 */
public final class AppInfoComparator implements Comparator {
    public final Collator collator = Collator.getInstance();

    @Override
    public final int compare(Object left, Object right) {
        return this.collator.compare(((AppCacheInfo) left).applicationName, ((AppCacheInfo) right).applicationName);
    }
}
