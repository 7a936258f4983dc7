package logging

import android.util.Log

/**
 * The app's error log.
 */
object AppLog {

    private const val TAG = "CounterMaster"

    fun logError(message: String) {
        Log.e(TAG, message)
    }
}
