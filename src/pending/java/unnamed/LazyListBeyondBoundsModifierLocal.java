package unnamed;

import androidx.compose.foundation.gestures.Orientation;
import androidx.compose.foundation.lazy.LazyListBeyondBoundsState;
import androidx.compose.foundation.lazy.layout.LazyLayoutBeyondBoundsInfo;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.BeyondBoundsLayoutKt;
import androidx.compose.ui.modifier.ModifierLocalProvider;
import androidx.compose.ui.modifier.ProvidableModifierLocal;
import androidx.compose.ui.unit.LayoutDirection;
import kotlin.NoWhenBranchMatchedException;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class LazyListBeyondBoundsModifierLocal implements ModifierLocalProvider {
    public static final lv2 emptyBeyondBoundsScope = new lv2();
    public final LazyListBeyondBoundsState state;
    public final LazyLayoutBeyondBoundsInfo beyondBoundsInfo;
    public final LayoutDirection layoutDirection;
    public final Orientation orientation;

    public LazyListBeyondBoundsModifierLocal(LazyListBeyondBoundsState state, LazyLayoutBeyondBoundsInfo beyondBoundsInfo, LayoutDirection layoutDirection, Orientation orientation) {
        this.state = state;
        this.beyondBoundsInfo = beyondBoundsInfo;
        this.layoutDirection = layoutDirection;
        this.orientation = orientation;
    }

    @Override
    public final Modifier then(Modifier modifier) {
        return Modifier.Element.DefaultImpls.then(this, modifier);
    }

    @Override
    public final ProvidableModifierLocal getKey() {
        return BeyondBoundsLayoutKt.getModifierLocalBeyondBoundsLayout();
    }

    @Override
    public final Object getValue() {
        return this;
    }

    @Override
    public final boolean all(Function1 function1) {
        return ((Boolean) function1.invoke(this)).booleanValue();
    }

    @Override
    public final Object foldIn(Object obj, Function2 function2) {
        return function2.invoke(obj, this);
    }

    /**
     * Direction codes 1 to 6 are accepted. Any other code throws IllegalStateException.
     */
    public final boolean hasMoreContent(LazyLayoutBeyondBoundsInfo.Interval interval, int direction) {
        Orientation orientation = this.orientation;
        // Directions 5/6 do not apply to a horizontal list, 3/4 not to a vertical one
        if (direction == 5 || direction == 6) {
            if (orientation == Orientation.Horizontal) {
                return false;
            }
        } else if (direction == 3 || direction == 4) {
            if (orientation == Orientation.Vertical) {
                return false;
            }
        } else if (direction != 1 && direction != 2) {
            throw new IllegalStateException("Lazy list does not support beyond bounds layout for the specified direction");
        }
        // Towards later items this is true while the interval end is below the item count - 1;
        // towards earlier items, while the interval start is above 0.
        if (isForward(direction)) {
            // Example: with 10 items, end = 8 gives true and end = 9 gives false.
            if (interval.getEnd() < this.state.getState().getLayoutInfo().getTotalItemsCount() - 1) {
                return true;
            }
        } else if (interval.getStart() > 0) {
            return true;
        }
        return false;
    }

    // Whether direction points towards later items; 3 and 4 depend on the layout direction
    public final boolean isForward(int direction) {
        if (direction == 1) {
            return false;
        }
        if (direction != 2) {
            if (direction == 5) {
                return false;
            }
            if (direction == 6) {
                return true;
            }
            LayoutDirection layoutDirection = this.layoutDirection;
            if (direction == 3) {
                int ordinal = layoutDirection.ordinal();
                if (ordinal == 0) {
                    return false;
                }
                if (ordinal == 1) {
                    return true;
                }
                // Ordinals other than 0 and 1 end the when without a branch.
                throw new NoWhenBranchMatchedException();
            }
            if (direction == 4) {
                int ordinal2 = layoutDirection.ordinal();
                if (ordinal2 == 0) {
                    return true;
                }
                if (ordinal2 == 1) {
                    return false;
                }
                throw new NoWhenBranchMatchedException();
            }
            // Reached only for codes outside 1 to 6, which hasMoreContent already rejects before calling here.
            throw new IllegalStateException("Lazy list does not support beyond bounds layout for the specified direction");
        }
        return true;
    }
}
