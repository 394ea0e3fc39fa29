/*
 * Holds a refresh task queued on a widget host view. cancel() clears the scheduled flag and
 * removes the queued task, so hostView must be set whenever task is.
 */
package unnamed;

import com.weather.widget.LauncherLOWidgetHostView;

public final class WidgetUpdateState {
    public LauncherLOWidgetHostView hostView;
    public boolean scheduled;
    public WidgetRefreshTask task;

    public final void cancel() {
        this.scheduled = false;
        if (this.task != null) {
            this.hostView.removeCallbacks(this.task);
            this.task = null;
        }
    }
}
