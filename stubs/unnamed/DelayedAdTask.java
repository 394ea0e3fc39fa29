// Stand-in for the ad manager's lost delayed ad-load task (merged class; kind 0 reloads an ad for
// an activity, kind 1 preloads one): loads no ad.
package unnamed;

import android.content.Context;

public final class DelayedAdTask implements Runnable {
    public DelayedAdTask(AdBean ad, Context context, int kind) {
    }

    @Override
    public void run() {
    }
}
