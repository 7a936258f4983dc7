// Stand-in for kotlinx.coroutines' internal ThreadContextKt: only the members this project's code calls.
// No thread-context elements are installed here, so there is nothing to update or restore.
package dispatch

import kotlin.coroutines.CoroutineContext

object ThreadContext {
    fun updateThreadContext(context: CoroutineContext, countOrElement: Any?): Any? = null

    fun restoreThreadContext(context: CoroutineContext, oldState: Any?) {}
}
