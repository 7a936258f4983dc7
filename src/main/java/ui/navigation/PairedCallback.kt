/*
 * Pairs two objects behind one callback class: each constructor stores them in p1 and p2, and each
 * callback casts them back to the classes it expects, so only the callback matching the
 * constructor used works and the others throw ClassCastException. The pairings cover an in-app
 * update check, passing one provider to two handlers, completing a task from a schedule result,
 * and asking the event store about pending events.
 */
package ui.navigation

import app.scheduling.Uploader
import co.cyteto.agent.EntryActivity
import com.google.android.datatransport.runtime.synchronization.SynchronizationGuard
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.inject.Deferred
import com.google.firebase.inject.Provider
import l7.z_2
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.android.datatransport.TransportScheduleCallback
import com.google.android.datatransport.runtime.TransportContext

class PairedCallback : OnSuccessListener<AppUpdateInfo>, SynchronizationGuard.CriticalSection<Any?>,
        Deferred.DeferredHandler<Any?>, TransportScheduleCallback {
    /**
     * The first and second objects of the pair; their classes depend on which constructor ran.
     */
    private val p1: Any
    private val p2: Any

    constructor(p1: Uploader, p2: TransportContext) {
        this.p1 = p1
        this.p2 = p2
    }

    constructor(p1: Deferred.DeferredHandler<Any?>, p2: Deferred.DeferredHandler<Any?>) {
        this.p1 = p1
        this.p2 = p2
    }

    constructor(p1: TaskCompletionSource<Any?>, p2: z_2) {
        this.p1 = p1
        this.p2 = p2
    }

    constructor(p1: AppUpdateManager, p2: EntryActivity) {
        this.p1 = p1
        this.p2 = p2
    }

    override fun onSuccess(appUpdateInfo: AppUpdateInfo) {
        val appUpdateManager = p1 as AppUpdateManager
        val activity = p2 as EntryActivity
        // An update is requested only when one is available and an immediate update is allowed;
        // otherwise the splash is shown.
        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
            appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.defaultOptions(AppUpdateType.IMMEDIATE))) {
            // The immediate update flow is started with the activity as host and its
            // UPDATE_REQUEST_CODE as the request code.
            appUpdateManager.startUpdateFlowForResult(appUpdateInfo, AppUpdateType.IMMEDIATE, activity, activity.UPDATE_REQUEST_CODE)
        } else {
            activity.showSplashFragment()
        }
    }

    override fun handle(provider: Provider<Any?>) {
        val firstHandler = p1 as Deferred.DeferredHandler<Any?>
        val secondHandler = p2 as Deferred.DeferredHandler<Any?>
        // The same provider goes to both handlers, first then second; if the first throws, the
        // second is not called.
        firstHandler.handle(provider)
        secondHandler.handle(provider)
    }

    override fun onSchedule(e: Exception?) {
        val completionSource = p1 as TaskCompletionSource<Any?>
        val report = p2 as z_2
        // Completes the task with the exception on failure and with the report otherwise; a
        // TaskCompletionSource can be completed only once, so a second call throws.
        if (e != null) {
            completionSource.setException(e)
        } else {
            completionSource.setResult(report)
        }
    }

    override fun execute(): Any? {
        val owner = p1 as Uploader
        val transportContext = p2 as TransportContext
        // Returns a boxed Boolean telling whether the store still holds pending events for this
        // context.
        return owner.eventStore.hasPendingEventsFor(transportContext)
    }
}
