/*
 * Drives the home activity under Robolectric against the test server and the real app component.
 * It covers tab paging, back-press handling, the drawer header and its items, logout and the
 * location fallback. launch() runs the full lifecycle and then idles the main looper, and idle()
 * is called again after each UI action so that posted work can settle. Preferences and cached rows
 * are seeded through the component before launch, because the activity reads them while starting.
 * Started activities are recorded by Robolectric and read back one intent at a time.
 */
package co.cyteto.home

import android.content.Intent
import android.os.Looper.getMainLooper
import androidx.core.view.GravityCompat
import androidx.lifecycle.ViewModelProvider
import app.location.LocationViewModel
import co.cyteto.busexpress.countermaster.R
import co.cyteto.busexpress.countermaster.databinding.ActivityHomeBinding
import co.cyteto.domain.entity.local.SubscribedBoardingPointLocalEntity
import co.cyteto.domain.entity.local.SubscribedCompanyLocalEntity
import com.google.android.gms.location.LocationAvailability
import com.google.android.gms.location.LocationCallback
import injection.ComponentProvider
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.Backend
import testing.await
import java.time.Duration

/** The home shell driven as the agent drives it: tabs, back, drawer items, logout, location. */
@RunWith(RobolectricTestRunner::class)
class HomeActivityTest {

    /**
     * The server is restarted for each test instance before any activity is launched.
     */
    private val server = Backend.restart()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The application implements ComponentProvider, so the tests can seed and read the app's
     * preferences and cache through its component.
     */
    private val component = (app as ComponentProvider).getAppComponent()


    private fun launch(intent: Intent = Intent(app, HomeActivity::class.java)): HomeActivity =
        Robolectric.buildActivity(HomeActivity::class.java, intent).setup().get().also { idle() }

