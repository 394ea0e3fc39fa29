/*
 * Extends KeyHolder with one resolve call taking a ValueFunction and a Kotlin Continuation.
 */
package unnamed;

import kotlin.coroutines.Continuation;

public interface ValueResolver
extends KeyHolder {
	public Object resolve(ValueFunction function, Continuation continuation);
}
