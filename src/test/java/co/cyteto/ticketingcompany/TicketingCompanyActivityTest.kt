/*
 * Tests company subscription against the test server after login. openScreen() waits until the
 * adapter holds the server's three companies and the RecyclerView has laid out a holder for
 * position 1. row() only reads holders that are already bound on screen. On success, the update
 * finishes the screen and caches the server's answer, which the test reads back through the app
 * component's use cases. With no company checked, the screen stays open under an Alerter banner.
 */
package co.cyteto.ticketingcompany

import android.os.Looper
import android.view.ViewGroup
import android.widget.TextView
import app.otp.VerifyOtpViewModel
import app.ticketing.companies.CompanyViewHolder
import co.cyteto.busexpress.countermaster.R
import co.cyteto.busexpress.countermaster.databinding.ItemTicketingCompanyBinding
import co.cyteto.domain.apiusecase.LoginApiUseCase
import co.cyteto.domain.apiusecase.SendOtpApiUseCase
import co.cyteto.domain.usecase.ApiResponse
import com.tapadoo.alerter.Alerter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.waitFor
import testing.Backend
import testing.await
import testing.logIn
import testing.appComponent

@RunWith(RobolectricTestRunner::class)
class TicketingCompanyActivityTest {

    private val server = Backend.restart()
    private val component = appComponent()

    @Before
    fun logIn() {
        logIn(server, component)
    }

    /** The screen with the server's three companies listed (the first two rows on screen). */
    private fun openScreen(): TicketingCompanyActivity {
        val activity = Robolectric.buildActivity(TicketingCompanyActivity::class.java).setup().get()
        // A holder at position 1 is needed because both row 0 and row 1 are clicked below.
        waitFor("the company list") { activity.adapter.currentList.size == 3 && activity.binding.busCompanyRv.findViewHolderForAdapterPosition(1) != null }
        return activity
    }

    /**
     * Casts the holder's binding to the item layout binding to reach its checkbox, radio buttons
     * and name.
     */
    private fun row(activity: TicketingCompanyActivity, position: Int) =
        (activity.binding.busCompanyRv.findViewHolderForAdapterPosition(position) as CompanyViewHolder<*>).binding
            as ItemTicketingCompanyBinding

    @Test
    fun updateSendsTheCheckedCompaniesAndCachesTheServersAnswer() {
        val activity = openScreen()
        // The demo agent is subscribed to Green Line (BOTH); Hanif is added going DOWN.
        assertTrue(row(activity, 0).busCompanyCb.isChecked && row(activity, 0).bothRb.isChecked)
        assertEquals("Hanif Enterprise NON AC", row(activity, 1).busCompanyNameTv.text.toString())
        // Checks company 2 and picks its DOWN direction.
        row(activity, 1).busCompanyCb.performClick()
        row(activity, 1).downRb.performClick()

        activity.binding.updateBtn.performClick()
        waitFor("the screen to close") { activity.isFinishing }

        assertEquals(activity.getString(R.string.successful_company_subscription), ShadowToast.getTextOfLatestToast())
        // Read from the local cache, not the server. The pairs are sorted by id because the
        // cache's order is not asserted.
        val companies = runBlocking { component.getSubscribedCompanyUseCase.execute(Unit).first() }
        assertEquals(listOf(1 to "BOTH", 2 to "DOWN"), companies.map { it.companyId to it.direction }.sortedBy { it.first })
        // await with a non-null predicate takes the first list the LiveData publishes.
        val points = component.getSubscribedCompanyBoardingPointUseCase.execute(Unit).await { it != null }
        // Green Line has four boarding points and Hanif three.
        assertEquals(mapOf(1 to 4, 2 to 3), points.groupingBy { it.companyId }.eachCount())
    }

    @Test
    fun updateWithNoCompanyCheckedShowsTheRedBanner() {
        val activity = openScreen()
        // Unchecks the one subscribed company, leaving none checked.
        row(activity, 0).busCompanyCb.performClick()

        activity.binding.updateBtn.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Alerter.isShowing is a global flag of the banner library.
        assertTrue(Alerter.isShowing)
        val banner = activity.findViewById<ViewGroup>(R.id.llAlertBackground)!!
        // The banner's first child holds the message text.
        assertEquals(activity.getString(R.string.select_at_least_one_company), (banner.getChildAt(0) as TextView).text.toString())
        assertFalse(activity.isFinishing)
    }
}
