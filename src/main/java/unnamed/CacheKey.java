package unnamed;

import android.content.res.Resources;

import java.util.Objects;

/** Keys cached colour state lists by the resources and theme they were resolved with. */
public final class CacheKey {
    public final Resources resources;
    public final Resources.Theme theme;

    public CacheKey(Resources resources, Resources.Theme theme) {
        this.resources = resources;
        this.theme = theme;
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof CacheKey && resources.equals(((CacheKey) o).resources) && Objects.equals(theme, ((CacheKey) o).theme);
    }

    @Override
    public int hashCode() {
        return Objects.hash(resources, theme);
    }
}
