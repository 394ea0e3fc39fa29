/*
 * Captures every argument of a call to AdHelpers.screenContent so the call can be repeated later
 * through Function2.invoke with a Composer. The captured values pass through unchanged; only the
 * Composer comes from the caller, and the flag words are rebuilt at each invoke.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ScreenContentLambda extends Lambda implements Function2 {
   public final Function0 state;
   public final ModifierState modifier;
   public final boolean enabled;
   public final FrameMeasurer colors;
   public final ShapeScheme shapes;
   public final TypographyScheme typography;
   public final CallbackSet callbacks;
   public final NavigationState navigation;
   public final ScopedContent scope;
   /**
    * Flag words from the original call, used to rebuild the changed and default masks on each
    * repeat.
    */
   public final int changedFlags;
   public final int defaultFlags;

   public ScreenContentLambda(Function0 state, ModifierState modifier, boolean enabled, FrameMeasurer colors, ShapeScheme shapes, TypographyScheme typography, CallbackSet callbacks, NavigationState navigation, ScopedContent scope, int changedFlags, int defaultFlags) {
      super(2);
      this.state = state;
      this.modifier = modifier;
      this.enabled = enabled;
      this.colors = colors;
      this.shapes = shapes;
      this.typography = typography;
      this.callbacks = callbacks;
      this.navigation = navigation;
      this.scope = scope;
      this.changedFlags = changedFlags;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object composerArg, Object changedArg) {
      Composer composer = (Composer) composerArg;
      ((Number) changedArg).intValue();
      // The changed mask passed on is the captured changedFlags with its lowest bit set, run
      // through CoroutineBuilders.updateChangedFlags; defaultFlags goes through as captured.
      int changed = CoroutineBuilders.updateChangedFlags(this.changedFlags | 1);
      int defaults = this.defaultFlags;
      AdHelpers.screenContent(this.state, this.modifier, this.enabled, this.colors, this.shapes, this.typography, this.callbacks, this.navigation, this.scope, composer, changed, defaults);
      return Unit.INSTANCE;
   }
}
