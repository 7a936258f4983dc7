package app.flow

import app.flow.internal.ScopedCollector
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Base flow that runs [collectImpl] with the collector wrapped in a [ScopedCollector].
 * The wrapper is released once collection ends, whether normally or by an exception.
 */
internal abstract class AbstractFlow<T> : Flow<T> {
    /**
     * Final, so every subclass gets the wrapping and release; subclasses supply only collectImpl.
     */
    final override suspend fun collect(collector : FlowCollector<T>) {
        val safeCollector = ScopedCollector(collector, coroutineContext)
        try {
            collectImpl(safeCollector)
        } finally {
            // Runs on normal end, exception or cancellation alike, so the wrapper is always
            // released.
            safeCollector.releaseIntercepted()
        }
    }
    abstract suspend fun collectImpl(collector: FlowCollector<T>)
}
