package callbacks

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

/**
 * Adapts a lambda to Consumer; the Disposable, possibly null, is passed through unchanged.
 */
class CallbackAdapter(
    private val callback: (d: Disposable?) -> Unit
) : Consumer<Disposable> {
    override fun accept(d: Disposable?) {
        callback.invoke(d)
    }
}
