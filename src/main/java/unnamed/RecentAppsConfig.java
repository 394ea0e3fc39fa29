package unnamed;

import java.util.ArrayList;

/** The recent-apps suggestion config as last loaded: the loaded entries and the items shown. */
public final class RecentAppsConfig {
    public static final ArrayList sourceItems = new ArrayList();
    public static final ArrayList<RecentAppItem> items = new ArrayList<>();
}
