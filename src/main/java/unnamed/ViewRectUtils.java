/*
 * Maps a rectangle from a descendant view's own coordinates into those of an ancestor ViewGroup.
 * transformMatrixToAncestor climbs the parent chain recursively to build one Matrix.
 * mapRectToAncestor then pushes the rectangle through that matrix and rounds to integers, reusing
 * per-thread Matrix and RectF objects.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

public abstract class ViewRectUtils {
    /**
     * Per-thread scratch objects, so callers on different threads never share a Matrix or RectF.
     */
    public static final ThreadLocal matrixCache = new ThreadLocal();
    public static final ThreadLocal rectFCache = new ThreadLocal();

    public static void getDescendantRect(ViewGroup parent, View descendant, Rect out) {
        out.set(0, 0, descendant.getWidth(), descendant.getHeight());
        mapRectToAncestor(parent, descendant, out);
    }

    public static void transformMatrixToAncestor(ViewParent parent, View descendant, Matrix matrix) {
        ViewParent parentOfView = descendant.getParent();
        if (parentOfView instanceof View) {
            View vp = (View) parentOfView;
            // Stops at the ancestor, so its own scroll is not subtracted, but every view in
            // between has its scroll removed.
            if (parentOfView != parent) {
                transformMatrixToAncestor(parent, vp, matrix);
                matrix.preTranslate(-vp.getScrollX(), -vp.getScrollY());
            }
        }
        matrix.preTranslate(descendant.getLeft(), descendant.getTop());
        Matrix descendantMatrix = descendant.getMatrix();
        if (!descendantMatrix.isIdentity()) {
            matrix.preConcat(descendantMatrix);
        }
    }

    public static void mapRectToAncestor(ViewGroup parent, View descendant, Rect rect) {
        ThreadLocal threadLocal = matrixCache;
        Matrix matrix = (Matrix) threadLocal.get();
        if (matrix == null) {
            matrix = new Matrix();
            threadLocal.set(matrix);
        } else {
            matrix.reset();
        }
        transformMatrixToAncestor(parent, descendant, matrix);
        ThreadLocal threadLocal2 = rectFCache;
        RectF rectF = (RectF) threadLocal2.get();
        if (rectF == null) {
            rectF = new RectF();
            threadLocal2.set(rectF);
        }
        rectF.set(rect);
        matrix.mapRect(rectF);
        // Adding 0.5 and then casting rounds positive values to nearest: left 10.6 becomes 11.1,
        // which casts to 11.
        rect.set((int) ((rectF.left + 0.5f) + 0.0f), (int) ((rectF.top + 0.5f) + 0.0f), (int) ((rectF.right + 0.5f) + 0.0f), (int) ((rectF.bottom + 0.5f) + 0.0f));
    }
}
