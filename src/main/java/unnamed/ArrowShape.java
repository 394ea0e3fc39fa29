package unnamed;

import android.graphics.Path;
import android.graphics.drawable.shapes.PathShape;
import android.graphics.drawable.shapes.Shape;

/** The triangle under or over a QuickAction popup, pointing at its anchor. */
public final class ArrowShape {
    private ArrowShape() {
    }

    /** A width x height triangle whose tip points down (popup above the anchor) or up. */
    public static Shape create(float width, float height, boolean pointDown) {
        Path path = new Path();
        if (pointDown) {
            path.moveTo(0, 0);
            path.lineTo(width, 0);
            path.lineTo(width / 2, height);
        } else {
            path.moveTo(0, height);
            path.lineTo(width / 2, 0);
            path.lineTo(width, height);
        }
        path.close();
        return new PathShape(path, width, height);
    }
}
