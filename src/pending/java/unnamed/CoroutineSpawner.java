/*
 * A Flow that can make another Flow from a context, a capacity and a SpawnBlock.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;

public interface CoroutineSpawner extends Flow {

    Flow spawn(CoroutineContext context, int capacity, SpawnBlock block);
}
