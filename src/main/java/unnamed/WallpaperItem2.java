package unnamed;

/** A suggested wallpaper: its name and preview url (written from LoadSuggestionsRunnable). */
public final class WallpaperItem2 {
    public final String name;
    public final String url;

    public WallpaperItem2(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
