/*
 * Static factory that creates a SliceMetrics for a given context and slice URI.
 */
package unnamed;

import android.app.slice.SliceMetrics;
import android.content.Context;
import android.net.Uri;

public abstract class SliceMetricsFactory {
    public static SliceMetrics create(Context context, Uri uri) {
        return new SliceMetrics(context, uri);
    }
}
