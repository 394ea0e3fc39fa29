/*
 * A Compose restart lambda that keeps a material3 composable call's arguments and, when invoked
 * with a composer, repeats that call with them.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ToggleContentLambda extends Lambda implements Function2 {
    public final ComposableLambda $content;
    public final boolean $enabled;
    public final Function1 $interactionSource;
    public final Modifier $selected;
    public final boolean $shape;
    /**
     * Change bits of the original call, read only in invoke.
     */
    public final int $flags;

    /**
     * flags is stored; invoke passes updateChangedFlags(flags | 1).
     */
    public ToggleContentLambda(boolean enabled, Function1 interactionSource, Modifier selected, boolean shape, ComposableLambda content, int flags) {
        // Arity 2 matches invoke's composer and changed arguments.
        super(2);
        this.$enabled = enabled;
        this.$interactionSource = interactionSource;
        this.$selected = selected;
        this.$shape = shape;
        this.$content = content;
        this.$flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        // A caller passing anything other than a Composer fails at this cast.
        Composer composer2 = (Composer) composer;
        ((Number) changed).intValue();
        // The changed argument is unboxed but discarded, so every repeat uses the flags captured
        // at construction rather than the caller's.
        int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.$flags | 1);
        // A material3 composable (boolean, (Boolean) -> Unit, Modifier, boolean, content); which one
        // cannot be read from here.
        androidx.compose.material3.a.a(this.$enabled, this.$interactionSource, this.$selected, this.$shape, this.$content, composer2, changedFlags);
        // Unit fills Function2's Object return, so callers receive no result.
        return Unit.INSTANCE;
    }
}
