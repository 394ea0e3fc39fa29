package unnamed;

import android.graphics.Path;

/** Closes a path with two more corners. */
public final class TrianglePathHelper {
    public static void drawTriangle(Path path, float x1, float y1, float x2, float y2) {
        path.lineTo(x1, y1);
        path.lineTo(x2, y2);
        path.close();
    }
}
