/*
 * Wraps one Kotlin Function, fixed at construction.
 */
package unnamed;

import kotlin.Function;

public final class ValueHolder {

    public final Function delegate;

    public ValueHolder(Function delegate) {
        this.delegate = delegate;
    }
}
