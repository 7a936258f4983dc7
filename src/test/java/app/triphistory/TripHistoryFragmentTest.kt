/*
 * Tests home page 2, the trip history, against the test backend after login. setUp opens the page
 * and waits for the two trips the server holds for today. Helpers find a trip's position by
 * booking id, enter a code through the verify dialog, find the details fragment by its tag and
 * read the alert banner's text. The tests cover the list and its date header, reloading for
 * another date, code length and lookup, and the dial and close actions of the details screen.
 */
package app.triphistory

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import co.cyteto.busexpress.countermaster.R
import co.cyteto.busexpress.countermaster.databinding.HistoryDetailsBinding
import co.cyteto.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import testing.Backend
import testing.homePage
import testing.logIn
import testing.row
import testing.waitFor
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** Home page 2: the trips of a date, the passenger code check and the trip details. */
@RunWith(RobolectricTestRunner::class)
class TripHistoryFragmentTest {

    private val server = Backend.restart()
    private lateinit var activity: HomeActivity
    private lateinit var fragment: TripHistoryFragment

    @Before
    fun setUp() {
        logIn(server)
        homePage<TripHistoryFragment>(2).let { (home, page) -> activity = home; fragment = page }
        // Positions are looked up by booking id, not assumed, so the order of the two trips does
        // not matter.
        waitFor("today's trips") { fragment.adapter.itemCount == 2 }
    }

    /**
     * The index in the adapter's trip list is used as the recycler position.
     */
    private fun positionOf(bookingId: String) = fragment.adapter.trips.indexOfFirst { it.bookingId == bookingId }

    /**
     * This is null until the details fragment is added under this tag, and null again once it is
     * removed.
     */
    private fun details(): TripDetailsFragment? =
        activity.supportFragmentManager.findFragmentByTag("history_details") as TripDetailsFragment?

    private fun detailsBinding() = details()!!._binding as HistoryDetailsBinding

    /**
     * The floating button opens the code dialog, which is taken as the latest dialog before it is
     * filled in and confirmed.
     */
    private fun enterCode(code: String) {
        fragment.binding.verifyOptCodeFb.performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.requireViewById<EditText>(R.id.enterCodeEt).setText(code)
        dialog.requireViewById<Button>(R.id.okayBtn).performClick()
    }

    /**
     * This is null while no banner view is in the window. Otherwise each child is cast to TextView
     * and their texts are joined with spaces.
     */
    private fun bannerText(): String? = activity.window.decorView.findViewById<ViewGroup>(R.id.llAlertBackground)
        ?.let { banner -> (0 until banner.childCount).joinToString(" ") { (banner.getChildAt(it) as TextView).text } }

    @Test
    fun listsTodaysTripsWithFaresAndStatus() {
        // The header shows today's date as dd MMM yyyy in the US locale.
        assertEquals(SimpleDateFormat("dd MMM yyyy", Locale.US).format(Calendar.getInstance().time),
            fragment.binding.dateTv.text.toString())
        val row = row(fragment.binding.tripHistoryRv, positionOf("CYT-B-5001"))
        assertEquals("CYT-B-5001", row.requireViewById<TextView>(R.id.tripNumberTv).text.toString())
        assertEquals("CONFIRMED", row.requireViewById<TextView>(R.id.bidStatusTv).text.toString())
        // Both amounts use the same format string: 2300 for the fare and 2400 for the sub-total.
        assertEquals(activity.getString(R.string.rental_fare_format, 2300), row.requireViewById<TextView>(R.id.fareTv).text.toString())
        assertEquals(activity.getString(R.string.rental_fare_format, 2400), row.requireViewById<TextView>(R.id.subTotalFeeTv).text.toString())
    }

    @Test
    fun choosingADateReloadsTheListForIt() {
        // Tapping the sort row opens a date picker.
        fragment.binding.sortLl.performClick()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        val yesterday = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, -1) }
        picker.updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH))
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // Yesterday has no trips, so the empty state appears.
        waitFor("the empty day") { fragment.binding.errorUiLL.root.visibility == View.VISIBLE }
        assertEquals(activity.getString(R.string.no_trip_for_today_try_with_another_date),
            fragment.binding.errorUiLL.messageTv.text.toString())
        // The fragment keeps the date in yyyy-MM-dd form, while the header shows dd MMM yyyy.
        assertEquals(SimpleDateFormat("yyyy-MM-dd", Locale.US).format(yesterday.time), fragment.date)
        assertEquals(SimpleDateFormat("dd MMM yyyy", Locale.US).format(yesterday.time), fragment.binding.dateTv.text.toString())
    }

    @Test
    fun aCodeShorterThanFiveIsRefused() {
        // Three digits fail the length check, so a toast shows and no details open.
        enterCode("482")
        assertEquals(activity.getString(R.string.valid_optcode), ShadowToast.getTextOfLatestToast())
        assertNull(details())
    }

    @Test
    fun aKnownCodeOpensThatTripsDetails() {
        // The code the server holds for today's booking CYT-B-5001.
        enterCode(fragment.adapter.trips[positionOf("CYT-B-5001")].otp)
        // The details are shown once the fragment's binding exists.
        waitFor("the trip details") { details()?._binding != null }
        assertEquals("CYT-B-5001", detailsBinding().tripNumberTv.text.toString())
    }

    @Test
    fun anUnknownCodeShowsTheServersMessage() {
        // Five digits pass the length check, so the lookup reaches the server, and the server's
        // error text ends up in the banner.
        enterCode("99999")
        waitFor("the error banner") { bannerText() != null }
        assertEquals("No booking found for this code", bannerText())
        assertNull(details())
    }

    @Test
    fun tripDetailsCallDialsThePassengerAndCloseDismisses() {
        // Tapping the row opens the same details without a code.
        row(fragment.binding.tripHistoryRv, positionOf("CYT-B-5001")).performClick()
        waitFor("the trip details") { details()?._binding != null }
        val binding = detailsBinding()
        assertEquals(View.VISIBLE, binding.userInfoGroup.visibility)
        assertEquals("01819000001", binding.userPhoneTv.text.toString())

        binding.callIv.performClick()
        // Reading nextStartedActivity consumes the recorded dial intent.
        val dial = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_DIAL, dial.action)
        assertEquals("tel:01819000001", dial.data.toString())

        binding.closeBtn.performClick()
        waitFor("the details to close") { details() == null }
        // Close removes only the details fragment, and the activity keeps running.
        assertFalse(activity.isFinishing)
    }
}
