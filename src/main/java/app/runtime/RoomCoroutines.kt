package app.runtime

import app.concurrent.DatabaseDispatchers
import java.util.concurrent.Callable
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

object RoomCoroutines {
    @JvmStatic
    fun <R> createFlow(
        db: CacheDatabase,
        inTransaction: Boolean,
        tableNames: Array<String>,
        callable: Callable<R>
    ): Flow<R> {
        // The flow body is a lambda object holding the table names, transaction flag, database and
        // callable; collecting it again runs that body again.
        return flow(CreateFlowLambda(tableNames, inTransaction, db, callable))
    }

    @JvmStatic
    suspend fun <R> execute(
        db: CacheDatabase,
        inTransaction: Boolean,
        callable: Callable<R>
    ): R {
        // Already inside an open transaction: run on the calling coroutine.
        if (db.isOpen() && db.inTransaction()) {
            return callable.call()
        }
        // The element is looked up but not used to pick the dispatcher.
        val transactionElement = coroutineContext[TransactionElement.Key]
        // A transaction request runs on the transaction dispatcher, any other on the query
        // dispatcher, both chosen per database.
        val transactionDispatcher = if (inTransaction) DatabaseDispatchers.transactionDispatcher(db) else DatabaseDispatchers.queryDispatcher(db)
        return withContext(transactionDispatcher) { callable.call() }
    }
}
