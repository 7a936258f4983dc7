package androidx.lifecycle

import java.io.Closeable
import kotlin.coroutines.CoroutineContext
import n9.v0_2
import n9.y_2

/**
 * Closing cancels the job found under v0_2.k in the context; a context without one does nothing.
 */
class c_2(context: CoroutineContext) : Closeable, y_2 {
    @JvmField
    val l: CoroutineContext = context

    override fun close() {
        l[v0_2.k]?.b0(null)
    }

    override fun v(): CoroutineContext = l
}
