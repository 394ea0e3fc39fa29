/*
 * Logs visibility for one slice URI through SliceMetrics: show reports it visible and hide reports
 * it hidden.
 */
package unnamed;

import android.app.slice.SliceMetrics;
import android.content.Context;
import android.net.Uri;

public final class SliceLogger extends SliceViewModel {
    public final SliceMetrics metrics;

    public SliceLogger(Context context, Uri uri) {
        this.metrics = SliceMetricsFactory.create(context, uri);
    }

    public final void show() {
        this.metrics.logVisible();
    }

    public final void hide() {
        this.metrics.logHidden();
    }
}
