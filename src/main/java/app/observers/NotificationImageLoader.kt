/*
 * Starts an asynchronous download of a push notification's image and registers an observer that
 * posts the notification once the bitmap arrives. The OkHttp call reports to an ImageCallback
 * holding the service's view model, whose bitmapLiveData is observed forever with no lifecycle
 * owner.
 */
package app.observers

import androidx.core.app.NotificationManagerCompat
import co.cyteto.agent.pushnotification.NotificationService
import co.cyteto.api.apiresponse.notification.FirebaseNotificationApiResponse
import notification.ImageCallback
import androidx.core.app.NotificationCompat
import okhttp3.OkHttpClient
import okhttp3.Request

class NotificationImageLoader(
    private val notificationService: NotificationService,
    private val notificationResponse: FirebaseNotificationApiResponse,
    private val notificationBuilder: NotificationCompat.Builder,
    private val notificationManager: NotificationManagerCompat,

    ) {
    // Downloads the notification image and posts the notification once the bitmap is available
    internal fun run() {
        val notificationVM = notificationService.notificationViewModel

        // The !! requires the response to carry an image URL; a null image throws before any
        // request is made.
        val imageUrl: String = notificationResponse.image!!
        OkHttpClient().newCall(Request.Builder().url(imageUrl).build())
            .enqueue(ImageCallback(imageUrl, notificationVM))
        notificationVM.bitmapLiveData.observeForever(
            BidResultObserver(
                notificationBuilder,
                notificationManager
            )
        )
    }
}
