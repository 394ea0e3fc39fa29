/*
 * Two-argument composable callback that captures a target lambda, a Modifier, two slot functions,
 * a vz4 value, five longs and a flags word. On invoke it forwards all of them, plus the Composer
 * it receives, to hc.a.
 */
package unnamed;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SessionInvoker extends Lambda implements Function2 {
    public final Function2 firstSlot;
    public final Function2 secondSlot;
    public final vz4 measurer;
    public final long firstValue;
    public final long secondValue;
    public final long thirdValue;
    public final long fourthValue;
    public final long fifthValue;
    public final ComposableLambda target;
    public final Modifier state;
    public final int flags;

    public SessionInvoker(ComposableLambda target, Modifier state, Function2 firstSlot, Function2 secondSlot, vz4 measurer, long firstValue, long secondValue, long thirdValue, long fourthValue, long fifthValue, int flags) {
        // Arity 2 matches invoke's Composer and int arguments.
        super(2);
        this.target = target;
        this.state = state;
        this.firstSlot = firstSlot;
        this.secondSlot = secondSlot;
        this.measurer = measurer;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
        this.fifthValue = fifthValue;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // ORing in 1 marks the call as a forced recomposition. updateChangedFlags then adjusts the
        // captured flags for a call made again from a recompose scope rather than from the
        // original caller.
        hc.a(this.target, this.state, this.firstSlot, this.secondSlot, this.measurer, this.firstValue, this.secondValue, this.thirdValue, this.fourthValue, this.fifthValue, composer, RecomposeScopeImplKt.updateChangedFlags(this.flags | 1));
        return Unit.INSTANCE;
    }
}
