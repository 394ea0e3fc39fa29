package unnamed;

/** No widgets: neither the server nor the built-in list gave any (a network error). */
public final class WidgetListEmpty extends WidgetListState {
}
