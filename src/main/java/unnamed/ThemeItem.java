package unnamed;

/** A suggested theme: its name and preview url (LoadSuggestionsRunnable). */
public final class ThemeItem {
    public final String name;
    public final String url;

    public ThemeItem(String name, String url) {
        this.name = name;
        this.url = url;
    }
}
