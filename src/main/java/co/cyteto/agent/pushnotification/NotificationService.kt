package co.cyteto.agent.pushnotification

import android.app.PendingIntent
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import co.cyteto.agent.EntryActivity
import co.cyteto.api.apiresponse.notification.FirebaseNotificationApiResponse
import co.cyteto.domain.entity.local.NotificationEntity
import co.cyteto.home.HomeActivity
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.gson.Gson
import compat.ExpandedTextStyle
import compat.NotificationBuilder
import core.Components
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLog
import notification.NotificationViewModel
import app.prefs.OwnerRentalPreferences
import push.PushMessage

class NotificationService : FirebaseMessagingService() {

    @Inject
    lateinit var notificationViewModel : NotificationViewModel

    @Inject
    lateinit var sharedPrefHelper: OwnerRentalPreferences

    override fun c(remoteMessage: PushMessage) {

        // A message without a "data" entry is logged as "null" and is then ignored.
        AppLog.logError(remoteMessage.dataMap()["data"].toString())

        if (remoteMessage.dataMap()["data"] != null) {

            val json = remoteMessage.dataMap()["data"].toString()
            // The "data" value must be JSON matching FirebaseNotificationApiResponse. Malformed
            // JSON throws out of this method.
            val response: FirebaseNotificationApiResponse =
                Gson().fromJson<FirebaseNotificationApiResponse>(
                    json,
                    FirebaseNotificationApiResponse::class.java
                )

            // Booking alerts are only shown while the user is logged in
            if(response.payload?.type =="new_booking_alert"){
                // Only an explicit false suppresses the alert. Other booking types still notify
                // while logged out.
                if(sharedPrefHelper.getBoolean("loginStatus") == false){
                    return
                }
            }

            // By default a tap opens HomeActivity. The branches below may replace this intent.
            var intent = Intent(this, HomeActivity::class.java)
            val channelId = getString(co.cyteto.busexpress.countermaster.R.string.default_notification_id)
            val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)

            // Only messages with a non-empty title are stored in the notification list. A
            // notification is shown either way.
            if (!response.title.isNullOrEmpty()) {

                val notificationEntity = NotificationEntity(
                    notificationTitle = response.title ,
                    notificationDescription = response.description ,
                    notificationImage = response.payload?.target?: "" ,
                    notificationType = response.payload?.type?: "",)

                notificationViewModel.insertNotification(notificationEntity)
                }

                val notificationBuilder = NotificationBuilder(this, channelId)
                // A logged-out user is sent to EntryActivity instead of the home screen.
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

                // Request code 0 with FLAG_ONE_SHOT means the intent can be used once.
                // FLAG_IMMUTABLE is added on API 23 and above.
                val pendingIntent = PendingIntent.getActivity(
                    this, 0 /* Request code */, intent,
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_IMMUTABLE else PendingIntent.FLAG_ONE_SHOT
                )

                notificationBuilder.contentIntent = pendingIntent
                notificationBuilder.setTitle(response.title)
                notificationBuilder.setText(response.description)
                notificationBuilder.setStyle(
                    ExpandedTextStyle().apply { bigText(response.description) }
                )

                // The pattern is 0 ms delay, then 5000 ms of vibration.
                notificationBuilder.notification.vibrate = longArrayOf(0, 5000)
                notificationBuilder.setAutoCancel(true)
                notificationBuilder.notification.icon = co.cyteto.busexpress.countermaster.R.drawable.ic_notification_master
                notificationBuilder.setSound(defaultSoundUri)
                notificationBuilder.channelId = channelId

                val notificationManager = NotificationManagerCompat.from(this)

                // Both branches post with id 1, so each new notification replaces the previous
                // one.
                if (!(response.image).isNullOrEmpty()) {
                    CoroutineScope(Dispatchers.Main).launch {
                        notificationManager.notify(1 , notificationBuilder.build())
                    }
                } else {
                    notificationManager.notify(1 , notificationBuilder.build() )
                }
        }
    }

    override fun onCreate() {
        // The dependencies are assigned by hand before super.onCreate, so both lateinit fields are
        // set before any message arrives.
        val appComponent = Components.appComponent(this)
        notificationViewModel = NotificationViewModel(
            appComponent.getAllNotificationUseCase(),
            appComponent.deleteNotificationUseCase(),
            appComponent.deleteNotificationByIdUseCase(),
            appComponent.insertNotificationUseCase()
        )
        sharedPrefHelper = appComponent.getPreferenceManager()
        super.onCreate()
    }

    /**
     * The received string is only logged.
     */
    override fun d(p0: String) {
        AppLog.logError(p0)
    }
}
