package unnamed;

import android.graphics.Path;

import androidx.core.graphics.PathParser;

/**
 * The outline of an icon shape, as SVG path data in a 100 by 100 box. Two providers are equal
 * when their path data is.
 */
public abstract class ShapeProvider {
    private Path path;

    public abstract String getPathData();

    /** A new copy of the outline, so callers may transform it. */
    public Path getPath() {
        if (path == null) {
            path = PathParser.createPathFromPathData(getPathData());
        }
        return new Path(path);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ShapeProvider && getPathData().equals(((ShapeProvider) other).getPathData());
    }

    @Override
    public int hashCode() {
        return getPathData().hashCode();
    }
}
