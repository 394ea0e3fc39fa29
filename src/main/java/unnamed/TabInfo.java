package unnamed;

/** One page of the store's pager: the fragment class to create and the tag that names it. */
public final class TabInfo {
    public final Class fragmentClass;
    public final String tag;

    public TabInfo(Class fragmentClass, String tag) {
        this.fragmentClass = fragmentClass;
        this.tag = tag;
    }
}
