/*
 * Produces an Object from a LayoutHolder, a Function0 and a coroutine continuation.
 */
package unnamed;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.functions.Function0;

public interface ResultProducer {
    Object produce(LayoutHolder layoutHolder, Function0 function0, ContinuationImpl continuationBase);
}
