// Stand-in for kotlinx.coroutines' internal CompletedWithCancellation: only the members this project's code calls.
package coroutines

/** A successful result that still carries the handler to run if it is cancelled. */
class CompletedClosureContinuation(@JvmField val result: Any?, @JvmField val onCancellation: (cause: Throwable) -> Unit)
