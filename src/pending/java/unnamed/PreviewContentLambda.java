/*
 * Compose re-invocation lambda that captures every argument of one previewContent call. When
 * invoked with a Composer, it calls previewContent again with those same arguments. The arity of 2
 * passed to Lambda matches its Function2 shape.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class PreviewContentLambda extends Lambda implements Function2 {

    public final ColorValue colors;
    public final ModifierState shape;
    public final ColorValue background;
    public final ClickCallback onClick;
    public final float alpha;
    public final ThemeStyle theme;
    public final ColorSet modifier;
    public final int flags;
    public final int extraFlags;

    public PreviewContentLambda(ColorValue colors, final ModifierState shape, final ColorValue background, final ClickCallback onClick, final float alpha, final ThemeStyle theme, final ColorSet modifier, final int flags, final int extraFlags) {
        super(2);
        this.colors = colors;
        this.shape = shape;
        this.background = background;
        this.onClick = onClick;
        this.alpha = alpha;
        this.theme = theme;
        this.modifier = modifier;
        this.flags = flags;
        this.extraFlags = extraFlags;
    }

    /**
     * The call receives the captured flags with bit 0x1 set, run through updateChangedFlags, and
     * receives extraFlags unchanged. The result is always Unit.INSTANCE.
     */
    @Override
    public final Object invoke(Object p0, Object p1) {
        Composer composer = (Composer) p0;
        ((Number) p1).intValue();
        final int value = CoroutineBuilders.updateChangedFlags(flags | 0x1);
        final int extraFlags = this.extraFlags;
        PreviewContentKt.previewContent(colors, shape, background, onClick, alpha, theme, modifier, composer, value, extraFlags);
        return Unit.INSTANCE;
    }
}
