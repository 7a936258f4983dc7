package testing

import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import backend.BackendServer
import org.robolectric.Shadows.shadowOf

/** The backend stand-in on the port of the app's base-URL setting, freshly seeded per test. */
object Backend {
    private var server: BackendServer? = null

    fun restart(): BackendServer {
        server?.let { runCatching { it.stop() } }
        return BackendServer.start(8085).also { server = it }
    }
}

/** Runs the main looper until the LiveData holds a value that [done] accepts. */
fun <T> LiveData<T>.await(done: (T) -> Boolean): T {
    var last: T? = null
    val observer = Observer<T> { last = it }
    observeForever(observer)
    try {
        val deadline = System.currentTimeMillis() + 15_000
        while (System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            last?.let { if (done(it)) return it }
            Thread.sleep(5)
        }
        throw AssertionError("no matching value; last: $last")
    } finally {
        removeObserver(observer)
    }
}
