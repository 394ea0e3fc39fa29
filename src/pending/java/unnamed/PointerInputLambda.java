/*
 * Holds the inputs for one Assertions.apply call: the constructor stores them in final fields, and
 * invoke runs the call again with the Composer it is given plus flags derived from the stored
 * ones. Nothing is changed after construction, so each invoke passes the same stored values.
 */
package unnamed;

import androidx.compose.ui.input.pointer.SuspendPointerInputElement;
import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/**
 * Captures the arguments needed to call Assertions.apply again with a new Composer.
 */
public final class PointerInputLambda extends Lambda implements Function2  {
    public final boolean pointerEnabled;

    public final int flags;
    public final boolean sharedFlag;
    public final PointerInputFilter pointerInputFilter;
        public final long timeoutMillis;
        public final PointerInputState state;
        public final SuspendPointerInputElement element;

    public PointerInputLambda( PointerInputState state,
                               boolean pointerEnabled,
                               PointerInputFilter pointerInputFilter,
                               boolean sharedFlag,
                               long timeoutMillis,
                               SuspendPointerInputElement element,
                               int flags) {
        // The arity of 2 matches Function2: a Composer and a changed-count argument.
        super(2);
        this.state = state;
        this.pointerEnabled = pointerEnabled;
        this.pointerInputFilter = pointerInputFilter;
        this.sharedFlag = sharedFlag;
        this.timeoutMillis = timeoutMillis;
        this.element = element;
        // The flags are stored unchanged and adjusted only when invoke runs.
        this.flags = flags;
    }
    @Override
    public final Object invoke(Object composerArg, Object changed) {
        Composer changedFlags = (Composer)composerArg;
        ((Number)changed).intValue();
        // Bit 0 is forced on before the flags are passed on. For example, flags 6 becomes 7.
        int updatedFlags = CoroutineBuilders.updateChangedFlags(this.flags | 1);
        // The stored values go in constructor order, then the Composer and updated flags, so a new
        // field must be added in both places.
        Assertions.apply(this.state, this.pointerEnabled, this.pointerInputFilter, this.sharedFlag, this.timeoutMillis, this.element, changedFlags, updatedFlags);
        // The call's outcome is not returned; Unit is returned every time.
        return Unit.INSTANCE;
    }
}
