package unnamed;

/**
 * The six theme colours a compose widget is given (ComposeWidgetLibWrapView builds it from the
 * active theme's palette).
 */
public final class ColorGroup {
    public final int surface;
    public final int onSurface;
    public final int primary;
    public final int onPrimary;
    public final int secondary;
    public final int secondary1;

    public ColorGroup(int surface, int onSurface, int primary, int onPrimary, int secondary, int secondary1) {
        this.surface = surface;
        this.onSurface = onSurface;
        this.primary = primary;
        this.onPrimary = onPrimary;
        this.secondary = secondary;
        this.secondary1 = secondary1;
    }
}
