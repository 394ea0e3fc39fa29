package unnamed;

/** The widget list is being loaded. */
public final class WidgetListLoading extends WidgetListState {
    public static final WidgetListLoading INSTANCE = new WidgetListLoading();
}
