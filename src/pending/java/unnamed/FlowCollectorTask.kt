/*
 * Invokes the callback with scope: for kind 0 inside runInCoroutine, otherwise with whatever
 * Assertions.runWith passes on.
 */
package unnamed

class FlowCollectorTask(
    val scope: FirstInput,
    val flow: TaskCallback,
    val kind: Int
) {

    suspend fun run() {
        when (kind) {
            0 -> {
                runInCoroutine {
                    flow.invoke(scope)
                }
            }
            else -> {
                Assertions.runWith(scope) {
                    flow.invoke(it)
                }
            }
        }
    }
}
