/*
 * Holds one animated value of any type by keeping an AnimationState in vector form through a
 * TwoWayConverter: converter.a turns a value into an AnimationVector, and converter.b turns one
 * back. animateTo and runAnimation hand their work to MutatorMutex.a with the shared mutatorMutex.
 * endAnimation resets the state's time field and clears isRunning. The constructor sizes the
 * default infinite bounds to the vector's dimension, and clampToBounds checks values against those
 * bounds.
 */
package unnamed;

import androidx.compose.runtime.ParcelableSnapshotMutableState;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function1;

public final class ComposeAnimatable {
    public final Object targetValue;
    public final MutatorMutex mutatorMutex;
    public final TwoWayConverter converter;
    public final AnimationVector upperBounds;
    public final AnimationVector lowerBounds;
    public final ParcelableSnapshotMutableState value;
    public final ParcelableSnapshotMutableState isRunning;
    public final AnimationState state;
    public final AnimationVector upperBound;
    public final AnimationVector lowerBound;


    public ComposeAnimatable(Object initialValue, TwoWayConverter converter, Object targetValue) {
        this.converter = converter;
        this.targetValue = targetValue;
        this.state = new AnimationState(converter, initialValue, null, 60);
        ByteStrings byteStrings = ByteStrings.defaultPolicy;
        Boolean value = Boolean.FALSE;
        this.isRunning = LazyFactory.createState(value, byteStrings);
        this.value = LazyFactory.createState(initialValue, byteStrings);
        this.mutatorMutex = new MutatorMutex();
        new ScopeHolder2(targetValue);
        AnimationVector vector = this.state.c;
        // Vector1D to Vector3D give 1 to 3, and any other vector type counts as 4; the bounds
        // chosen next follow that dimension, so a 2D state gets the 2D infinity vectors.
        int dimension = vector instanceof Vector1D ? 1 : vector instanceof Vector2D ? 2 : vector instanceof Vector3D ? 3 : 4;
        AnimationVector lowerBounds = dimension == 1 ? AndroidCompatHelper.negInfinity1D : dimension == 2 ? AndroidCompatHelper.negInfinity2D : dimension == 3 ? AndroidCompatHelper.negInfinity3D : AndroidCompatHelper.negInfinity4D;
        AnimationVector upperBounds = dimension == 1 ? AndroidCompatHelper.posInfinity1D : dimension == 2 ? AndroidCompatHelper.posInfinity2D : dimension == 3 ? AndroidCompatHelper.posInfinity3D : AndroidCompatHelper.posInfinity4D;
        this.lowerBounds = lowerBounds;
        this.upperBounds = upperBounds;
        // lowerBound and upperBound start as the very same objects as lowerBounds and upperBounds;
        // clampToBounds compares the two pairs to decide whether to clamp.
        this.lowerBound = lowerBounds;
        this.upperBound = upperBounds;
    }

    /** Clamps each component of the value into the current bounds; returns the value unchanged if it is inside. */
    public static final Object clampToBounds(ComposeAnimatable animatable, Object value) {
        TwoWayConverter converter = animatable.converter;
        AnimationVector upperBound = animatable.upperBound;
        AnimationVector lowerBound = animatable.lowerBound;
        // Clamping is skipped while both bounds still equal the defaults. Otherwise the value is
        // converted to a vector and each out-of-range component is coerced, so a 1D value 5 with
        // bounds 0 to 3 becomes 3 and is converted back. If no component moved, the original value
        // object is returned, not a rebuilt one.
        if (!Assertions.areEqual(lowerBound, animatable.lowerBounds) || !Assertions.areEqual(upperBound, animatable.upperBounds)) {
            AnimationVector vector = (AnimationVector) converter.a.invoke(value);
            int size = vector.b();
            boolean clamped = false;
            for (int index = 0; index < size; index++) {
                if (vector.a(index) < lowerBound.a(index) || vector.a(index) > upperBound.a(index)) {
                    vector.e(RangeUtils.coerceIn(vector.a(index), lowerBound.a(index), upperBound.a(index)), index);
                    clamped = true;
                }
            }
            if (clamped) {
                return converter.b.invoke(vector);
            }
        }
        return value;
    }

    public static final void endAnimation(ComposeAnimatable animatable) {
        AnimationState state = animatable.state;
        state.c.d();
        // state.d is the field animateTo reads as its start time; Long.MIN_VALUE is written there
        // along with isRunning false.
        state.d = Long.MIN_VALUE;
        animatable.isRunning.setValue(Boolean.FALSE);
    }

    public static Object animateTo(ComposeAnimatable animatable, Object targetValue, AnimationSpec animationSpec, Function1 callback, Continuation continuation, int mask) {
        // The start value is rebuilt from the live vector state.c rather than read from state.b,
        // then converted back to a vector for the AnimationContext, which also gets
        // getCurrentValue as its initial value.
        Object typedValue = animatable.converter.b.invoke(animatable.state.c);
        // Bit 8 of mask drops the callback: mask 8 passes null even when a callback was given,
        // while mask 0 keeps it.
        Function1 actualCallback = (mask & 8) != 0 ? null : callback;

        Object animationVariables = animatable.getCurrentValue();
        TwoWayConverter converter = animatable.converter;
        AnimationContext animationContext = new AnimationContext(animationSpec, converter, animationVariables, targetValue, (AnimationVector) converter.a.invoke(typedValue));

        long currentTime = animatable.state.d;
        return MutatorMutex.a(animatable.mutatorMutex, new AnimateToSuspend(animatable, typedValue, animationContext, currentTime, actualCallback, null), continuation);
    }

    public final Object getCurrentValue() {
        return this.state.b.getValue();
    }

    public final Object runAnimation(Continuation continuation, Object targetValue) {
        ViewUpdateAction action = new ViewUpdateAction(this, targetValue, null);
        Object mutateSuspend = MutatorMutex.a(mutatorMutex, action, continuation);
        // A suspension from the mutex is passed up unchanged; any completed result is replaced by
        // Unit.
        if (mutateSuspend == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return mutateSuspend;
        } else {
            return Unit.INSTANCE;
        }
    }

    /**
     * Bit 4 of mask discards targetValue: mask 4 stores null as the target, while mask 0 keeps the
     * argument.
     */
    public ComposeAnimatable(Object initialValue, TwoWayConverter converter, Object targetValue, int mask) {
        this(initialValue, converter, (mask & 4) != 0 ? null : targetValue);
    }
}
