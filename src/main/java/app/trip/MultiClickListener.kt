/*
 * Serves as one click handler for several screens: each constructor records a kind from 0 to 4
 * plus two objects, and onClick casts those objects back according to that kind. Kinds 0, 2 and 3
 * find the tapped row from a view holder's current adapter position and pass its data to the
 * owning adapter's listener. Kind 1 fills the credit amount field from a button, and kind 4
 * collects selected seats into the bid confirmation dialog and closes it.
 */
package app.trip

import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AlertDialog
import app.bidding.TripRequestFragment
import co.cyteto.mycredit.MyCreditActivity
import notification.NotificationListAdapter
import app.triphistory.TripHistoryAdapter

class MultiClickListener : View.OnClickListener {
    /**
     * Both fields are typed Any because their real types depend on kind, and each constructor
     * pairs them so the casts in onClick match.
     */
    private var applicationContext: Any
    private var applicationViewModel: Any

    /**
     * Chooses the branch in onClick; kind 4 is handled by the else branch.
     */
    private var kind = 0

    constructor(
        trips: AwaitTripAdapter,
        awaitTripViewHolder: AwaitTripAdapter.AwaitTripViewHolder
    ) {
        kind = 0
        applicationContext = trips
        applicationViewModel = awaitTripViewHolder
    }

    constructor(
        applicationDatabase: Button,
        co: MyCreditActivity
    ) {
        kind = 1
        applicationContext = applicationDatabase
        applicationViewModel = co
    }

    constructor(
        trips: NotificationListAdapter,
        awaitTripViewHolder: NotificationListAdapter.NotificationViewHolder
    ) {
        kind = 2
        applicationContext = trips
        applicationViewModel = awaitTripViewHolder
    }

    constructor(
        trips: TripHistoryAdapter,
        awaitTripViewHolder: TripHistoryAdapter.ViewHolder
    ) {
        kind = 3
        applicationContext = trips
        applicationViewModel = awaitTripViewHolder
    }

    constructor(trips: TripRequestFragment, awaitTripViewHolder: AlertDialog) {
        kind = 4
        applicationContext = trips
        applicationViewModel = awaitTripViewHolder
    }

    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                val trips = applicationContext as AwaitTripAdapter
                val awaitTripViewHolder = applicationViewModel as AwaitTripAdapter.AwaitTripViewHolder
                // Kind 0 reports the trip's id together with the position, so the listener can act
                // on that row.
                val listener = trips.listener
                // The holder's position, read once; a holder no longer bound (-1) ignores the click.
                val position = awaitTripViewHolder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return
                val currentTripApiEntity = trips.trips[position]
                listener.onItemClick(currentTripApiEntity.id, position)
            }

            1 -> {   // copies the tapped button's text into the input field
                val applicationDatabase = applicationContext as Button
                val co = applicationViewModel as MyCreditActivity
                if (applicationDatabase.text.isNotEmpty()) {
                    // An earlier validation error is cleared only when the button has text, but
                    // the field is overwritten either way.
                    co.binding.amountEt.error = null
                }
                co.binding.amountEt.setText(applicationDatabase.text.toString())
            }

            2 -> {
                val trips = applicationContext as NotificationListAdapter
                val awaitTripViewHolder = applicationViewModel as NotificationListAdapter.NotificationViewHolder
                val listener = trips.listener
                // This uses the same position guard as kind 0. Type and target must be non-null or
                // the !! throws, while a missing listener just drops the click.
                val position = awaitTripViewHolder.bindingAdapterPosition.takeIf { it != RecyclerView.NO_POSITION } ?: return
                val type = trips.notifications[position].type!!
                val target = trips.notifications[position].target!!
                listener?.onNotificationClick(type, target)
            }

            3 -> {
                val trips = applicationContext as TripHistoryAdapter
                val awaitTripViewHolder = applicationViewModel as TripHistoryAdapter.ViewHolder
                val itemClickListener = trips.itemClickListener
                if (itemClickListener != null) {
                    // position within the holder's own adapter, -1 when it is not bound to it
                    val pos = awaitTripViewHolder.bindingAdapterPosition
                    // pos is -1 when the holder is detached or rebound to another adapter; that
                    // click is ignored.
                    if (pos != RecyclerView.NO_POSITION) itemClickListener.onItemClick(trips.trips[pos])
                }
            }

            else -> {
                val fragment = applicationContext as TripRequestFragment
                val dialog = applicationViewModel as AlertDialog
                // Seats are appended with a trailing comma. With seat1 'A1' and seat3 'A3'
                // selected, the text is 'A1,A3,', which is trimmed below to 'A1,A3'.
                var selectedSeats = ""
                aa.a_2.a.a("Seats : %s", fragment.expressSeatAdapter.seats)
                // Each seat row holds four slots, each with its own selected flag, checked in slot
                // order.
                for (seat in fragment.expressSeatAdapter.seats) {
                    if (seat.seat1Selected) {
                        selectedSeats += seat.seat1 + ","
                    }
                    if (seat.seat2Selected) {
                        selectedSeats += seat.seat2 + ","
                    }
                    if (seat.seat3Selected) {
                        selectedSeats += seat.seat3 + ","
                    }
                    if (seat.seat4Selected) {
                        selectedSeats += seat.seat4 + ","
                    }
                    aa.a_2.a.a("Seats : %s", selectedSeats)
                }

                // With no seat selected the dialog text is left as it was, and the picker dialog
                // closes in either case.
                if (selectedSeats.isNotEmpty()) {
                    fragment.dialogConfirmBid.selectedSeatsTv.setText(selectedSeats.substring(0, selectedSeats.length - 1))
                }
                dialog.dismiss()
            }
        }
    }
}
