// Stand-in for the ad manager's lost app-config task (merged class, kind 1, run before the ad
// list is parsed): does no ad work and loads no ad.
package unnamed;

import android.content.Context;

public final class AppConfigTask implements Runnable {
    public AppConfigTask(Context context, int kind) {
    }

    @Override
    public void run() {
    }
}
