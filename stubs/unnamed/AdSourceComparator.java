// Stand-in for the ad manager's lost comparator (merged class, kind 0) that put the ads of the
// preferred network first: it keeps the config order (every pair compares equal), as no ad loads
// here anyway.
package unnamed;

import java.util.Comparator;

public final class AdSourceComparator implements Comparator<Object> {
    public AdSourceComparator(int kind, Object manager) {
    }

    @Override
    public int compare(Object first, Object second) {
        return 0;
    }
}
