/*
 * Ties a snapshot state to a holder. activate sets the state to true and stores a new
 * FlagState(true) in the holder, while reset only sets the holder back to ResultUnwrapKt.NONE and
 * leaves the state unchanged.
 */
package unnamed;

import androidx.compose.runtime.ParcelableSnapshotMutableState;

public final class StateUpdateEffect extends Effect {

    public final ParcelableSnapshotMutableState state;
    
    public final TypedHolder2 handle;

    public StateUpdateEffect(ParcelableSnapshotMutableState state, TypedHolder2 holder) {
        this.state = state;
        this.handle = holder;
    }

    @Override
    public final void reset() {
        TypedHolder2 holder = this.handle;
        holder.value = ResultUnwrapKt.NONE;
    }

    @Override
    public final void activate() {
        state.setValue(true);
        FlagState flag = new FlagState(true);
        this.handle.value = flag;
    }
}
