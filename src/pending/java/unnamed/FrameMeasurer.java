/*
 * A single method that turns a packed size, a ViewDirection and a DensityConverter into a
 * MeasureResult.
 */
package unnamed;

import androidx.compose.ui.layout.MeasureResult;

public interface FrameMeasurer {
    MeasureResult measure(long size, ViewDirection direction, DensityConverter scope);
}
