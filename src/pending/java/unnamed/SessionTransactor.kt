/*
 * Runs SQL work against DriverDatabase's connection. withDatabase lends a prepared connection to a
 * block and closes it afterward. transaction opens a deferred, immediate or exclusive transaction
 * chosen by the mode's ordinal, then runs the method with a TransactionScope.
 */
package unnamed

class SessionTransactor(val database: DriverDatabase) : SqlSession, DatabaseHolder {

    override suspend fun withDatabase(debugName: String, block: (Any?) -> Any?): Any? {
        val connection = database.prepare(debugName)

        return connection.use { block.invoke(it) }
    }

    override fun getDatabaseBridge() = database

    override suspend fun getLastResult(): Any? {
        return database.connection.inTransaction()
    }

    override suspend fun transaction(
        mode: TransactionMode,
        method: suspend (Any?) -> Any?
    ): Any? {
        return runTransaction(mode, method)
    }

    suspend fun runTransaction(mode: TransactionMode, m: suspend (Any?) -> Any?): Any? {
        val provider = database.connection
        provider.inTransaction()

        when (mode.ordinal) {
            0 -> provider.beginDeferredTransaction()
            1 -> provider.beginImmediateTransaction()
            2 -> provider.beginExclusiveTransaction()
            else -> throw NoWhenBranchMatchedException()
        }

        val session = TransactionScope(1, this)

        // setTransactionSuccessful is reached only when the method returns normally, while
        // endTransaction always runs, so a throwing method ends the transaction unmarked.
        return try {
            val result = m.invoke(session)
            provider.setTransactionSuccessful()
            result
        } finally {
            provider.endTransaction()
            provider.inTransaction()
        }
    }
}
