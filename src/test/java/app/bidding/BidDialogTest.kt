/*
 * Drives TripRequestFragment's bid dialog under Robolectric against a restarted test backend.
 * start logs in the demo agent, writes the profile status and caches one company with two boarding
 * points through the app component's use cases; each test then opens the dialog from the first
 * trip row. The helpers read whichever dialog was shown last, so every step that opens a dialog is
 * followed by idle or waitFor before latest is used.
 */
package app.bidding

import android.app.DatePickerDialog
import android.app.Dialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import co.cyteto.busexpress.countermaster.R
import co.cyteto.domain.entity.local.SubscribedBoardingPointLocalEntity
import co.cyteto.domain.entity.local.SubscribedCompanyLocalEntity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.Backend
import testing.appComponent
import testing.homePage
import testing.logIn
import testing.row
import testing.waitFor

/** J7: the bid dialog's checks, a bid that goes through, short credit (404) and a profile not yet approved. */
@RunWith(RobolectricTestRunner::class)
class BidDialogTest {

    /**
     * The dialog most recently shown; once another opens, the earlier one is no longer returned.
     */
    private fun latest(): Dialog = ShadowDialog.getLatestDialog()

    private fun idle() = waitFor("the main looper") { true }

    /** Fresh backend, the demo agent logged in with [status], and Green Line (both ways) cached. */
    private fun start(status: String = "APPROVED") {
        val c = appComponent()
        logIn(Backend.restart(), c)
        // Written after logIn, so this value is in place when the bid button is tapped; PENDING
        // routes it to the help dialog.
        c.getPreferenceManager().putString("userProfileStatus", status)
        runBlocking {
            c.getInsertSubscribedCompanyUseCase().execute(listOf(SubscribedCompanyLocalEntity(companyId = 1, companyName = "Green Line Paribahan", direction = "BOTH")))
            c.getInsertSubscribedCompanyBoardingPointUseCase().execute(listOf(
                SubscribedBoardingPointLocalEntity(companyId = 1, boardingPointId = 1, boardingName = "Kalabagan", direction = "UP"),
                SubscribedBoardingPointLocalEntity(companyId = 1, boardingPointId = 3, boardingName = "GEC Circle", direction = "DOWN")))
        }
    }

    /** Taps the row reading [label] in the latest list dialog (company or boarding point). */
    private fun pick(label: String) {
        val list = (latest() as AlertDialog).listView
        // Rows match on the adapter item's toString, e.g. "Green Line Paribahan BOTH" for the
        // company; first throws NoSuchElementException when nothing matches.
        val index = (0 until list.adapter.count).first { list.adapter.getItem(it).toString() == label }
        // No view is passed; the list's item click listener gets the index as both position and
        // id.
        list.performItemClick(null, index, index.toLong())
        idle()
    }

    private fun confirmShows(fragment: TripRequestFragment, message: Int) {
        fragment.dialogConfirmBid.confirmBidBtn.performClick()
        idle()
        // The check's result is compared as the resolved string of message against what the view
        // model posted.
        assertEquals(fragment.getString(message), fragment.viewModel.messageLiveData.value)
    }

    private fun openBidDialog(): TripRequestFragment {
        val (_, fragment) = homePage<TripRequestFragment>(0)
        // The seeded backend's first page holds 10 requests.
        waitFor("the trip requests") { fragment.adapter.itemCount == 10 }
        row(fragment.binding.tripRequestRv, 0).requireViewById<android.view.View>(R.id.bidBtn).performClick()
        idle()
        return fragment
    }

