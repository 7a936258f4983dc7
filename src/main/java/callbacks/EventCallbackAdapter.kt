package callbacks

import events.Disposable
import listeners.Callback

/**
 * Adapts a lambda to Callback; the Disposable, possibly null, is passed through unchanged.
 */
class EventCallbackAdapter(private val callback: (d: Disposable?) -> Unit) : Callback {
    override fun onCallback(d: Disposable?) {
        callback.invoke(d)
    }
}
