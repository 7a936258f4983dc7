/*
 * Handles taps on seat cells in the seat picker and on the confirm button of the bid dialog. The
 * seat-adapter constructor makes types 0..3, whose branches flip one seat flag of a row, adjust
 * the adapter's shared selectedCount and recolour just that cell. The fragment constructor fixes
 * type 4, whose branch reads the dialog fields, checks them in order, and either posts a message
 * or starts the confirm-bid use case. In both outcomes a LiveData is observed with a
 * BidResultObserver tied to the fragment's view lifecycle.
 */
package app.bidding

import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import app.ui.helpers.getTextString
import app.ui.helpers.getTextTrimmed
import co.cyteto.busexpress.countermaster.R
import co.cyteto.domain.apiusecase.ConfirmBidApiUseCase
import co.cyteto.domain.usecase.EmptyLiveData
import app.observers.BidResultObserver
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

// Click types 0..3 toggle seat 1..4 of a seat row; type 4 confirms the bid
class SeatBidClickListener : View.OnClickListener {
    /**
     * Owner and holder are kept untyped and cast in onClick according to clickType, so each
     * constructor pairs the owner and holder types that its branch later casts to.
     */
    private var owner: Any
    private var clickType = 0
    private var position: Int
    private var holder: Any


    /**
     * For seat cells: position is the adapter row and clickType 0..3 chooses seat 1..4 of that
     * row.
     */
    constructor(owner: SeatAdapter, position: Int, holder: SeatAdapter.SeatViewHolder, clickType: Int) {
        this.owner = owner
        this.clickType = clickType
        this.position = position
        this.holder = holder

    }

    /**
     * For the confirm button: position becomes the first value of the bid request, and holder is
     * the dialog passed to the result observer.
     */
    constructor(owner: TripRequestFragment, position: Int, holder: AlertDialog) {
        this.owner = owner
        this.position = position
        this.holder = holder
        this.clickType = 4
    }

