package callbacks

import events.Disposable
import listeners.Listener

/**
 * Adapts a lambda to Listener; the Disposable, possibly null, is passed through unchanged.
 */
class CallbackAdapter(
    private val callback: (d: Disposable?) -> Unit
) : Listener {
    override fun onEvent(d: Disposable?) {
        callback.invoke(d)
    }
}
