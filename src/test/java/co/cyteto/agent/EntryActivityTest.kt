/*
 * Launches the entry activity with Robolectric under different saved login states and waits to see
 * where the splash sends it. With no login, or with a token the server refuses to refresh, the
 * login fragment fills the screen container. With a real login, the profile is fetched and saved
 * to preferences and home is started. A stopped server brings up the retry dialog, and a second
 * splash request must not add a second splash fragment.
 */
package co.cyteto.agent

import app.splash.SplashFragment
import co.cyteto.busexpress.countermaster.R
import login.LoginFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.waitFor
import testing.Backend
import testing.logIn
import testing.appComponent

@RunWith(RobolectricTestRunner::class)
class EntryActivityTest {

    private val server = Backend.restart()
    /**
     * The component's preference manager seeds the saved login state before each launch.
     */
    private val component = appComponent()

    @Test
    fun withNoSavedLoginTheSplashLeadsToTheLoginScreen() {
        // The setup() call takes the activity through create, start and resume.
        val activity = Robolectric.buildActivity(EntryActivity::class.java).setup().get()
        waitFor("the login screen") { activity.supportFragmentManager.findFragmentById(R.id.screenContainer) is LoginFragment }
        val login = activity.supportFragmentManager.findFragmentById(R.id.screenContainer) as LoginFragment
        assertTrue(login.binding.mobileNumberEt.isShown)
        // The next button is cast to Button so its label can be read.
        assertEquals(activity.getString(R.string.auth_next), (login.binding.nextBtn as android.widget.Button).text.toString())
    }

    @Test
    fun aSavedTokenTheServerRefusesToRefreshLeadsToTheLoginScreen() {
        // The backend restarted while the app kept its token: the profile call gets 401, the refresh 403.
        component.preferenceManager.putBoolean("loginStatus", true)
        component.preferenceManager.putString("userAuthKey", "a-token-this-server-never-issued")
        val activity = Robolectric.buildActivity(EntryActivity::class.java).setup().get()
        waitFor("the login screen") { activity.supportFragmentManager.findFragmentById(R.id.screenContainer) is LoginFragment }
        // No activity was started, so home never opened.
        assertNull(shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun withASavedLoginTheProfileIsFetchedAndHomeOpens() {
        // A real login stores the token and the login flag for the activity to use.
        logIn(server, component)
        val prefs = component.preferenceManager

        val activity = Robolectric.buildActivity(EntryActivity::class.java).setup().get()
        // Peeking leaves the intent recorded, so the next line can still read it.
        waitFor("home") { shadowOf(activity).peekNextStartedActivity() != null }
        assertEquals("co.cyteto.home.HomeActivity", shadowOf(activity).nextStartedActivity.component?.className)
        assertEquals("Demo Agent", prefs.getString("name"))
        assertEquals("APPROVED", prefs.getString("userProfileStatus"))
    }

    @Test
    fun aServerErrorOutside400To402OffersARetry() {
        val prefs = component.preferenceManager
        prefs.putBoolean("loginStatus", true)
        // The login flag is set but the server is stopped, so the profile request gets no
        // response.
        server.stop()
        val activity = Robolectric.buildActivity(EntryActivity::class.java).setup().get()
        waitFor("the retry dialog") { org.robolectric.shadows.ShadowDialog.getLatestDialog() != null }
        val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        assertEquals(activity.getString(R.string.refresh), dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).text)
        // The splash fragment stays in the container behind the dialog.
        assertTrue(activity.supportFragmentManager.findFragmentById(R.id.screenContainer) is SplashFragment)

        // A second update check that fails (as on return from the update flow) keeps the one splash.
        activity.showSplashFragment()
        // Idling runs the work the second splash request posted to the main looper.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertEquals(1, activity.supportFragmentManager.fragments.count { it is SplashFragment })
    }
}
