package unnamed;

/**
 * Holds a listener kind and its activity; kind 21 is ColorSelectedActivity's palette listener,
 * whose click reads activity.
 */
public final class WallpaperRepository {
    public final int kind;
    public final Object activity;

    public WallpaperRepository(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }
}
