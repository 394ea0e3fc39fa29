/*
 * Holds a shape as a start point, a closed flag and a list of curves; the three-argument
 * constructor copies the given list into its own ArrayList, so later changes to the caller's list
 * don't reach it.
 */
package unnamed;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public final class ShapeData {
	public final ArrayList curves;
	public PointF startPoint;
	public boolean closed;

	public ShapeData() {
		this.curves = new ArrayList<>();
	}

	public ShapeData(PointF initialPoint, boolean closed, List curves) {
		this.startPoint = initialPoint;
		this.closed = closed;
		this.curves = new ArrayList<>(curves);
	}

	@Override
	public final String toString() {
		return "ShapeData{"
				+ "numCurves=" + curves.size()
				+ "closed=" + closed
				+ '}';
	}
}
