package unnamed;

/** Which list a theme adapter shows. */
public enum ThemeType {
    INSTALLED, ONLINE, ICONPACK
}
