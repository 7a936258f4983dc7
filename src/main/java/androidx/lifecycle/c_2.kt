package androidx.lifecycle

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job

/**
 * Closing cancels the job found under Job in the context; a context without one does nothing.
 */
class c_2(context: CoroutineContext) : Closeable, CoroutineScope {
    @JvmField
    val l: CoroutineContext = context

    override fun close() {
        l[Job]?.cancel(null)
    }

    override val coroutineContext: CoroutineContext get() = l
}
