package unnamed;

/** A suggested wallpaper: its name and preview url (LoadSuggestionsRunnable). */
public final class SuggestedWallpaper {
    public final String name;
    public final String url;

    public SuggestedWallpaper(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
