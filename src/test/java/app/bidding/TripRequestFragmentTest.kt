package app.bidding

import android.os.Looper
import android.widget.TextView
import co.cyteto.busexpress.countermaster.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.Backend
import testing.homePage
import testing.layOut
import testing.logIn
import testing.row
import testing.waitFor
import java.util.concurrent.TimeUnit

/** J6: home's trip requests page lists the open requests, pages at the end of the list and reloads on refresh. */
@RunWith(RobolectricTestRunner::class)
class TripRequestFragmentTest {

    private fun scrollToEnd(fragment: TripRequestFragment) {
        val rv = fragment.binding.tripRequestRv
        rv.scrollToPosition(fragment.adapter.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun listsPagesToTheEndAndRefreshReloads() {
        logIn(Backend.restart())
        val (_, fragment) = homePage<TripRequestFragment>(0)
        // 25 seeded requests, one already bid on by the demo agent: pages of 10, 10 and 4.
        waitFor("the first page") { fragment.adapter.itemCount == 10 }
        assertEquals(2, fragment.adapter.trips[0].id)
        // Request 2 was made 2 minutes before the server started and is published for an hour.
        val left = row(fragment.binding.tripRequestRv, 0).requireViewById<TextView>(R.id.tripPublishTv).text
        assertTrue(left.toString(), left.split(" ")[0].toInt() in 50..58)

        scrollToEnd(fragment)
        waitFor("the second page") { fragment.adapter.itemCount == 20 }
        scrollToEnd(fragment)
        waitFor("the third page") { fragment.adapter.itemCount == 24 }
        scrollToEnd(fragment)
        waitFor("the last page") { fragment.viewModel.isLastPage }
        assertEquals(24, fragment.adapter.itemCount)

        // The refresh button is debounced by 1.2 s; after the last page it loads page 1 again.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        fragment.binding.refreshIv.performClick()
        waitFor("page 1 again") { fragment.adapter.itemCount == 10 && !fragment.viewModel.isLoaded }
        assertEquals(2, fragment.viewModel.page)
    }

    @Test
    fun scrollingRightAfterARefreshBindsNoClearedRow() {
        logIn(Backend.restart())
        val (_, fragment) = homePage<TripRequestFragment>(0)
        waitFor("the first page") { fragment.adapter.itemCount == 10 }
        val rv = fragment.binding.tripRequestRv
        // A short list, so a scroll binds rows not yet shown.
        layOut(rv, 300)

        // The agent scrolls before the reloaded page arrives (the refresh is debounced by 1.2 s).
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        fragment.binding.refreshIv.performClick()
        rv.scrollBy(0, 1500)
        waitFor("page 1 again") { fragment.adapter.itemCount == 10 && fragment.viewModel.page == 2 }
    }

    @Test
    fun aFailedRequestShowsTheErrorView() {
        logIn(Backend.restart())
        Backend.restart().stop()
        val (_, fragment) = homePage<TripRequestFragment>(0)
        waitFor("the error view") { fragment.binding.errorUiL.root.visibility == android.view.View.VISIBLE }
        assertTrue(fragment.binding.errorUiL.messageTv.text.isNotEmpty())
        assertEquals(0, fragment.adapter.itemCount)
    }
}
