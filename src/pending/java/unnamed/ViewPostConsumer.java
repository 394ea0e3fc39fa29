/*
 * Consumer that receives a SectionController and posts a SectionScrollRunnable, built from it and
 * the stored fragment and views, onto the fragment's scroll view. The work therefore runs later on
 * the UI thread rather than inside accept.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.function.Consumer;

public final class ViewPostConsumer implements Consumer {
    public final ThemePickerFragment host;
    public final View anchor;
    public final View target;
    public final ViewGroup container;

    public ViewPostConsumer(ThemePickerFragment h, View anchor, View target, ViewGroup container) {
        this.host = h;
        this.anchor = anchor;
        this.target = target;
        this.container = container;
    }

    @Override
    public final void accept(Object obj) {
        this.host.scrollView.post(new SectionScrollRunnable(this.host, this.anchor, (SectionController) obj, this.target, this.container));
    }
}
