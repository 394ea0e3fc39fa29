package unnamed;

/** The widget tab's list state: WidgetListLoading, WidgetListContent or WidgetListEmpty. */
public abstract class WidgetListState {
}
