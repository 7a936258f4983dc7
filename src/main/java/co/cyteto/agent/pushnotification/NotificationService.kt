/*
 * Handles Firebase Cloud Messaging pushes by reading the "data" entry as JSON into a
 * FirebaseNotificationApiResponse. A message with a title is stored through NotificationViewModel,
 * and then a notification is posted whose tap target depends on the saved "loginStatus" and the
 * payload type. The two dependencies are assigned by hand in onCreate from the application's
 * component, and onMessageReceived relies on that having happened first. A new push token is only
 * logged.
 */
package co.cyteto.agent.pushnotification

import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import app.observers.NotificationImageLoader
import co.cyteto.agent.EntryActivity
import co.cyteto.api.apiresponse.notification.FirebaseNotificationApiResponse
import co.cyteto.domain.entity.local.NotificationEntity
import co.cyteto.home.HomeActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.gson.Gson
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLog
import notification.NotificationViewModel
import app.prefs.OwnerRentalPreferences
import com.google.firebase.messaging.RemoteMessage
import injection.ComponentProvider

class NotificationService : FirebaseMessagingService() {

    /**
     * Both fields are filled in onCreate from ComponentProvider, so each one is set before any
     * message arrives.
     */
    @Inject
    lateinit var notificationViewModel : NotificationViewModel

    @Inject
    lateinit var sharedPrefHelper: OwnerRentalPreferences

    override fun onMessageReceived(remoteMessage: RemoteMessage) {

        // If the key is missing, toString on the null value logs the text "null".
        AppLog.logError(remoteMessage.data["data"].toString())

        // A message without a "data" entry does nothing beyond the log line above.
        if (remoteMessage.data["data"] != null) {

            val json = remoteMessage.data["data"].toString()
            // Malformed JSON makes Gson throw, and nothing here catches that exception.
            val response: FirebaseNotificationApiResponse =
                Gson().fromJson<FirebaseNotificationApiResponse>(
                    json,
                    FirebaseNotificationApiResponse::class.java
                )

            // Booking alerts are only shown while the user is logged in
            if(response.payload?.type =="new_booking_alert"){
                // The return also skips storing the alert, not just displaying it.
                if(sharedPrefHelper.getBoolean("loginStatus") == false){
                    return
                }
            }

            // This is the fallback target, used when the user is logged in and the type is
            // anything other than booking details.
            var intent = Intent(this, HomeActivity::class.java)
            val channelId = getString(co.cyteto.busexpress.countermaster.R.string.default_notification_id)
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            // Only messages with a title are saved to the local list, but the notification below
            // is posted either way.
            if (!response.title.isNullOrEmpty()) {

                val notificationEntity = NotificationEntity(
                    title = response.title ,
                    description = response.description ,
                    target = response.payload?.target?: "" ,
                    type = response.payload?.type?: "",)

                notificationViewModel.insertNotification(notificationEntity)
                }

                val notificationBuilder = NotificationCompat.Builder(this, channelId)
                // Picking the tap target: if logged out, EntryActivity opens; if logged in with
                // type "bus_express_booking_details", HomeActivity opens with
                // RentalTripDetailsShow=Yes; any other case uses the plain HomeActivity intent.
                if (sharedPrefHelper.getBoolean("loginStatus") == false){
                    intent = Intent(this, EntryActivity::class.java).setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                }else{
                    if (response.payload != null) {
                        if (response.payload!!.type != null && response.payload!!.type == "bus_express_booking_details") {
                            intent = Intent(this, HomeActivity::class.java).setFlags(
                                Intent.FLAG_ACTIVITY_CLEAR_TOP
                            ).putExtra("RentalTripDetailsShow" , "Yes")
                        }
                    }
                }

                // FLAG_ONE_SHOT lets the intent fire only once. FLAG_IMMUTABLE is added from API
                // 23, where it first exists, and newer platforms require a mutability flag.
                val pendingIntent = PendingIntent.getActivity(
                    this, 0 /* Request code */, intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_ONE_SHOT
                )

                notificationBuilder.setContentIntent(pendingIntent)
                notificationBuilder.setContentTitle(response.title)
                notificationBuilder.setContentText(response.description)
                notificationBuilder.setStyle(
                    NotificationCompat.BigTextStyle().bigText(response.description)
                )

                // On API 26 and above the channel's vibration and sound take precedence, so these
                // builder settings matter only on older devices.
                notificationBuilder.setVibrate(longArrayOf(0, 5000))
                notificationBuilder.setAutoCancel(true)
                notificationBuilder.setSmallIcon(co.cyteto.busexpress.countermaster.R.drawable.ic_notification_master)
                notificationBuilder.setSound(defaultSoundUri)
                notificationBuilder.setChannelId(channelId)

                val notificationManager = NotificationManagerCompat.from(this)

                // A text notification posts with id 1, an image one with id 104 once its picture is
                // loaded; each new notification replaces the previous one of its kind.
                if (!(response.image).isNullOrEmpty()) {
                    // The loader gets the fully configured builder and manager, so the tap target,
                    // text and channel set above carry over to the image notification.
                    CoroutineScope(Dispatchers.Main).launch {
                        NotificationImageLoader(this@NotificationService, response, notificationBuilder, notificationManager).run()
                    }
                } else {
                    notificationManager.notify(1 , notificationBuilder.build() )
                }
        }
    }

    /**
     * Dependencies must be in place before super.onCreate, and the view model is built directly
     * from the four notification use cases.
     */
    override fun onCreate() {
        val appComponent = (applicationContext as ComponentProvider).getAppComponent()
        notificationViewModel = NotificationViewModel(
            appComponent.getAllNotificationUseCase(),
            appComponent.getDeleteNotificationUseCase(),
            appComponent.getDeleteNotificationByIdUseCase(),
            appComponent.getInsertNotificationUseCase()
        )
        sharedPrefHelper = appComponent.getPreferenceManager()
        super.onCreate()
    }

    /**
     * The token is only logged here and is not saved or sent anywhere.
     */
    override fun onNewToken(token: String) {
        AppLog.logError(token)
    }
}
