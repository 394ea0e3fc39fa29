package unnamed;

import com.welrovan.lib.theme.widget.model.WidgetEntry;

/** One cell of the widget tab's grid. */
public final class WidgetItem {
    public final WidgetEntry entry;

    public WidgetItem(WidgetEntry entry) {
        this.entry = entry;
    }
}
