// Stand-in for kotlinx.coroutines' internal CompletedExceptionally: only the members this project's code calls.
package coroutines

/** The completion state of a coroutine that failed with [cause]. */
open class CompletedExceptionally(@JvmField val cause: Throwable)
