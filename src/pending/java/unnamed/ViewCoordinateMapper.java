/*
 * Fills an array with a view's global transform matrix, offset by the root view's window position
 * minus its screen position.
 */
package unnamed;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

public final class ViewCoordinateMapper implements GlobalMatrixMapper {
    public final Matrix matrix = new Matrix();
    public final int[] location = new int[2];

    @Override
    public void mapToGlobal(View view, float[] values) {
        // The matrix and location array are reused on every call, so calls must not overlap.
        Matrix matrix = this.matrix;
        matrix.reset();
        view.transformMatrixToGlobal(matrix);
        // Walk up to the root view
        ViewParent parent = view.getParent();
        while (parent instanceof View) {
            view = (View) parent;
            parent = view.getParent();
        }
        int[] location = this.location;
        view.getLocationOnScreen(location);
        int screenX = location[0];
        int screenY = location[1];
        view.getLocationInWindow(location);
        // Example: a root at screen (0, 100) and window (0, 0) adds a translation of (0, -100).
        matrix.postTranslate(location[0] - screenX, location[1] - screenY);
        MatrixConverter.copyToArray(matrix, values);
    }
}
