package app.ui.helpers

import android.os.SystemClock
import android.view.View

/**
 * A [View.OnClickListener] that ignores clicks that occur too quickly.
 *
 * @param delayInterval The minimum time interval in milliseconds between two valid clicks.
 * @param onClick The action to be performed on a valid click.
 */
class DebouncedClickListener(private val delayInterval: Long, private val onClick: () -> Unit) : View.OnClickListener {

    /**
     * Starts at 0, so the first click passes unless the device booted less than delayInterval ago.
     */
    private var lastClickTime = 0L

    override fun onClick(v: View) {
        // Check if the time since the last click is less than the required interval
        if (SystemClock.elapsedRealtime() - lastClickTime  < delayInterval) {
            return
        }
        // If the click is valid, execute the action
        onClick.invoke()
        // Stamped after the action, so a slow action lengthens the blocked window. If the action
        // throws, the stamp is not updated.
        lastClickTime = SystemClock.elapsedRealtime()
    }
}
