package unnamed;

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;

public final class ScaleContextElement implements ih3 {

    public final ParcelableSnapshotMutableFloatState scale;

    public ScaleContextElement() {
        // Scale starts at 1.0 in snapshot state, so Compose can observe reads through G().
        this.scale = x76.L(1.0f);
    }

    @Override
    public final float G() {
        return this.scale.h();
    }

    @Override
    public final Object fold(Object initial, Function2 operation) {
        // Folds over this single element only, calling the operation once.
        return operation.invoke(initial, this);
    }

    @Override
    public final CoroutineContext.Element get(CoroutineContext.Key key) {
        return d37.w(this, key);
    }

    @Override
    public final CoroutineContext.Key getKey() {
        return ck1.K;
    }

    @Override
    public final CoroutineContext minusKey(CoroutineContext.Key key) {
        return d37.H(this, key);
    }

    @Override
    public final CoroutineContext plus(CoroutineContext context) {
        return d37.P(this, context);
    }
}
