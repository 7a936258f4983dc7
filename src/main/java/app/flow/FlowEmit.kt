package app.flow

import app.flow.internal.FlowAbortException
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits [value] to [collector] and then aborts the collection by throwing a
 * [FlowAbortException] owned by [collector].
 */
suspend fun <T> emit(collector: FlowCollector<T>, value: T) {
    // If this emit throws, that exception propagates and no abort is thrown.
    collector.emit(value)
    // Thrown even after a successful emit; the owner lets the catching side tell its own abort
    // apart.
    throw FlowAbortException(collector)
}
