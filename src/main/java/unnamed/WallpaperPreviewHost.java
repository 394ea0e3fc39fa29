package unnamed;

/** The surface a ParallaxRenderer draws into: a preview view or a wallpaper engine. */
public interface WallpaperPreviewHost {
    void requestRender();

    /** Told whether the renderer has layers to show. */
    void onStateChanged(boolean hasContent);
}