    @Test
    fun eachMissingChoiceIsReportedThenTheBidIsPlaced() {
        start()
        val fragment = openBidDialog()
        val bid = fragment.dialogConfirmBid
        // With nothing chosen, the company is the first check reported.
        confirmShows(fragment, R.string.select_a_company)

        bid.chooseBusCompanyEt.performClick()
        // The count of 1, the single cached company, tells this list apart from an older dialog
        // still returned by latest.
        waitFor("the company list") { latest() is AlertDialog && (latest() as AlertDialog).listView?.adapter?.count == 1 }
        pick("Green Line Paribahan BOTH")
        // The list row carries the direction, but the field shows only the company name.
        assertEquals("Green Line Paribahan", bid.chooseBusCompanyEt.text.toString())
        confirmShows(fragment, R.string.select_a_boarding_point)

        // Green Line is subscribed both ways: every boarding point is offered. GEC Circle (id 3)
        // tells a swapped company id and boarding point id apart at the server.
        bid.chooseBoardingPointEt.performClick()
        waitFor("the boarding points") { (latest() as? AlertDialog)?.listView?.adapter?.count == 2 }
        pick("GEC Circle")
        assertEquals("GEC Circle", bid.chooseBoardingPointEt.text.toString())
        confirmShows(fragment, R.string.select_a_date_time)

        bid.chooseDepertureDateAndTimeEt.performClick()
        waitFor("the date picker") { latest() is DatePickerDialog }
        (latest() as DatePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the time picker") { latest() is TimePickerDialog }
        (latest() as TimePickerDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the chosen date") { bid.chooseDepertureDateAndTimeEt.text.isNotEmpty() }
        confirmShows(fragment, R.string.select_a_seat)

        // Seat A1 in the grid, then Done writes the chosen seats into the bid dialog.
        bid.chooseSeatEt.performClick()
        idle()
        val seatDialog = latest()
        val seatList = seatDialog.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.selectSeatRv)!!
        // rowSeat1 in grid row 0 is seat A1.
        row(seatList, 0).findViewById<android.view.View>(R.id.rowSeat1)!!.performClick()
        seatDialog.findViewById<android.view.View>(R.id.doneTv)!!.performClick()
        idle()
        assertEquals("A1", bid.selectedSeatsTv.text.toString())
        confirmShows(fragment, R.string.give_a_valid_fare)

        // A fare of 0 fails the same check as an empty field, so the fare must be above zero.
        bid.chooseTotalFareEt.setText("0")
        confirmShows(fragment, R.string.give_a_valid_fare)

        bid.chooseTotalFareEt.setText("300")
        bid.confirmBidBtn.performClick()
        // A bid that goes through drops its request: 10 rows become 9, and request 2, the first
        // row, is gone.
        waitFor("the bid to go through") { fragment.adapter.itemCount == 9 }
        assertTrue(fragment.adapter.trips.none { it.id == 2 })
    }

    @Test
    fun shortCreditAsksToOpenMyCredit() {
        start()
        val fragment = openBidDialog()
        val bid = fragment.dialogConfirmBid
        // The choices as the company, boarding point, seat and date dialogs leave them.
        fragment.selectedCompanyId = 1
        fragment.selectedDirection = "BOTH"
        fragment.selectedBoardingPointId = 3
        bid.chooseBusCompanyEt.text = "Green Line Paribahan"
        bid.selectedSeatsTv.text = "A1"
        bid.chooseDepertureDateAndTimeEt.text = "20 Dec 2030 10:00 AM"
        // 100000 is more than the demo agent's credit, so the server answers 404 and the fragment
        // asks whether to open My Credit.
        bid.chooseTotalFareEt.setText("100000")
        bid.confirmBidBtn.performClick()

        // The question is found by its positive button reading R.string.yes, since another
        // AlertDialog could be the latest.
        waitFor("the my-credit question") { (latest() as? AlertDialog)?.getButton(DialogInterface.BUTTON_POSITIVE)?.text?.toString() == fragment.getString(R.string.yes) }
        (latest() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val started = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals("co.cyteto.mycredit.MyCreditActivity", started.component!!.className)
        // The rejected bid leaves all 10 requests listed.
        assertEquals(10, fragment.adapter.itemCount)
    }

    @Test
    fun aProfileNotApprovedGetsTheHelpDialog() {
        start(status = "PENDING")
        val fragment = openBidDialog()
        // For a PENDING profile the bid button shows this dialog in place of the bid dialog.
        val dialog = latest() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val started = shadowOf(fragment.requireActivity()).nextStartedActivity
        assertEquals("co.cyteto.help.HelpActivity", started.component!!.className)
    }
}
