/*
 * Layout modifier that lets its content be measured wider than the incoming maximum width, then
 * reports a width capped at that maximum. Placement of the wider content is left to a
 * ScrollPlacement, which receives this modifier with its scroll model, cursor offset, transformed
 * text and layout result provider. Intrinsic size queries and chaining are passed to NumberUtils
 * helpers along with this modifier. equals and hashCode cover the same four fields, so two
 * instances built from equal values compare equal.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.layout.Measurable;

public final class HorizontalScrollModifier implements MeasuringModifier {

    public final ScrollModel scrollerPosition;
    public final int cursorOffset;
    public final TransformedTextData transformedText;
    public final Function0 textLayoutResultProvider;

    public HorizontalScrollModifier(ScrollModel scrollerPosition, int cursorOffset, TransformedTextData transformedText, Function0 textLayoutResultProvider) {
        this.scrollerPosition = scrollerPosition;
        this.cursorOffset = cursorOffset;
        this.transformedText = transformedText;
        this.textLayoutResultProvider = textLayoutResultProvider;
    }

    @Override
    public final int minIntrinsicWidth(DensityDelegate scope, Measurable measurable, int size) {
        return NumberUtils.minIntrinsicWidth(this, scope, measurable, size);
    }

    @Override
    public final SizedSource measure(LayoutMeasureScope scope, Measurable measurable, long constraints) {
        Position placeable;

        long original;
        // Let the content take unlimited width unless it already fits
        if(measurable.maxIntrinsicWidth(ConstraintsUtils.getMaxHeight(constraints)) < ConstraintsUtils.getMaxWidth(constraints)) {
            original = constraints;
        } else {
            original = constraints;
            constraints = ConstraintsUtils.copy(original, 0, 2147483647, 0, 0, 13);
        }

        placeable = measurable.measure(constraints);
        // Content measured 400 wide under a maximum of 300 reports a width of 300; the height is
        // taken from the content unchanged.
        int width = Math.min(placeable.width, ConstraintsUtils.getMaxWidth(original));
        int height = placeable.height;
        ScrollPlacement placement = new ScrollPlacement(scope, this, placeable, width, 1);
        return scope.layout(width, height, EmptyAlignmentLines.INSTANCE, placement);
    }

    @Override
    public final int minIntrinsicHeight(DensityDelegate scope, Measurable measurable, int size) {
        return NumberUtils.minIntrinsicHeight(this, scope, measurable, size);
    }

    @Override
    public final int maxIntrinsicWidth(DensityDelegate scope, Measurable measurable, int size) {
        return NumberUtils.maxIntrinsicWidth(this, scope, measurable, size);
    }

    @Override
    public final boolean equals(Object other) {
        boolean result = true;
        if(this != other) {
            if(other instanceof HorizontalScrollModifier) {
                HorizontalScrollModifier modifier = (HorizontalScrollModifier)other;
                // transformedText is compared by calling its equals directly, while the other two
                // object fields go through areEqual.
                if(Assertions.areEqual(scrollerPosition, modifier.scrollerPosition) && cursorOffset == modifier.cursorOffset && transformedText.equals(modifier.transformedText) && Assertions.areEqual(textLayoutResultProvider, modifier.textLayoutResultProvider)) {
                    return result;
                }
            }

            result = false;
        }

        return result;
    }

    @Override
    public final ModifierState then(ModifierState other) {
        return NumberUtils.then(this, other);
    }

    @Override
    public final int maxIntrinsicHeight(DensityDelegate scope, Measurable measurable, int size) {
        return NumberUtils.maxIntrinsicHeight(this, scope, measurable, size);
    }

    @Override
    public final int hashCode() {
        // Combines the fields as ((scroll * 31 + cursorOffset) * 31 + text) * 31 + provider; all
        // three object fields must be non-null here.
        int result = (scrollerPosition.hashCode() * 31 + cursorOffset) * 31;
        result = (transformedText.hashCode() + result) * 31;
        return textLayoutResultProvider.hashCode() + result;
    }

    @Override
    public final boolean all(Function1 predicate) {
        // As a single element, the predicate is applied to this modifier alone and its Boolean
        // result is returned.
        return ((Boolean)predicate.invoke(this)).booleanValue();
    }

    @Override
    public final Object foldIn(Object initial, Function2 operation) {
        // Folding is one call of operation with the initial value and this modifier.
        return operation.invoke(initial, this);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("HorizontalScrollLayoutModifier(scrollerPosition=");
        builder.append(scrollerPosition);
        builder.append(", cursorOffset=");
        builder.append(cursorOffset);
        builder.append(", transformedText=");
        builder.append(transformedText);
        builder.append(", textLayoutResultProvider=");
        builder.append(textLayoutResultProvider);
        builder.append(')');
        return builder.toString();
    }
}