    override fun onClick(v: View?) {

        when (clickType) {
            0 -> {

                val adapter = owner as SeatAdapter
                val pos = position
                val hdr = holder as SeatAdapter.SeatViewHolder

                // Deselecting always works and frees a slot; selecting needs the limit above the
                // count, e.g. with maxSeats 2 and two seats on, a third unselected tap changes
                // nothing.
                if (adapter.seats[pos].seat1Selected) {
                    adapter.seats[pos].seat1Selected = false
                    --adapter.selectedCount
                    hdr.binding.rowSeat1.setBackgroundResource(R.drawable.bg_solid_black_rounded_3)
                } else if (adapter.maxSeats > adapter.selectedCount) {
                    ++adapter.selectedCount
                    adapter.seats[pos].seat1Selected = true
                    hdr.binding.rowSeat1.setBackgroundResource(R.drawable.bg_solid_green_rounded_3)
                }

            }


            // Branches 1 to 3 apply the same toggle and limit check to seats 2, 3 and 4 of the
            // row.
            1 -> {
                val adapter = owner as SeatAdapter
                val pos = position
                val hdr = holder as SeatAdapter.SeatViewHolder

                if (adapter.seats[pos].seat2Selected) {
                    --adapter.selectedCount
                    adapter.seats[pos].seat2Selected = false
                    hdr.binding.rowSeat2.setBackgroundResource(R.drawable.bg_solid_black_rounded_3)
                } else if (adapter.maxSeats > adapter.selectedCount) {
                    ++adapter.selectedCount
                    adapter.seats[pos].seat2Selected = true
                    hdr.binding.rowSeat2.setBackgroundResource(R.drawable.bg_solid_green_rounded_3)
                }

            }
            2 -> {
                val adapter = owner as SeatAdapter
                val pos = position
                val hdr = holder as SeatAdapter.SeatViewHolder
                if (adapter.seats[pos].seat3Selected) {
                    --adapter.selectedCount
                    adapter.seats[pos].seat3Selected = false
                    hdr.binding.rowSeat3.setBackgroundResource(R.drawable.bg_solid_black_rounded_3)
                } else if (adapter.maxSeats > adapter.selectedCount) {
                    ++adapter.selectedCount
                    adapter.seats[pos].seat3Selected = true
                    hdr.binding.rowSeat3.setBackgroundResource(R.drawable.bg_solid_green_rounded_3)
                }

            }

            3 -> {
                val adapter = owner as SeatAdapter
                val pos = position
                val hdr = holder as SeatAdapter.SeatViewHolder

                if (adapter.seats[pos].seat4Selected) {
                    --adapter.selectedCount
                    adapter.seats[pos].seat4Selected = false
                    hdr.binding.rowSeat4.setBackgroundResource(R.drawable.bg_solid_black_rounded_3)
                } else if (adapter.maxSeats > adapter.selectedCount) {
                    ++adapter.selectedCount
                    adapter.seats[pos].seat4Selected = true
                    hdr.binding.rowSeat4.setBackgroundResource(R.drawable.bg_solid_green_rounded_3)
                }

            }

            else -> {
                // Reads the fare, selected-seat text, company name and departure text from the
                // confirm dialog, plus the company and boarding point ids the fragment holds.
                val fragment = owner as TripRequestFragment
                val pos = position
                val dialog = holder as AlertDialog
                val dataResultLiveData: LiveData<*>

                val data = fragment.dialogConfirmBid.chooseTotalFareEt.getTextTrimmed()
                val seat = fragment.dialogConfirmBid.selectedSeatsTv.getTextString()
                val compName = fragment.dialogConfirmBid.chooseBusCompanyEt.getTextString()
                val dateTime =
                    fragment.dialogConfirmBid.chooseDepertureDateAndTimeEt.getTextString()
                aa.a_2.a.a(
                    "Data : %s %s %d %d %s",
                    data,
                    seat,
                    fragment.selectedBoardingPointId,
                    fragment.selectedCompanyId,
                    compName
                )

                // Picked date is shown as "dd MMM yyyy hh:mm aa"; the API wants "yyyy-MM-dd HH:mm:ss" (empty if unparsable)
                val locale = Locale.US
                val format = SimpleDateFormat("dd MMM yyyy hh:mm aa", locale)
                // Only a ParseException gives the empty string, which the date check below reports
                // as select-a-date; a parsed 02:30 PM comes out as 14:30:00 in 24-hour form.
                val tripStartDateTime = try {
                    val date = format.parse(dateTime)
                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", locale).format(date!!)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    ""
                }

                // Checks run in the order company, boarding point, date, seats, fare, and only the
                // first failure posts its message; an id of -1 counts as nothing chosen, and an
                // empty fare or exactly "0" is rejected.
                dataResultLiveData =
                    if (compName.isEmpty() || fragment.selectedCompanyId == -1) {
                        fragment.viewModel.message.value =
                            fragment.viewModel.application.getString(R.string.select_a_company)
                        // Returning EmptyLiveData on a failed check lets the single observe call
                        // below run on every path.
                        EmptyLiveData.create()
                    } else if (fragment.selectedBoardingPointId == -1) {
                        fragment.viewModel.message.value =
                            fragment.viewModel.application.getString(R.string.select_a_boarding_point)
                        EmptyLiveData.create()
                    } else if (tripStartDateTime.isEmpty()) {
                        fragment.viewModel.message.value =
                            fragment.viewModel.application.getString(R.string.select_a_date_time)
                        EmptyLiveData.create()
                    } else if (seat.isEmpty()) {
                        fragment.viewModel.message.value =
                            fragment.viewModel.application.getString(R.string.select_a_seat)
                        EmptyLiveData.create()
                    } else if (data.isEmpty() || data == "0") {
                        fragment.viewModel.message.value =
                            fragment.viewModel.application.getString(R.string.give_a_valid_fare)
                        EmptyLiveData.create()
                    } else {
                        // After all checks pass, the fare text is converted with toInt, and the
                        // request carries the listener's position, company id and name, formatted
                        // time, boarding point and seat text.
                        fragment.viewModel.confirmBidApiUseCase.execute(
                            ConfirmBidApiUseCase.Params(
                                pos,
                                fragment.selectedCompanyId,
                                compName,

                                tripStartDateTime,
                                data.toInt(),
                                fragment.selectedBoardingPointId,
                                seat
                            )
                        )
                    }
                // Binding to viewLifecycleOwner stops delivery once the fragment's view is
                // destroyed; the observer also receives the dialog.
                dataResultLiveData.observe(
                    fragment.viewLifecycleOwner,
                    BidResultObserver(fragment, dialog)
                )

            }
        }
    }
}
