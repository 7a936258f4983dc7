/*
 * Handles two taps: choosing a trip request in the list and opening the seat picker dialog. Type
 * 0, built by TripRequestAdapter, records the tapped position and hands that trip to the adapter's
 * listener when one is set. Type 1, built by TripRequestFragment, inflates and shows the seat
 * dialog, attaches the fragment's SeatAdapter, and loads either a fresh seat grid or the adapter's
 * current rows, using the listener's position as the seat limit. Because the fragment keeps one
 * adapter, earlier picks remain when the confirm dialog already shows selected seats.
 */
package app.bidding

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.trip.DismissDialogClickListener
import app.trip.MultiClickListener
import app.extensions.showViewDialog
import co.cyteto.busexpress.countermaster.R
import co.cyteto.domain.entity.BusExpressSeatEntity
import co.cyteto.resources.view.CustomBoldTv
import co.cyteto.resources.view.CustomTV
import co.cyteto.busexpress.countermaster.databinding.DialogSeatSelectBinding
import utils.ViewBindingUtils

// Click type 0 selects a trip request; type 1 opens the seat picker dialog
class SeatDialogClickListener : View.OnClickListener {
    private var owner: Any
    /**
     * Stays 0 unless the fragment constructor sets it to 1; onClick casts owner according to this
     * value.
     */
    private var clickType = 0
    private var position: Int


    constructor(owner: TripRequestAdapter, position: Int) {
        this.owner = owner
        this.position = position
    }

    constructor(owner: TripRequestFragment, position: Int) {
        this.owner = owner
        this.position = position
        this.clickType = 1
    }

    override fun onClick(v: View?) {

        when (clickType) {
            0 -> {
                val adapter = owner as TripRequestAdapter
                val pos = position
                // Set before the callback, so a listener reading selectedPosition already sees the
                // new value.
                adapter.selectedPosition = pos
                // With a null listener the tap only updates selectedPosition.
                adapter.listener?.onTripSelected(adapter.trips[pos])


            }

            else -> {
                val fragment = owner as TripRequestFragment
                val pos = position

                // Inflated without a parent because the view goes into a dialog; the nested
                // lookups name the first missing view in the thrown error, as in the seat row
                // holder.
                val view = fragment.layoutInflater.inflate(R.layout.dialog_seat_select, null, false)
                var missingId = R.id.closeIv
                val closeIv: CustomBoldTv? = ViewBindingUtils.findChildViewById(view, R.id.closeIv)
                if (closeIv != null) {
                    missingId = R.id.doneTv
                    val doneTv: CustomBoldTv? = ViewBindingUtils.findChildViewById(view, R.id.doneTv)
                    if (doneTv != null) {
                        missingId = R.id.selectSeatRv
                        val selectSeatRv: RecyclerView? = ViewBindingUtils.findChildViewById(view, R.id.selectSeatRv)
                        if (selectSeatRv != null) {
                            missingId = R.id.selectSeatTv
                            val selectSeatTv: CustomTV? = ViewBindingUtils.findChildViewById(view, R.id.selectSeatTv)
                            if (selectSeatTv != null) {
                                val dialogBinding = DialogSeatSelectBinding.bind(view)

                                val b = fragment.requireActivity().showViewDialog(
                                    dialogBinding.root,
                                    null,
                                    R.style.AlertDialogTransparentBg,
                                    true
                                )
                                ViewBindingUtils.setUpVerticalFromLastRV(
                                    fragment.requireActivity(),
                                    selectSeatRv,
                                    fragment.expressSeatAdapter
                                )

                                // No seat chosen yet: start from a fresh A..J grid, otherwise keep the current selection
                                if (((fragment.dialogConfirmBid.selectedSeatsTv).text).toString().isEmpty()) {

                                    // Builds ten rows A to J with four seats each, e.g. row A
                                    // holds A1, A2, A3, A4, for 40 seats in all.
                                    val seats = ArrayList<BusExpressSeatEntity>()
                                    val ranges = listOf("A", "B", "C", "D", "E", "F", "G", "H", "I", "J")
                                    for (k in ranges.indices) {
                                        seats.add(
                                            BusExpressSeatEntity(
                                                ranges[k] + "" + "1",
                                                ranges[k] + "" + "2",
                                                ranges[k] + "" + "3",
                                                ranges[k] + "" + "4"
                                            )
                                        )
                                    }

                                    // pos becomes maxSeats and selectedCount resets to 0 through
                                    // the default, so with pos 3 at most three seats can be turned
                                    // on.
                                    fragment.expressSeatAdapter.setSeatList(seats, pos)

                                } else {

                                    // Passes the current rows back to apply the new limit pos
                                    // while keeping the count, so earlier picks still count
                                    // against it; with two kept and pos 3, one more seat can be
                                    // added.
                                    fragment.expressSeatAdapter.setSeatList(
                                        fragment.expressSeatAdapter.seats,
                                        pos,
                                        fragment.expressSeatAdapter.selectedCount
                                    )

                                }

                                dialogBinding.doneTv.setOnClickListener(MultiClickListener(fragment, b))
                                dialogBinding.closeIv.setOnClickListener(
                                    DismissDialogClickListener(
                                        b,
                                        2
                                    )
                                )
                                // Returns once the buttons are wired; the throw below runs only
                                // when a required view was not found.
                                return
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))

            }
        }
    }
}
