package unnamed;

/** One app of the recent-apps suggestion config: its label, icon address and icon cache key. */
public class RecentAppItem {
    public String title;
    public String iconUrl;
    public String iconKey;
    public String extraData;
}
