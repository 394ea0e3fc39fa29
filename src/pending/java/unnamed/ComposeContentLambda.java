/*
 * Holds the arguments of one call to Assertions.compose and repeats that call each time it is
 * invoked with a Composer and an int. The nine captured values never change after construction.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposeContentLambda extends Lambda implements Function2 {
    public final /* synthetic */ String text;
    public final /* synthetic */ ModifierState style;
    public final /* synthetic */ TextFontFeature modifierState;
    public final /* synthetic */ int flags;
    public final /* synthetic */ boolean enabled;
    public final /* synthetic */ int paddingStart;
    public final /* synthetic */ int paddingTop;
    public final /* synthetic */ int changedMask;
    public final /* synthetic */ int defaultsMask;

    public ComposeContentLambda(String str, ModifierState style, TextFontFeature modifierState, int i, boolean z, int i2, int i3, int i4, int i5) {
        super(2);
        this.text = str;
        this.style = style;
        this.modifierState = modifierState;
        this.flags = i;
        this.enabled = z;
        this.paddingStart = i2;
        this.paddingTop = i3;
        this.changedMask = i4;
        this.defaultsMask = i5;
    }

    @Override
    public final Object invoke(Object composer, Object intVal) {
        Composer currentComposer = (Composer) composer;
        ((Number) intVal).intValue();
        // Sets the lowest bit of the captured changed mask before normalising it with
        // updateChangedFlags; for example, a mask of 4 becomes 5 first.
        int changed = CoroutineBuilders.updateChangedFlags(this.changedMask | 1);
        int defaultsMask = this.defaultsMask;
        Assertions.compose(this.text, this.style, this.modifierState, this.flags, this.enabled, this.paddingStart, this.paddingTop, currentComposer, changed, defaultsMask);
        // Returns Unit because Function2 must return an object.
        return Unit.INSTANCE;
    }
}
