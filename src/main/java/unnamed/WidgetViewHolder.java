/*
 * Binds a widget-entry row to its preview and icon views and forwards clicks on the whole item to
 * a supplied callback.
 */
package unnamed;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

import com.welrovan.lib.theme.widget.model.WidgetEntry;
import kotlin.jvm.functions.Function1;

/**
 * Holder for one widget entry. A click on the whole item view hands its widget to the listener.
 */
public final class WidgetViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {
    public final Function1 listener;
    public final AppCompatImageView preview;
    /**
     * Set by the binding code; while it is null, clicks on the item are ignored.
     */
    public WidgetEntry widget;
    public final ImageView icon;

    public WidgetViewHolder(View view, Function1 clickCallback) {
        super(view);
        clickCallback.getClass();
        this.listener = clickCallback;
        View findViewById = view.findViewById(2131364213);
        // Only the preview lookup is null-checked, so a layout without it fails here; the icon may
        // still be null.
        findViewById.getClass();
        this.preview = (AppCompatImageView) findViewById;
        this.icon = (ImageView) view.findViewById(2131363281);
        // Reads the widget at click time, so rebinding the holder needs no new listener.
        view.setOnClickListener(v -> {
            WidgetEntry widgetEntry = this.widget;
            if (widgetEntry != null) {
                this.listener.invoke(widgetEntry);
            }
        });
    }
}
