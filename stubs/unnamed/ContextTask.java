// Stand-in for the drawer's cross-promotion ("our recents") ad-config load that DrawerAdHelper
// queues (kind 2; its body is not in the first commit): an ad service, not rebuilt here. It loads
// nothing, so RecentAppsConfig stays empty and the drawer suggests no promoted apps.
package unnamed;

import android.content.Context;

public final class ContextTask implements Runnable {
    public final Context context;
    public final int kind;

    public ContextTask(Context context, int kind) {
        this.context = context;
        this.kind = kind;
    }

    @Override
    public void run() {
    }
}
