/*
 * Turns a Room query into a flow that re-runs the callable whenever one of the given tables
 * changes. A conflated channel drives the loop. It is primed once, so the first value comes out at
 * once, and several invalidations during one query collapse into a single re-run. Emits switch
 * back to the collector's context.
 */
package app.runtime

import androidx.room.InvalidationTracker
import androidx.room.RoomDatabase
import app.extensions.queryDispatcher
import app.extensions.transactionDispatcher
import java.util.concurrent.Callable
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

suspend fun <R> FlowCollector<R>.createFlow(
    tables: Array<String>,
    inTransaction: Boolean,
    database: RoomDatabase,
    callable: Callable<R>
) {
    val resumeChannel = Channel<Unit>(Channel.CONFLATED)
    val flowContext = currentCoroutineContext()
    object : InvalidationTracker.Observer(tables) {
        override fun onInvalidated(tables: Set<String>) { resumeChannel.trySend(Unit) }
    }.also { observer ->
        resumeChannel.trySend(Unit)
        withContext(if(inTransaction) database.transactionDispatcher else database.queryDispatcher) {
            val tracker = database.invalidationTracker
            tracker.addObserver(observer)
            try {
                for (signal in resumeChannel) {
                    val value = callable.call()
                    withContext(flowContext) { emit(value) }
                }
            } finally {
                // This also runs when collection is cancelled, so the tracker does not keep the
                // observer.
                tracker.removeObserver(observer)
            }
        }
    }
}
