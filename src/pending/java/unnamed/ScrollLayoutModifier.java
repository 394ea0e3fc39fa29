/*
 * A layout modifier that lets its child be taller than the available space: the child is measured
 * with no height limit, the reported height is capped at the incoming maximum, and placement goes
 * to a PlacementCallback that receives the scroller state and this modifier. Intrinsic sizes and
 * chaining delegate to NumberUtils helpers, while all and foldIn treat this as a single element.
 * Equality and hashing cover the same four fields, so instances with equal fields compare equal.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.layout.Measurable;

public final class ScrollLayoutModifier implements MeasureModifier {

   public final ScrollModel scrollerPosition;
   public final int cursorOffset;
   public final TransformedTextData transformedText;
   public final Function0 textLayoutResultProvider;

   public ScrollLayoutModifier(ScrollModel scrollerPosition, int cursorOffset, TransformedTextData transformedText, Function0 textLayoutResultProvider) {
      this.scrollerPosition = scrollerPosition;
      this.cursorOffset = cursorOffset;
      this.transformedText = transformedText;
      this.textLayoutResultProvider = textLayoutResultProvider;
   }

   @Override
   public final boolean all(Function1 predicate) {
      // A single element: the result is the predicate applied to this alone.
      return ((Boolean) predicate.invoke(this)).booleanValue();
   }

   @Override
   public final Object foldIn(Object initial, Function2 operation) {
      // Applies the operation exactly once, to the initial value and this.
      return operation.invoke(initial, this);
   }

   @Override
   public final int minIntrinsicHeight(DensityDelegate scope, Measurable measurable, int height) {
      return NumberUtils.minIntrinsicHeight(this, scope, measurable, height);
   }

   @Override
   public final MeasuredLayout measure(MeasureContext scope, Measurable measurable, long constraints) {
      // measure the child with an unbounded maximum height
      Position placeable = measurable.measure(ConstraintsUtil.copy(constraints, 0, 0, 0, 2147483647, 7));
      // A child 800 high under a maximum of 300 reports 300; a child 200 high reports 200.
      int height = Math.min(placeable.height, ConstraintsUtil.maxHeight(constraints));
      // The callback gets both the full placeable and the capped height.
      return scope.layout(placeable.width, height, EmptyMap.EMPTY, new PlacementCallback(scope, this, placeable, height, 5));
   }

   @Override
   public final int minIntrinsicWidth(DensityDelegate scope, Measurable measurable, int height) {
      return NumberUtils.minIntrinsicWidth(this, scope, measurable, height);
   }

   @Override
   public final int maxIntrinsicHeight(DensityDelegate scope, Measurable measurable, int width) {
      return NumberUtils.maxIntrinsicHeight(this, scope, measurable, width);
   }

   @Override
   public final boolean equals(Object other) {
      if(this == other) {
         return true;
      } else if(!(other instanceof ScrollLayoutModifier)) {
         return false;
      } else {
         ScrollLayoutModifier modifier = (ScrollLayoutModifier)other;
         // Fields are compared in order, stopping at the first difference: scroller position,
         // cursor offset, transformed text, then the layout result provider.
         return !Assertions.areEqual(this.scrollerPosition, modifier.scrollerPosition)?false:(this.cursorOffset != modifier.cursorOffset?false:(!this.transformedText.equals(modifier.transformedText)?false:Assertions.areEqual(this.textLayoutResultProvider, modifier.textLayoutResultProvider)));
      }
   }

   @Override
   public final ModifierState then(ModifierState other) {
      return NumberUtils.then(this, other);
   }

   @Override
   public final int maxIntrinsicWidth(DensityDelegate scope, Measurable measurable, int height) {
      return NumberUtils.maxIntrinsicWidth(this, scope, measurable, height);
   }

   @Override
   public final int hashCode() {
      // The usual 31-multiplier hash over the same four fields equals compares; each field's
      // hashCode is called directly, so a null field throws.
      return ((this.scrollerPosition.hashCode() * 31 + this.cursorOffset) * 31 + this.transformedText.hashCode()) * 31 + this.textLayoutResultProvider.hashCode();
   }

   @Override
   public final String toString() {
      return "VerticalScrollLayoutModifier(scrollerPosition=" + this.scrollerPosition + ", cursorOffset=" + this.cursorOffset
            + ", transformedText=" + this.transformedText + ", textLayoutResultProvider=" + this.textLayoutResultProvider + ")";
   }
}
