/*
 * Animates a custom attribute with several values. setup fits one curve through keyframes keyed by
 * percentage, covering every value component. applyToView samples that curve at a position and
 * writes the values to the view. setPoint always throws.
 */
package unnamed;

import android.util.SparseArray;
import android.view.View;

import java.lang.reflect.Array;

public final class CurveAttribute extends CurveSet {
	public float[] values;
	public SparseArray keyframes;

	@Override
	public final void setPoint(float f, int i) {
		throw new RuntimeException("call of custom attribute setPoint");
	}

	@Override
	public final void applyToView(View view, float f) {
		// Needs setup to have run first, since it reuses values and the fitted curve.
		curveFit.interpolate(f, values);
		ValueSource valueSource = (ValueSource) keyframes.valueAt(0);
		AdHelpers.applyValues(valueSource, view, values);
	}

	@Override
	public final void setup(int i) {
		SparseArray sparseArray = keyframes;
		int size = sparseArray.size();
		// The value count comes from the first keyframe, and values is sized to match.
		int c = ((ValueSource) sparseArray.valueAt(0)).valueCount();
		double[] dArr = new double[size];
		values = new float[c];
		double[][] dArr2 = (double[][]) Array.newInstance((Class<?>) Double.TYPE, size, c);
		for (int i2 = 0; i2 < size; i2++) {
			int keyAt = sparseArray.keyAt(i2);
			ValueSource valueSource = (ValueSource) sparseArray.valueAt(i2);
			// keys are percentages of the curve
			dArr[i2] = keyAt * 0.01d;
			valueSource.fillValues(values);
			for (int i3 = 0; i3 < values.length; i3++) {
				dArr2[i2][i3] = values[i3];
			}
		}
		curveFit = Brush.create(i, dArr, dArr2);
	}
}
