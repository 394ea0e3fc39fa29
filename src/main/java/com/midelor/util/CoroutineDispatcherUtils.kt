/*
 * Runs Runnable actions fire-and-forget on coroutines from one shared scope, either on the IO
 * dispatcher or on the main dispatcher, and drops any Exception an action throws.
 */
package com.midelor.util

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

object CoroutineDispatcherUtils {
    /**
     * The scope is built on the first call; its SupervisorJob keeps one child's failure from
     * cancelling the scope, and nothing here cancels it.
     */
    private val dispatcher: Lazy<CoroutineScope> =
        lazy {
            CoroutineScope(SupervisorJob())
        }

    @JvmStatic
    fun executeOnIo(action: Runnable) {
        dispatcher.value.launch(Dispatchers.IO) {
            try {
                action.run()
            } catch (e: Exception) {
                // Exceptions thrown by the action are ignored.
            }
        }
    }

    @JvmStatic
    fun executeOnMain(action: Runnable) {
        dispatcher.value.launch(Dispatchers.Main) {
            try {
                action.run()
            } catch (e: Exception) {
                // Exceptions thrown by the action are ignored.
            }
        }
    }
}
