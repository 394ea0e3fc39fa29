/*
 * Abstract Compose MeasurePolicy that keeps one message and answers all four intrinsic min and max
 * width and height queries by throwing IllegalStateException with that message. Subclasses still
 * supply measure, and any parent that asks this layout for intrinsic sizes fails at that call.
 */
package unnamed;

import java.util.List;
import androidx.compose.ui.layout.MeasurePolicy;

// Intrinsic measurements are not supported; every query fails with the given message.
public abstract class UnsupportedOperationBase implements MeasurePolicy
{
    public final String message;

    public UnsupportedOperationBase(String message)
    {
        this.message = message;
    }

    @Override
    public final int maxIntrinsicHeight(DensityScope density, List measurables, int availableSpace)
    {
        throw new IllegalStateException(message.toString());
    }

    @Override
    public final int maxIntrinsicWidth(DensityScope density, List measurables, int availableSpace)
    {
        throw new IllegalStateException(message.toString());
    }

    @Override
    public final int minIntrinsicHeight(DensityScope density, List measurables, int availableSpace)
    {
        throw new IllegalStateException(message.toString());
    }

    @Override
    public final int minIntrinsicWidth(DensityScope density, List measurables, int availableSpace)
    {
        throw new IllegalStateException(message.toString());
    }
}
