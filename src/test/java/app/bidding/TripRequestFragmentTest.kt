package app.bidding

import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** J6: the trip requests page lists the open requests, pages at the end of the list and reloads on refresh. */
@RunWith(RobolectricTestRunner::class)
class TripRequestFragmentTest {

    private fun scrollToEnd(fragment: TripRequestFragment) {
        val rv = fragment.binding.tripRequestRv
        rv.scrollToPosition(fragment.adapter.itemCount - 1)
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun listsPagesToTheEndAndRefreshReloads() {
        TripsFixture.start()
        val (_, fragment) = TripsFixture.launch()
        // 25 seeded requests, one already bid on by the demo agent: pages of 10, 10 and 4.
        TripsFixture.waitUntil { fragment.adapter.itemCount == 10 }
        assertEquals(2, fragment.adapter.trips[0].id)

        scrollToEnd(fragment)
        TripsFixture.waitUntil { fragment.adapter.itemCount == 20 }
        scrollToEnd(fragment)
        TripsFixture.waitUntil { fragment.adapter.itemCount == 24 }
        scrollToEnd(fragment)
        TripsFixture.waitUntil { fragment.viewModel.isLastPage }
        assertEquals(24, fragment.adapter.itemCount)

        // The refresh button is debounced by 1.2 s; after the last page it loads page 1 again.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS)
        fragment.binding.refreshIv.performClick()
        TripsFixture.waitUntil { fragment.adapter.itemCount == 10 && !fragment.viewModel.isLoaded }
        assertEquals(2, fragment.viewModel.page)
    }

    @Test
    fun aFailedRequestShowsTheErrorView() {
        TripsFixture.start()
        testing.Backend.restart().stop()
        val (_, fragment) = TripsFixture.launch()
        TripsFixture.waitUntil { fragment.binding.errorUiL.root.visibility == android.view.View.VISIBLE }
        assertTrue(fragment.binding.errorUiL.messageTv.text.isNotEmpty())
        assertEquals(0, fragment.adapter.itemCount)
    }
}
