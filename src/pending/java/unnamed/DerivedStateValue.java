/*
 * A no-argument function that reads source afresh on each call, so its result follows the state.
 * Modes 0 and 1 return a new OffsetUtils wrapping the long held by the source's current
 * OffsetUtils. Any other mode reports whether the source's number is positive.
 */
package unnamed;

import kotlin.jvm.internal.Lambda;
import kotlin.jvm.functions.Function0;

public final class DerivedStateValue extends Lambda implements Function0 {
    public final int mode;
    public final FloatState source;

    public DerivedStateValue(FloatState source, int mode) {
        super(0);
        this.mode = mode;
        this.source = source;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (mode) {
            case 0: {
                long value = ((OffsetUtils) this.source.getValue()).a;

                return new OffsetUtils(value);
            }
            case 1: {
                Vector2D vector2D = VectorDefaults.a;
                long value2 = ((OffsetUtils) this.source.getValue()).a;
                return new OffsetUtils(value2);
            }
            default:
                // The result is a boxed Boolean: zero, negative values and NaN give false.
                return ((Number) this.source.getValue()).floatValue() > 0.0f;
        }
    }
}
