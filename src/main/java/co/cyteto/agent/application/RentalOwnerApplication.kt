/*
 * Builds the app's dependency component on first use and runs one-time startup work in onCreate.
 * getAppComponent and getSharedPrefHelper share one lazily built AppComponentImpl, and the
 * preferences object comes out of that component, so the first call to either method creates it.
 * onCreate turns off night mode, registers the notification channels on API 26 and above, saves a
 * device id under "deviceId", asks Firebase Messaging for the push token and swaps the monospace
 * typeface through reflection.
 */
package co.cyteto.agent.application

import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.graphics.Typeface
import android.media.AudioAttributes
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.appcompat.app.AppCompatDelegate
import com.google.firebase.messaging.FirebaseMessaging
import app.di.AppComponent
import co.cyteto.busexpress.countermaster.R
import app.di.AppComponentImpl
import di.ActivityLifecycleScope
import injection.ComponentProvider
import kotlin.Lazy
import logging.AppLog
import app.prefs.OwnerRentalPreferences
import ui.navigation.MultiCallback as TaskCallback
import ui.navigation.NavigationModule

open class RentalOwnerApplication: Application() , ComponentProvider {

    /**
     * Kotlin's default lazy is synchronized, so concurrent first calls still get a single
     * component instance, built with this application as its context.
     */
    private val appComponentLazy: Lazy<AppComponent> = lazy { AppComponentImpl(NavigationModule(this), this) }
    /**
     * Other components reach the graph by casting the application context to ComponentProvider and
     * calling this, as NotificationService does in its onCreate.
     */
    override fun getAppComponent(): ActivityLifecycleScope {
        return appComponentLazy.value
    }

    /**
     * Reading this value also forces appComponentLazy, so the deviceId writes in onCreate are the
     * point where the component usually gets built.
     */
    private val sharedPrefHelperLazy: Lazy<OwnerRentalPreferences> = lazy{
        appComponentLazy.value.getPreferenceManager()
    }

    fun getSharedPrefHelper(): OwnerRentalPreferences {
        return sharedPrefHelperLazy.value
    }



    companion object{
        const val DEFAULT_VALUE = 0
    }
    override fun onCreate() {
        super.onCreate()
        // Switches every active delegate to night mode 1 (never night)
        if (AppCompatDelegate.getDefaultNightMode() != AppCompatDelegate.MODE_NIGHT_NO) {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        }


        // Notification channels exist only from API 26, so on older devices these blocks are
        // skipped and notifications fall back to their per-notification settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "Cyteto Notification", "Transit Notification",
                NotificationManager.IMPORTANCE_DEFAULT
            )
            val notificationManager = getSystemService(
                NotificationManager::class.java
            )
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(channel)
            }
        }


        val soundUri = "android.resource://" + applicationContext.packageName + "/" + R.raw.notification_sound
        val soundLocationUri = Uri. parse(soundUri)

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                getString(co.cyteto.busexpress.countermaster.R.string.custom_sound_notification_id),
                getString(co.cyteto.busexpress.countermaster.R.string.custom_sound_notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            )
            val audioAttributes: AudioAttributes = AudioAttributes.Builder()
                .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                .build()

            notificationChannel.enableLights(true)
            notificationChannel.enableVibration(true)
            // Pattern pairs are off then on in milliseconds: wait 0 ms, then vibrate for 5000 ms.
            notificationChannel.vibrationPattern = longArrayOf(0, 5000)
            // The sound has to be set before createNotificationChannel, because the platform keeps
            // a channel's sound and vibration fixed once it exists, even when the same id is
            // registered again on later launches.
            notificationChannel.setSound(soundLocationUri, audioAttributes)
            val notificationManager: NotificationManager? =
                getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(notificationChannel)
        }


        // NotificationService posts on this channel id. No sound is set here, so the channel uses
        // the system default sound.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(
                getString(co.cyteto.busexpress.countermaster.R.string.default_notification_id),
                getString(co.cyteto.busexpress.countermaster.R.string.default_notification_channel_name),
                NotificationManager.IMPORTANCE_HIGH
            )

            notificationChannel.enableLights(true)
            notificationChannel.enableVibration(true)
            notificationChannel.vibrationPattern = longArrayOf(0, 5000)

            val notificationManager: NotificationManager? =
                getSystemService(NotificationManager::class.java)
            notificationManager?.createNotificationChannel(notificationChannel)
        }

        // Settings.Secure.getString can return null, and assigning that to the non-null String
        // throws, which lands in the catch. In every case the "deviceId" key ends up with a value.
        try{
            val secure_android_id: String = Settings.Secure.getString(
                this.contentResolver,
                Settings.Secure.ANDROID_ID
            )

            getSharedPrefHelper().putString("deviceId" ,secure_android_id)
            AppLog.logError(secure_android_id)

        }catch (exception :Exception){
            getSharedPrefHelper().putString("deviceId" , "NOT_FOUND")
        }

        // Requests the current push token
        val messaging = FirebaseMessaging.getInstance()
        // One listener handles the result, success or failure.
        val tokenTask = messaging.token
        tokenTask.addOnCompleteListener(TaskCallback(this))

        // Replaces the monospace typeface with Lato Regular
        val regular = Typeface.createFromAsset(assets,"fonts/Lato-Regular.ttf")

        try {
            // The private static MONOSPACE field is overwritten, so any later request for
            // Typeface.MONOSPACE in this process gets Lato Regular. Only the two reflection
            // exceptions are caught, and startup carries on after printing them.
            val staticField = Typeface::class.java.getDeclaredField("MONOSPACE")
            staticField.isAccessible = true
            staticField[null] = regular
        } catch (e: NoSuchFieldException) {
            e.printStackTrace()
        } catch (e: IllegalAccessException) {
            e.printStackTrace()
        }


    }

}
