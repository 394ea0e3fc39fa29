package unnamed;

import java.util.Locale;

/**
 * A square with rounded corners in a 100 by 100 box. Each corner is a ShapeCorner of radius and kind
 * (0 a circular arc, 3 a squircle curve); the bottom-right corner may differ from the other three.
 */
public final class PathShapeBuilder extends ShapeProvider {
    private final ShapeCorner corner;
    private final ShapeCorner bottomRight;
    private String pathData;

    /** defaults: the mask of the Kotlin arguments left at their defaults (unused). */
    public PathShapeBuilder(ShapeCorner corner, ShapeCorner bottomRight, int defaults) {
        this.corner = corner;
        this.bottomRight = bottomRight != null ? bottomRight : corner;
    }

    @Override
    public String getPathData() {
        if (pathData == null) {
            StringBuilder sb = new StringBuilder("M50 0");
            // Clockwise from the top edge: top-right, bottom-right, bottom-left, top-left corners,
            // each from the end of one edge to the start of the next.
            appendCorner(sb, corner, 100, 0, -1, 0, 0, 1);
            appendCorner(sb, bottomRight, 100, 100, 0, -1, -1, 0);
            appendCorner(sb, corner, 0, 100, 1, 0, 0, -1);
            appendCorner(sb, corner, 0, 0, 0, 1, 1, 0);
            pathData = sb.append("Z").toString();
        }
        return pathData;
    }

    private static void appendCorner(StringBuilder sb, ShapeCorner c, float cx, float cy, float ax, float ay, float bx, float by) {
        float r = c.radius;
        // Circle arcs put the control points 0.5523 r from the ends, squircles 0.8 r.
        float k = (c.kind == 3 ? 0.8f : 0.5523f) * r;
        sb.append(String.format(Locale.US, "L%.2f %.2fC%.2f %.2f %.2f %.2f %.2f %.2f",
                cx + ax * r, cy + ay * r,
                cx + ax * (r - k), cy + ay * (r - k),
                cx + bx * (r - k), cy + by * (r - k),
                cx + bx * r, cy + by * r));
    }
}
