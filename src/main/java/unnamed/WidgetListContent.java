package unnamed;

import java.util.List;

/** The widget list to show (WidgetItems) and the version of the server list it came from. */
public final class WidgetListContent extends WidgetListState {
    public final List items;
    public final String version;

    public WidgetListContent(List items, String version) {
        this.items = items;
        this.version = version;
    }
}
