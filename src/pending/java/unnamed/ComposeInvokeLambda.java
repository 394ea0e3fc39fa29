/*
 * A two-argument Kotlin lambda that captures every argument of a ComposeDrawer.draw call. When
 * invoked, it replays that call with the Composer it is given and returns Unit.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import androidx.compose.ui.layout.MeasurePolicy;

public final class ComposeInvokeLambda extends Lambda implements Function2 {
    public final ModifierState modifierState;
    public final long startOffset;
    public final long endOffset;
    public final MeasurePolicy measurePolicy;
    public final Function2 fallback;
    public final Shape shape;
    public final int flags;

    public ComposeInvokeLambda(ModifierState modifierState, long startOffset, long endOffset, MeasurePolicy measurePolicy, Function2 fallback, Shape shape, int flags) {
        // The arity 2 matches the two parameters of Function2.
        super(2);
        this.modifierState = modifierState;
        this.startOffset = startOffset;
        this.endOffset = endOffset;
        this.measurePolicy = measurePolicy;
        this.fallback = fallback;
        this.shape = shape;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer composer = (Composer) composerArg;
        ((Number) changed).intValue();
        // The captured flags are ORed with 1 before conversion, so bit 0 is always set. For
        // example, flags 6 becomes 7.
        ComposeDrawer.draw(this.modifierState, this.startOffset, this.endOffset, this.measurePolicy, this.fallback, this.shape, composer, CoroutineBuilders.toChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
