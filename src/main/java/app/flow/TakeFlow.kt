package app.flow

import app.flow.internal.FlowAbortException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

internal class TakeFlow(@JvmField val upstream : Flow<Any?>, @JvmField val count : Int) : Flow<Any?> {
    override suspend fun collect(collector: FlowCollector<Any?>) {
        var resultsSoFar = 0
        /*
         * Values are passed on until [count] of them have been seen; the last one goes through
         * [emit], which aborts the upstream with a [FlowAbortException] owned by [collector].
         * Only that exception is swallowed here, any other one is rethrown.
         */
        try {
            upstream.collect {
                // With count 3, values one and two go through collector.emit, and the third goes
                // through emit, which aborts.
                if (++resultsSoFar < count) {
                    return@collect collector.emit(it)
                } else {
                    return@collect emit(collector, it)
                }
            }
        } catch (e: FlowAbortException) {
            // An abort owned by a different collector, such as one from another take, keeps
            // propagating.
            if (e.owner != collector) throw e
        }
    }
}
