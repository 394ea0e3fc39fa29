package unnamed

class SuspendingEmitter(
    val collector: UpdateChannel,
    val flags: Int
) : ValueCollector {

    override suspend fun emit(value: Any?) {
        // Each update carries this emitter's flags alongside the emitted value.
        collector.send(IndexedUpdate(flags, value))
        // give the other sources a turn before the next value
        yieldToOthers()
    }
}
