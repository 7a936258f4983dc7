/*
 * Tests home page 1, the list of the agent's pending bids, against the test backend after a real
 * login. setUp opens the page and waits until the adapter holds the one pending bid the server
 * has, and each test then reads that row or opens its cancel dialog. The tests check the row's
 * fields, and that a tap on a row left over from before a pause-and-resume reload does nothing.
 * They also check the cancel dialog's cause rule, and that a confirmed cancel empties the list
 * both on screen and on the server.
 */
package app.trip

import android.app.Dialog
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import co.cyteto.busexpress.countermaster.R
import co.cyteto.domain.usecase.ApiResponse
import co.cyteto.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import testing.Backend
import testing.await
import testing.homePage
import testing.logIn
import testing.row
import testing.snackbarText
import testing.waitFor

/** Home page 1: the agent's pending bids, and cancelling one. */
@RunWith(RobolectricTestRunner::class)
class PendingBidFragmentTest {

    /**
     * The backend is restarted per test instance, before setUp logs in.
     */
    private val server = Backend.restart()
    private lateinit var activity: HomeActivity
    private lateinit var fragment: PendingBidFragment

    @Before
    fun setUp() {
        logIn(server)
        // The homePage helper returns the home activity and the page fragment, which are stored in
        // the two fields.
        homePage<PendingBidFragment>(1).let { (home, page) -> activity = home; fragment = page }
        // The tests rely on exactly one row, at position 0.
        waitFor("the pending bid") { fragment.adapter.itemCount == 1 }
    }

    private fun openCancelDialog(): Dialog {
        // Tapping the row's cancel button opens the dialog, and the latest dialog is returned as
        // that dialog.
        row(fragment.binding.currentTripRv, 0).requireViewById<Button>(R.id.cancelBidBtn).performClick()
        return ShadowDialog.getLatestDialog()
    }

    @Test
    fun listsTheServersPendingBid() {
        val row = row(fragment.binding.currentTripRv, 0)
        assertEquals("Green Line Paribahan", row.requireViewById<TextView>(R.id.busCompanyTv).text.toString())
        assertEquals("A1", row.requireViewById<TextView>(R.id.seatTv).text.toString())
        assertEquals("200", row.requireViewById<TextView>(R.id.fareTv).text.toString())
        assertTrue(row.requireViewById<TextView>(R.id.dateTv).text.isNotEmpty())
    }

    @Test
    fun aTapOnTheOldRowWhileTheResumedPageReloadsIsIgnored() {
        val shown = row(fragment.binding.currentTripRv, 0)
        // The pager pauses and resumes the page as the agent swipes away and back.
        activity.supportFragmentManager.beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.STARTED).commitNow()
        activity.supportFragmentManager.beginTransaction().setMaxLifecycle(fragment, Lifecycle.State.RESUMED).commitNow()
        shown.requireViewById<Button>(R.id.cancelBidBtn).performClick()
        // The old row's button opens no dialog.
        assertNull(ShadowDialog.getLatestDialog())
        // The reload ends with the same single bid.
        waitFor("the pending bid again") { fragment.adapter.itemCount == 1 }
    }

    @Test
    fun theFirstCauseIsChosenAndOtherWithoutTextIsRefused() {
        val dialog = openCancelDialog()
        assertTrue(dialog.requireViewById<RadioButton>(R.id.cause1Rb).isChecked)

        // Choosing the other-cause option reveals the free-text field.
        dialog.requireViewById<RadioButton>(R.id.otherCauseRb).performClick()
        assertEquals(View.VISIBLE, dialog.requireViewById<EditText>(R.id.cancelCauseEt).visibility)
        // Okay is pressed while the text field is still empty.
        dialog.requireViewById<Button>(R.id.okayBtn).performClick()
        waitFor("the cause message") { snackbarText(activity) != null }

        assertEquals(activity.getString(R.string.cancelling_cause_message), snackbarText(activity))
        // The dialog stays open and the bid stays listed.
        assertTrue(dialog.isShowing)
        assertEquals(1, fragment.adapter.itemCount)
    }

    @Test
    fun cancellingRemovesTheRowAndShowsTheEmptyState() {
        val dialog = openCancelDialog()
        // A preset cause needs no text, so Okay goes ahead with the cancel.
        dialog.requireViewById<RadioButton>(R.id.cause2Rb).performClick()
        dialog.requireViewById<Button>(R.id.okayBtn).performClick()
        waitFor("the row to go") { fragment.adapter.itemCount == 0 }

        assertFalse(dialog.isShowing)
        // With no rows left, the error layout shows the empty message for pending trips.
        assertEquals(View.VISIBLE, fragment.binding.errorUiLL.root.visibility)
        assertEquals(activity.getString(R.string.trip_pending_empty), fragment.binding.errorUiLL.messageTv.text.toString())
        waitFor("the success message") { snackbarText(activity) == activity.getString(R.string.bid_cancel_success) }
        // The message runs out. A snackbar still showing when a test ends stays current in
        // Material's SnackbarManager, and a later test's message would wait behind it, held only
        // weakly, so a garbage collection could drop it.
        waitFor("the message to run out") { snackbarText(activity) == null }
        // The server no longer holds the bid.
        val pending = fragment.viewModel.awaitTripApiUseCase.execute()
            .await { it is ApiResponse.Success<*> || it is ApiResponse.Failure<*> }
        assertEquals(0, ((pending as ApiResponse.Success<*>).data as List<*>).size)
    }
}
