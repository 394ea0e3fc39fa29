package unnamed;

/**
 * Merged listener holder; kind 21 is ColorSelectedActivity's palette listener, whose click
 * (DispatchingClickListener2 kind 2) reads activity. Written from its callers: the first commit has
 * no such file.
 */
public final class WallpaperRepository {
    public final int kind;
    public final Object activity;

    public WallpaperRepository(int kind, Object activity) {
        this.kind = kind;
        this.activity = activity;
    }
}
