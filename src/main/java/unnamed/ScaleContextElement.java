/*
 * Coroutine-context element that supplies Compose's MotionDurationScale, reading the factor from
 * the public scale state. Code that writes that state changes the scale that animations running in
 * this context see. Context plumbing goes to the interface defaults, and getKey returns
 * MotionDurationScale.Key so lookups by that key find this element.
 */
package unnamed;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;
import androidx.compose.ui.MotionDurationScale;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ScaleContextElement implements MotionDurationScale {

    public final MutableFloatState scale;

    public ScaleContextElement() {
        // Scale starts at 1.0 in snapshot state, so Compose can observe reads through getScaleFactor().
        this.scale = PrimitiveSnapshotStateKt.mutableFloatStateOf(1.0f);
    }

    @Override
    public final float getScaleFactor() {
        return this.scale.getFloatValue();
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // Folding applies the operation once, with this as the only element, as a single-element
        // context does.
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return MotionDurationScale.DefaultImpls.get(this, key);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return MotionDurationScale.Key;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return MotionDurationScale.DefaultImpls.minusKey(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return MotionDurationScale.DefaultImpls.plus(this, context);
    }
}
