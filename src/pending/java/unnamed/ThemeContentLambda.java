/*
 * Holds every argument of one ThemeContentRenderer.render call, fixed in the constructor, so that
 * invoke can repeat that call with whatever Composer it is handed. The fields are final and never
 * reassigned, so each run passes the same values; only the Composer changes between calls.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Restart lambda that re-runs ThemeContentRenderer.render with the arguments it captured.
 */
public final class ThemeContentLambda extends Lambda implements Function2 {
    public final VoidAction $content;
    public final ColorScheme $colorScheme;
    public final ModifierState $shapes;
    public final Function2 $content$inlined;
    public final Function2 $backgroundImage;
    public final Function2 $typography;
    public final FrameMeasurer $colorAnimationSpec;
    public final long $animationSpeedMultiplier;
    public final long $delayTime;
    public final long $bounceTime;
    public final long $shapes$inlined;
    public final SheetSettings $typography$inlined;
    /**
     * First changed-flags word. Invoke sets its low bit before passing it on, so a stored 6 goes
     * to updateChangedFlags as 7.
     */
    public final int $$changed$inlined;
    /**
     * Second flags word, passed to updateChangedFlags unchanged.
     */
    public final int $$dirty;

    public ThemeContentLambda(VoidAction voidAction, ColorScheme colorScheme, ModifierState modifierState, Function2 function2, Function2 function22, Function2 function23, FrameMeasurer frameMeasurer, long j, long j2, long j3, long j4, SheetSettings sheetSettings, int i, int i2) {
        // Arity 2 matches the two parameters of invoke.
        super(2);
        this.$content = voidAction;
        this.$colorScheme = colorScheme;
        this.$shapes = modifierState;
        this.$content$inlined = function2;
        this.$backgroundImage = function22;
        this.$typography = function23;
        this.$colorAnimationSpec = frameMeasurer;
        this.$animationSpeedMultiplier = j;
        this.$delayTime = j2;
        this.$bounceTime = j3;
        this.$shapes$inlined = j4;
        this.$typography$inlined = sheetSettings;
        this.$$changed$inlined = i;
        this.$$dirty = i2;
    }

    /**
     * The second argument is read and ignored.
     */
    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a Composer, or this cast throws ClassCastException.
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Arguments must stay in the order render declares them, whatever the field names suggest.
        // The low bit is set on the first changed-flags word before both words pass through
        // updateChangedFlags.
        ThemeContentRenderer.render(this.$content, this.$colorScheme, this.$shapes, this.$content$inlined, this.$backgroundImage, this.$typography, this.$colorAnimationSpec, this.$animationSpeedMultiplier, this.$delayTime, this.$bounceTime, this.$shapes$inlined, this.$typography$inlined, composer, CoroutineBuilders.updateChangedFlags(this.$$changed$inlined | 1), CoroutineBuilders.updateChangedFlags(this.$$dirty));
        // Always returns Unit.INSTANCE, because nothing from render is passed back to the caller.
        return Unit.INSTANCE;
    }
}
