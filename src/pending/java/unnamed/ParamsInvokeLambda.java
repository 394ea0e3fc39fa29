/*
 * Holds three arguments, a content function and change flags, so that a later call with a Composer
 * can run one of two render functions with them. Invoking casts the stored values to the types of
 * the branch that switchIndex picks and always returns Unit.INSTANCE.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import androidx.compose.runtime.Composer;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.Function;

public final class ParamsInvokeLambda extends Lambda implements Function2 {
    public final int switchIndex;
    public final Object arg0;
    public final Object arg1;
    public final Object arg2;
    public final Function content;
    /**
     * These flags are passed back to the render function after bit 0 is set and the result goes
     * through CoroutineBuilders.updateChangedFlags.
     */
    public final int changedBits;

    public ParamsInvokeLambda(Object arg0, Object arg1, Object arg2, Function content,
                              int changedBits, int switchIndex) {
        // Arity 2 matches Function2, whose two arguments are the composer and the changed value.
        super(2);
        this.switchIndex = switchIndex;
        this.arg0 = arg0;
        this.arg1 = arg1;
        this.arg2 = arg2;
        this.content = content;
        this.changedBits = changedBits;
    }

    /**
     * The changed argument is unboxed but not used; the stored changedBits with bit 0 set are
     * passed on instead.
     */
    @Override
    public final Object invoke(Object composer, Object changed) {
        Unit result = Unit.INSTANCE;
        int switchIndex = this.switchIndex;
        int bits = this.changedBits;
        Function body = this.content;
        Object actionLabel = this.arg2;
        Object getOffset = this.arg1;
        // The local names do not fix the types. Each branch casts arg0, arg1 and arg2 differently,
        // so a switchIndex that does not fit the stored values throws ClassCastException.
        Object snackbarHostState = this.arg0;
        // Index 0 renders through RangeHelpers and any other index through ContentComposables; the
        // stored arguments are cast per branch and must match those types.
        switch (switchIndex) {
            case 0: {
                ((Number) changed).intValue();
                GradientData pt = (GradientData) snackbarHostState;
                SnackbarHostState rect = (SnackbarHostState) getOffset;
                RangeHelpers.render(pt, rect, (ModifierState) actionLabel, (ContentLambda) body, (Composer) composer,
                         CoroutineBuilders.updateChangedFlags(bits | 1));
                return result;
            }
            default: {
                ((Number) changed).intValue();
                ContentState pt = (ContentState) snackbarHostState;
                ContentStyle rect = (ContentStyle) getOffset;
                ContentComposables.render(pt, rect, (ContentOptions) actionLabel, (ContentBlock) body, (Composer) composer,
                       CoroutineBuilders.updateChangedFlags(bits | 1));
                return result;
            }
        }
    }
}
