// Stand-in for kotlinx.coroutines' internal DispatchedContinuation: only the members this project's code calls.
package dispatch

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext

class DispatchedContinuation<in T>(
    @JvmField val continuation: Continuation<T>,
    @JvmField val countOrElement: Any?
) : Continuation<T> {
    override val context: CoroutineContext get() = continuation.context

    override fun resumeWith(result: Result<T>) = continuation.resumeWith(result)
}
