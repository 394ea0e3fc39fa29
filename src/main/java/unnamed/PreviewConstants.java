package unnamed;

/** Where a 3D wallpaper being previewed is downloaded to, in the app's external files dir. */
public final class PreviewConstants {
    public static final String PREVIEW_FILE_NAME = "wallpaper_3d_preview";
}