    /**
     * Advances the main looper by 100 ms of simulated time, running anything posted or delayed
     * within that span.
     */
    private fun idle() = shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100))

    private val HomeActivity.views get() = binding as ActivityHomeBinding

    @Test
    fun opensWithThreePagesAndTabsSwitchPageAndTitle() {
        val home = launch()
        // There are three pages, one for each bottom tab, and page 0 is where the screen opens.
        assertEquals(3, home.views.homeViewPager.adapter!!.itemCount)
        assertEquals(0, home.views.homeViewPager.currentItem)
        assertEquals("Trip requests", home.supportActionBar!!.title)

        // Setting selectedItemId fires the tab listener the same way a tap would.
        home.views.bottomNavigation.selectedItemId = R.id.pendingBidTab
        idle()
        assertEquals(1, home.views.homeViewPager.currentItem)
        assertEquals("Pending bids", home.supportActionBar!!.title)

        home.views.bottomNavigation.selectedItemId = R.id.tripHistoryTab
        idle()
        assertEquals(2, home.views.homeViewPager.currentItem)
        assertEquals("Trip history", home.supportActionBar!!.title)
    }

    @Test
    fun backClosesDrawerThenReturnsToFirstPageThenAsksSecondPress() {
        val home = launch()
        home.views.drawerLayout.openDrawer(GravityCompat.START, false)
        home.views.homeViewPager.currentItem = 2
        idle()

        // The first back press only closes the open drawer; the page stays at 2.
        home.onBackPressed()
        // Robolectric draws no frames, so the drawer's closing slide is stepped here as drawing would.
        repeat(20) { idle(); home.views.drawerLayout.computeScroll() }
        assertFalse(home.views.drawerLayout.isDrawerOpen(GravityCompat.START))
        assertEquals(2, home.views.homeViewPager.currentItem)

        // The second back press comes from a page other than the first, so it returns to page 0
        // instead of leaving.
        home.onBackPressed()
        idle()
        assertEquals(0, home.views.homeViewPager.currentItem)
        assertEquals("Trip requests", home.supportActionBar!!.title)

        // The third back press, on page 0, only shows a toast. The fourth finishes the activity.
        home.onBackPressed()
        assertEquals("Press back again to exit", ShadowToast.getTextOfLatestToast())
        assertFalse(home.isFinishing)
        home.onBackPressed()
        assertTrue(home.isFinishing)
    }

    @Test
    fun tripDetailsNotificationOpensTheHistoryPage() {
        // An RentalTripDetailsShow extra with the value Yes makes the screen open straight on page
        // 2.
        val home = launch(Intent(app, HomeActivity::class.java).putExtra("RentalTripDetailsShow", "Yes"))
        assertEquals(2, home.views.homeViewPager.currentItem)
        assertEquals("Trip history", home.supportActionBar!!.title)
    }

    @Test
    fun drawerHeaderShowsTheAgentAndItemsOpenTheirScreens() {
        // These values are stored before launch because the drawer header is filled while the
        // activity starts.
        component.getPreferenceManager().putString("name", "Demo Agent")
        component.getPreferenceManager().putString("user_phone", "01711000000")
        val home = launch()
        val header = home.views.mainNV.getHeaderView(0)
        assertEquals("Demo Agent", header.findViewById<android.widget.TextView>(R.id.userNameTv)!!.text.toString())
        assertEquals("01711000000", header.findViewById<android.widget.TextView>(R.id.userPhoneTv)!!.text.toString())

        // Each menu id is triggered in turn and must start exactly the named activity.
        // nextStartedActivity consumes one recorded intent per item, so each check sees only its
        // own item's launch.
        mapOf(
            R.id.actionProfile to "co.cyteto.ownerprofile.OwnerProfileActivity",
            R.id.actionMyCredit to "co.cyteto.mycredit.MyCreditActivity",
            R.id.actionNotification to "co.cyteto.notification.NotificationActivity",
            R.id.actionTicketingCompany to "co.cyteto.ticketingcompany.TicketingCompanyActivity",
            R.id.actionHelp to "co.cyteto.help.HelpActivity"
        ).forEach { (item, screen) ->
            home.views.mainNV.menu.performIdentifierAction(item, 0)
            assertEquals(screen, shadowOf(home).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun logoutYesClearsPreferencesAndCachedSubscriptionsAndReturnsToEntry() {
        val prefs = component.getPreferenceManager()
        // An auth key, one cached company and one boarding point are seeded so that logout has
        // something to clear.
        prefs.putString("userAuthKey", "token")
        runBlocking {
            component.getInsertSubscribedCompanyUseCase().execute(listOf(SubscribedCompanyLocalEntity(companyId = 1, companyName = "Green Line", direction = "UP")))
            component.getInsertSubscribedCompanyBoardingPointUseCase().execute(listOf(SubscribedBoardingPointLocalEntity(companyId = 1, boardingPointId = 2, boardingName = "Gabtoli", direction = "UP")))
        }
        val home = launch()

        // Logout asks for confirmation first, and the positive button confirms it.
        home.views.mainNV.menu.performIdentifierAction(R.id.actionLogout, 0)
        val dialog = ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
        dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
        idle()

        // After logout the cleared key reads back as an empty string.
        assertEquals("", prefs.getString("userAuthKey"))
        val entry = shadowOf(home).nextStartedActivity
        assertEquals("co.cyteto.agent.EntryActivity", entry.component!!.className)
        // With FLAG_ACTIVITY_CLEAR_TASK set, back cannot return to home after logout.
        assertTrue(entry.flags and Intent.FLAG_ACTIVITY_CLEAR_TASK != 0)
        component.getGetSubscribedCompanyBoardingPointUseCase().execute(null).await { it.isEmpty() }
        // The company read here is a Flow, so it is polled: up to 300 rounds of looper idling plus
        // a 10 ms sleep. The loop returns as soon as the cache reads empty and fails the test
        // otherwise.
        repeat(300) {
            if (runBlocking { component.getGetSubscribedCompanyUseCase().execute(null).first() }.isEmpty()) return
            idle()
            Thread.sleep(10)
        }
        error("the subscribed companies are still cached")
    }

    @Test
    fun withPermissionAndNoLocationTheFixedPointIsPublished() {
        // Both location permissions are granted so that the activity takes its location path.
        shadowOf(app).grantPermissions("android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION")
        val home = launch()
        // Without Play services here the settings check fails; the "no location" report that Play
        // services sends to the activity's location callback is delivered to it directly.
        val unavailable = LocationAvailability::class.java.fields.filter { it.type == LocationAvailability::class.java }
            .map { it.get(null) as LocationAvailability }.first { !it.isLocationAvailable }
        // locationCallback is a private field of the activity, so it is read reflectively.
        val callback = HomeActivity::class.java.getDeclaredField("locationCallback").apply { isAccessible = true }.get(home) as LocationCallback
        callback.onLocationAvailability(unavailable)

        // await with a predicate that is always true takes the first value published.
        val location = ViewModelProvider(home)[LocationViewModel::class.java].locationLiveData.await { true }
        // Reporting that no location is available makes the activity publish these fixed
        // coordinates.
        assertEquals(LocationViewModel.Coordinates(23.796011, 90.401065), location)
    }
}
