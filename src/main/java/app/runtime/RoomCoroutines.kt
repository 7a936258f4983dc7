/*
 * Runs Room callables from coroutines. createFlow wraps a callable in a cold Flow, and execute
 * runs one on a dispatcher taken from the database.
 */
package app.runtime

import androidx.room.RoomDatabase
import app.extensions.queryDispatcher
import app.extensions.transactionDispatcher
import java.util.concurrent.Callable
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

object RoomCoroutines {
    @JvmStatic
    fun <R> createFlow(
        db: RoomDatabase,
        inTransaction: Boolean,
        tableNames: Array<String>,
        callable: Callable<R>
    ): Flow<R> {
        // The flow body runs only when collected. Each collection calls the four-argument
        // createFlow again with the same arguments in a different order.
        return flow { createFlow(tableNames, inTransaction, db, callable) }
    }

    @JvmStatic
    suspend fun <R> execute(
        db: RoomDatabase,
        inTransaction: Boolean,
        callable: Callable<R>
    ): R {
        // Already inside an open transaction: run on the calling coroutine.
        if (db.isOpen() && db.inTransaction()) {
            return callable.call()
        }
        // true selects the database's transaction dispatcher and false its query dispatcher.
        val transactionDispatcher = if (inTransaction) db.transactionDispatcher else db.queryDispatcher
        return withContext(transactionDispatcher) { callable.call() }
    }
}
