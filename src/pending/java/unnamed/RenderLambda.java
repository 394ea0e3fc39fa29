/*
 * Callback holding a renderer, modifier, scale, frame time and changed flags. Each invocation with
 * a Composer re-runs Renderer.h with those saved values and returns Unit.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import kotlin.jvm.functions.Function2;

public final class RenderLambda extends Lambda implements Function2 {
    public final Renderer painter;
    public final Modifier painterOwner;
    public final float scale;
    public final long frameTime;
    public final int changedFlags;

    /**
     * The trailing int parameter is the caller's changed flags, passed on in invoke.
     */
    public RenderLambda(Renderer painter, Modifier painterOwner, float scale, long frameTime, int i) {
        // Arity 2 matches the Function2 invoke below.
        super(2);
        this.painter = painter;
        this.painterOwner = painterOwner;
        this.scale = scale;
        this.frameTime = frameTime;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // The lowest bit is set on the saved flags before updateChangedFlags; for example, saved
        // flags 4 go in as 5.
        int i = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        this.painter.h(this.painterOwner, this.scale, this.frameTime, composer, i);
        return Unit.INSTANCE;
    }
}
