/*
 * Tests the notification list over the app's real Room database. store() inserts rows through the
 * app component, then the activity is started. rows(count) runs the looper through waitFor until
 * both the adapter's backing list and its item count equal count. Rows are read by binding a view
 * holder through testing.row, and dialogs are read as the latest ShadowDialog. Room answers
 * asynchronously, so every check after a change to the data waits through rows() instead of
 * reading the list at once.
 */
package co.cyteto.notification

import android.content.DialogInterface
import android.os.Looper.getMainLooper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import co.cyteto.busexpress.countermaster.R
import co.cyteto.domain.entity.local.NotificationEntity
import co.cyteto.home.HomeActivity
import kotlinx.coroutines.runBlocking
import notification.NotificationListAdapter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.appComponent
import testing.row
import testing.waitFor

/** The notification screen over the app's real database, filled through the app component's use case. */
@RunWith(RobolectricTestRunner::class)
class NotificationActivityTest {

    private val component = appComponent()

    /**
     * Blocks until the insert completes. The type is stored with each notification, and it decides
     * what a tap on that row does.
     */
    private fun store(title: String, type: String = "general", description: String = "$title text") = runBlocking {
        component.getInsertNotificationUseCase().execute(NotificationEntity(title = title, description = description, target = "7", type = type))
    }

    private fun open() = Robolectric.buildActivity(NotificationActivity::class.java).setup().get()

    /** Lets Room and the main looper run until the list shows [count] rows. */
    private fun NotificationActivity.rows(count: Int): RecyclerView {
        val rv = findViewById<RecyclerView>(R.id.notificationListRv)!!
        // Both sizes are compared, so the wait ends only after the adapter has taken the new list
        // and reports it.
        waitFor("$count rows") { (rv.adapter as NotificationListAdapter).notifications.size == count && rv.adapter!!.itemCount == count }
        return rv
    }

    private fun RecyclerView.title(position: Int) =
        row(this, position).findViewById<TextView>(R.id.notificationTitleTv)!!.text.toString()

    private fun dialog() = ShadowDialog.getLatestDialog() as AlertDialog

    @Test
    fun listsNewestFirstWithTitleTextAndTime() {
        // Older is stored before Newer, so the newest-first list shows Newer in row 0.
        store("Older")
        store("Newer")
        val activity = open()
        val rv = activity.rows(2)
        assertEquals("Newer", rv.title(0))
        assertEquals("Older", rv.title(1))
        val newest = row(rv, 0)
        assertEquals("Newer text", newest.findViewById<TextView>(R.id.notificationDesTv)!!.text.toString())
        // The time text is only checked for being non-empty, because its value depends on when the
        // row was stored.
        assertFalse(newest.findViewById<TextView>(R.id.notificationTimeTv)!!.text.isNullOrEmpty())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.noNotificationTv)!!.visibility)
    }

    @Test
    fun aReusedRowShowsAnEmptyDescriptionEmpty() {
        store("First")
        val activity = open()
        // Binds row 0 so that a holder has already shown the first description before the list
        // changes.
        row(activity.rows(1), 0)
        // The new notification comes first and takes the row that showed "First text".
        store("Second", description = "")
        val rv = activity.rows(2)
        assertEquals("Second", rv.title(0))
        // An empty description must replace the old text rather than leave it in place.
        assertEquals("", row(rv, 0).findViewById<TextView>(R.id.notificationDesTv)!!.text.toString())
    }

    @Test
    fun emptyListShowsItsTextAndDeleteAllSaysNoneAreThere() {
        val activity = open()
        // The list starts empty before Room answers, so wait for the screen's empty-state text itself.
        waitFor("the empty-list text") { activity.findViewById<View>(R.id.noNotificationTv)!!.visibility == View.VISIBLE }
        // On an empty list, delete-all shows a message and hides the positive button.
        shadowOf(activity).clickMenuItem(R.id.action_delete_all_notification)
        shadowOf(getMainLooper()).idle()
        assertEquals(activity.getString(R.string.notification_not_available), dialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        assertEquals(View.GONE, dialog().getButton(DialogInterface.BUTTON_POSITIVE).visibility)
    }

    @Test
    fun deleteAllAsksThenClears() {
        store("One")
        store("Two")
        val activity = open()
        activity.rows(2)
        shadowOf(activity).clickMenuItem(R.id.action_delete_all_notification)
        shadowOf(getMainLooper()).idle()
        assertEquals(activity.getString(R.string.delete_all_notification), dialog().findViewById<TextView>(android.R.id.message)!!.text.toString())
        // Confirming clears the database, and rows(0) waits for Room's update to empty the list.
        dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        activity.rows(0)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.noNotificationTv)!!.visibility)
    }

    @Test
    fun swipeDeletesThatOne() {
        store("Keep")
        store("Swiped")
        val activity = open()
        val rv = activity.rows(2)
        // The swipe handler the screen attached (ItemTouchHelper is one of the list's decorations).
        val helper = (0 until rv.itemDecorationCount).map { rv.getItemDecorationAt(it) }.filterIsInstance<ItemTouchHelper>().single()
        // mCallback is a private field of ItemTouchHelper. It is read reflectively so that a swipe
        // can be triggered without touch events.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        // Row 0 holds the newest notification, Swiped, and swiping it left deletes it, leaving
        // only Keep.
        callback.onSwiped(rv.getChildViewHolder(row(rv, 0)), ItemTouchHelper.LEFT)
        assertEquals("Keep", activity.rows(1).title(0))
    }

    @Test
    fun tapOnBookingDetailsOpensHomeOnTripDetails() {
        // With this type, a tap on the row opens home on trip details.
        store("Booked", "bus_express_booking_details")
        val activity = open()
        row(activity.rows(1), 0).performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(HomeActivity::class.java.name, started.component!!.className)
        assertEquals("Yes", started.getStringExtra("RentalTripDetailsShow"))
    }
}
