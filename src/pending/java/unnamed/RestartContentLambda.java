/*
 * Re-runs one of two content functions with a captured value and a stored changed-flags int each
 * time it is invoked with a Composer. Kind 0 selects ModifierComposables.content, and any other
 * kind selects FunctionComposables.content.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RestartContentLambda extends Lambda implements Function2 {
   public final int kind;
   public final Object captured;
   public final int changed;

   /**
    * The argument order differs from the field order: changed comes first, then kind, then
    * captured.
    */
   public RestartContentLambda(int changed, int kind, Object captured) {
      super(2);
      this.kind = kind;
      this.captured = captured;
      this.changed = changed;
   }

   @Override
   public Object invoke(Object composer, Object changedFlags) {
      Unit unit = Unit.INSTANCE;
      ((Number) changedFlags).intValue();
      switch (kind) {
         case 0:
            // Bit 0 is set before the flags go through updateChangedFlags, so a stored 4 is passed
            // in as 5.
            ModifierComposables.content((ModifierState)captured, (Composer)composer, ListVirtualLayoutManager.updateChangedFlags(this.changed | 1));
            return unit;
         default:
            FunctionComposables.content((Function2)captured, (Composer)composer, ListVirtualLayoutManager.updateChangedFlags(this.changed | 1));
            return unit;
      }
   }
}
