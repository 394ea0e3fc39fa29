// Stand-in for the ad manager's lost config tasks (merged class; kind 0 read the cached ad
// config, kind 4 downloaded it from the ad server): does no ad work, so no ad config is loaded
// and no ad loads.
package unnamed;

import android.content.Context;

public final class ConfigLoadTask implements Runnable {
    public ConfigLoadTask(Context context, int kind) {
    }

    @Override
    public void run() {
    }
}
