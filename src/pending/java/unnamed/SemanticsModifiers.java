/*
 * Appends to a modifier chain a semantics element built from the given property function.
 * idCounter is a shared atomic counter that starts at zero.
 */
package unnamed;

import androidx.compose.ui.semantics.AppendedSemanticsElement;

import java.util.concurrent.atomic.AtomicInteger;
import kotlin.jvm.functions.Function1;

public abstract class SemanticsModifiers {
    public static final AtomicInteger idCounter = new AtomicInteger(0);

    public static ModifierState appendSemantics(final ModifierState modifier, final Function1 properties) {
        return modifier.then(new AppendedSemanticsElement(properties, false));
    }

}
