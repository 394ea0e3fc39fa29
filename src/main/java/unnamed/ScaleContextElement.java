package unnamed;

import androidx.compose.runtime.ParcelableSnapshotMutableFloatState;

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
    public final Object fold(Object initial, m02 operation) {
        // Folds over this single element only, calling the operation once.
        return operation.invoke(initial, this);
    }

    @Override
    public final c01 get(d01 key) {
        return d37.w(this, key);
    }

    @Override
    public final d01 getKey() {
        return ck1.K;
    }

    @Override
    public final e01 minusKey(d01 key) {
        return d37.H(this, key);
    }

    @Override
    public final e01 plus(e01 context) {
        return d37.P(this, context);
    }
}
