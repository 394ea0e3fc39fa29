/*
 * Base for writing a matrix-transformed shape into a Path, with one reusable Matrix per instance.
 */
package unnamed;

import android.graphics.Matrix;
import android.graphics.Path;

public abstract class PathMatrixTransform {
    public final Matrix matrix = new Matrix();
    public abstract void transform(Matrix matrix, Path out);
}
