// Stand-in for kotlinx.coroutines' internal DispatchedTask: only the members this project's code calls.
package coroutines

abstract class DispatchedTask<in T> {
    abstract fun takeState(): Any?

    open fun getExceptionOrNull(state: Any?): Throwable? = (state as? CompletedExceptionally)?.cause

    @Suppress("UNCHECKED_CAST")
    open fun <T> getSuccessfulResult(state: Any?): T = state as T
}
