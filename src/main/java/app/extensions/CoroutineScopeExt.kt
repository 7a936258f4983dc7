package app.extensions

import android.util.Log
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope as lifecycleViewModelScope
import androidx.room.RoomDatabase
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.asCoroutineDispatcher
import java.util.WeakHashMap
import java.util.concurrent.ConcurrentHashMap

// Room keeps its own map (and dispatchers) internal, so the project keeps one map per database.
private val backingFieldMaps = WeakHashMap<RoomDatabase, MutableMap<String, Any>>()

private val RoomDatabase.backingFieldMap: MutableMap<String, Any>
    get() = synchronized(backingFieldMaps) { backingFieldMaps.getOrPut(this) { ConcurrentHashMap() } }

/**
 * getOrPut caches the wrapper per database, so every read returns the same dispatcher over
 * queryExecutor.
 */
val RoomDatabase.queryDispatcher: CoroutineDispatcher
    get() = backingFieldMap.getOrPut("QueryDispatcher") {
        queryExecutor.asCoroutineDispatcher()
    } as CoroutineDispatcher

val RoomDatabase.transactionDispatcher: CoroutineDispatcher
    get() = backingFieldMap.getOrPut("TransactionDispatcher") {
        transactionExecutor.asCoroutineDispatcher()
    } as CoroutineDispatcher

// The scope lives as long as the ViewModel and is cancelled when it is cleared: lifecycle's own
// viewModelScope, which keeps it as a tag of the ViewModel.
val ViewModel.viewModelScope: CoroutineScope
    // Lifecycle's own scope, stored as a tag on the ViewModel so one instance lives as long as the
    // ViewModel and is closed, cancelling its SupervisorJob on Dispatchers.Main.immediate, when
    // the ViewModel is cleared.
    get() = lifecycleViewModelScope

fun AppCompatActivity.setupToolbar(toolbar: Toolbar, title: String) {
    setSupportActionBar(toolbar)
    supportActionBar?.title = title
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
}

@JvmName("setupToolbarOf")
fun setupToolbar(activity: AppCompatActivity, toolbar: Toolbar, title: String) = activity.setupToolbar(toolbar, title)

fun logDebug(tag: String?, message: String, arg: Any?) {
    // message is a format string, so a literal percent sign must be written as "%%".
    Log.d(buildTag(tag), String.format(message, arg))
}

fun logDebugArgs(tag: String?, message: String, vararg args: Any?) {
    Log.d(buildTag(tag), String.format(message, *args))
}

fun logError(tag: String?, message: String?, throwable: Throwable?) {
    Log.e(buildTag(tag), message, throwable)
}

fun buildTag(tag: String?): String {
    // A null tag yields "TransportRuntime.null".
    return "TransportRuntime." + tag
}

fun logInfo(tag: String?, message: String) {
        Log.i(buildTag(tag), message)
}
