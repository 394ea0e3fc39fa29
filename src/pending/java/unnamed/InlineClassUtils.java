/*
 * Reports true only for a descriptor that says it is inline and is also one of four fixed
 * descriptors collected into a set at class load.
 */
package unnamed;

import java.util.Set;

public abstract class InlineClassUtils {
    public static final Set inlineTypes;

    public static final boolean isInlineClass(SerialDescriptor descriptor) {
        // Fails fast with a NullPointerException on a null descriptor.
        descriptor.getClass();
        return descriptor.isInline() && inlineTypes.contains(descriptor);
    }

    static {
        Set types = ArrayShifter.toSet(new SerialDescriptor[]{yv5.b, dw5.b, tv5.b, iw5.b});
        inlineTypes = types;
    }
}
