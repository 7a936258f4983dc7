/*
 * Feeds push messages straight into NotificationService.onMessageReceived and checks what it
 * stores and what it posts. Each message carries a JSON string under the data key with a title,
 * description, image and a payload with type and target. The service saves the message through the
 * app component's use case, and the posted notification opens home or the entry activity depending
 * on the login flag. Preferences and the shadow notification manager come from the running
 * application. The image test serves its picture from a local HTTP server.
 */
package co.cyteto.agent.pushnotification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Looper.getMainLooper
import co.cyteto.agent.EntryActivity
import co.cyteto.domain.entity.local.NotificationEntity
import co.cyteto.home.HomeActivity
import com.google.firebase.messaging.RemoteMessage
import com.sun.net.httpserver.HttpServer
import injection.ComponentProvider
import java.net.InetSocketAddress
import java.util.Base64
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import testing.await

/** Push messages delivered to the real service the way the push host does: onMessageReceived with a RemoteMessage. */
@RunWith(RobolectricTestRunner::class)
class NotificationServiceTest {

    private val app = RuntimeEnvironment.getApplication()
    /**
     * The application is cast to ComponentProvider to reach its component.
     */
    private val component = (app as ComponentProvider).getAppComponent()
    private val prefs = component.getPreferenceManager()
    /**
     * A shadow of the notification manager lets the tests read back what was posted.
     */
    private val manager = shadowOf(app.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)

    /**
     * The title and image are placed into the JSON text as they are, and the target is always 42.
     */
    private fun message(type: String, title: String = "New booking", image: String = "") = RemoteMessage.Builder("x").setData(mapOf("data" to
        """{"background":false,"title":"$title","description":"Dhaka to Sylhet","image":"$image","timestamp":"now","payload":{"type":"$type","target":"42"}}""")).build()

    /**
     * Each delivery creates a new service instance through its lifecycle before calling
     * onMessageReceived.
     */
    private fun deliver(msg: RemoteMessage) = Robolectric.buildService(NotificationService::class.java).create().get().onMessageReceived(msg)

    /**
     * This waits until the store returns at least one row.
     */
    private fun stored(): List<NotificationEntity> = component.getAllNotificationUseCase().execute().await { it.isNotEmpty() }

    /**
     * The Intent saved inside the notification's PendingIntent shows what a tap would open.
     */
    private fun Notification.opens() = shadowOf(contentIntent).savedIntent

    @Test
    fun storesTheMessageAndPostsItsNotificationOpeningHome() {
        prefs.putBoolean("loginStatus", true)
        deliver(message("bus_express_booking_details"))
        // Calling single() also checks that exactly one row was stored.
        val row = stored().single()
        assertEquals("New booking", row.title)
        assertEquals("Dhaka to Sylhet", row.description)
        assertEquals("42", row.target)
        assertEquals("bus_express_booking_details", row.type)
        val posted = manager.allNotifications.single()
        assertEquals("New booking", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Dhaka to Sylhet", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals(HomeActivity::class.java.name, posted.opens().component!!.className)
        // This message type adds the RentalTripDetailsShow extra with the value Yes.
        assertEquals("Yes", posted.opens().getStringExtra("RentalTripDetailsShow"))
    }

    @Test
    fun loggedOutDropsNewBookingAlert() {
        prefs.putBoolean("loginStatus", false)
        deliver(message("new_booking_alert"))
        // Idling the main looper lets any posted work run before the test checks that nothing was
        // stored or posted.
        shadowOf(getMainLooper()).idle()
        // An always-true predicate takes the first result, whether it is empty or not.
        assertTrue(component.getAllNotificationUseCase().execute().await { true }.isEmpty())
        assertTrue(manager.allNotifications.isEmpty())
    }

    @Test
    fun loggedOutOtherMessageOpensEntry() {
        prefs.putBoolean("loginStatus", false)
        deliver(message("general", title = "Notice"))
        assertEquals("Notice", stored().single().title)
        // While logged out, a general message is still stored, but it opens the entry activity
        // instead of home.
        assertEquals(EntryActivity::class.java.name, manager.allNotifications.single().opens().component!!.className)
    }

    @Test
    fun imageMessagePostsOnlyTheBigPictureNotification() {
        val png = Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAQAAAC1HAwCAAAAC0lEQVR42mNkYAAAAAYAAjCB0C8AAAAASUVORK5CYII=")
        // Port 0 lets the system pick a free port, which is read back to build the URL.
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
            createContext("/pic.png") { it.sendResponseHeaders(200, png.size.toLong()); it.responseBody.use { body -> body.write(png) } }
            start()
        }
        try {
            prefs.putBoolean("loginStatus", true)
            deliver(message("general", image = "http://127.0.0.1:${server.address.port}/pic.png"))
            // The loop polls up to 2000 times with 5 ms sleeps, which is at least ten seconds, for
            // the notification to appear.
            var tries = 0
            // The picture downloads on OkHttp's thread; its bitmap reaches the main looper.
            while (manager.size() == 0 && tries++ < 2000) {
                shadowOf(getMainLooper()).idle()
                Thread.sleep(5)
            }
            // Calling single() shows that no plain notification was posted next to the picture
            // one.
            val posted = manager.allNotifications.single()
            // The notification is posted under id 104.
            assertEquals(posted, manager.getNotification(104))
            assertEquals(Notification.BigPictureStyle::class.java.name, posted.extras.getString(Notification.EXTRA_TEMPLATE))
        } finally {
            // The server is stopped even when an assertion fails, which frees the port.
            server.stop(0)
        }
    }
}
