package unnamed;

import android.graphics.RectF;

import java.util.List;

/** Shapes that petals gather on, and their bounds. Written from EffectRenderer and the particle kinds that call it (the body is not in the first commit). */
public final class ShapeRegion {
    public List shapes;
    public RectF bounds;
}
