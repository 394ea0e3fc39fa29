package unnamed;

/** File names of the 3D wallpaper store in the app's external files dir. */
public final class StorePaths {
    /** The store's cache folder, which its clear button empties. */
    public static final String cacheFileName = "wallpaper_3d_cache";

    private StorePaths() {
    }
}
