package unnamed;

import android.graphics.RectF;

import java.util.List;

/** Shapes that petals gather on, and their bounds. */
public final class ShapeRegion {
    public List shapes;
    public RectF bounds;
}
