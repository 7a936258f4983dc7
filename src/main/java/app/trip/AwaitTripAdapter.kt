/*
 * Binds a list of awaiting trips to RecyclerView rows, showing route, boarding point, a
 * reformatted start time, condition, seat, booking id, bid amount and company. Each holder wires
 * its cancel-bid button once, when the holder is created, to a MultiClickListener. That listener
 * reads the holder's current position when tapped and reports the trip id to the adapter's
 * listener.
 */
package app.trip

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.cyteto.busexpress.countermaster.R
import co.cyteto.domain.entity.AwaitTripApiEntity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import co.cyteto.busexpress.countermaster.databinding.ItemCurrentTripBinding

class AwaitTripAdapter @Inject constructor()
    : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Must be assigned before any cancel button is tapped, because the click handler reads it and
     * an unset lateinit property throws.
     */
    lateinit var listener: OnItemClickListener
    /**
     * getItemCount and the click handler read this list directly, so after replacing or changing
     * it the caller must notify the adapter.
     */
    var trips = ArrayList<AwaitTripApiEntity>()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as AwaitTripViewHolder
        viewHolder.binding.viewLocation.fromTv.text = trips[position].from
        viewHolder.binding.viewLocation.toTv.text = trips[position].to
        viewHolder.binding.viewLocation.boardingPointTv.text = trips[position].boardingPointName
        // A null start time shows as empty. Otherwise the server pattern is reformatted, so hour
        // 14, minute 05 ends as 02:05 PM after the day, month abbreviation and year. Locale.US
        // keeps month names and AM/PM in English on any device, and a parse failure is logged and
        // shown as empty.
        viewHolder.binding.dateTv.text =
            if (trips[position].tripStartDateTime == null) {
                ""
            } else {
                try {
                    val tripDate = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).parse(
                        trips[position].tripStartDateTime!!
                    )
                    val dateFormat = SimpleDateFormat("dd MMM yyyy hh:mm aa", Locale.US)
                    dateFormat.format(tripDate!!)
                } catch (e: ParseException) {
                    e.printStackTrace()
                    ""

                }
            }

        viewHolder.binding.conditionTv.text = trips[position].condition
        viewHolder.binding.seatTv.text = trips[position].seat
        viewHolder.binding.tripNumberTv.text = trips[position].bookingId
        viewHolder.binding.fareTv.text = trips[position].biddingAmount.toString()

        viewHolder.binding.busCompanyTv.text = trips[position].company


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val rootView = LayoutInflater.from(parent.context).inflate(R.layout.item_current_trip, parent, false)
        return AwaitTripViewHolder(ItemCurrentTripBinding.bind(rootView))
    }

    override fun getItemCount(): Int {
        return trips.size
    }

    interface OnItemClickListener {
        fun onItemClick(tripId: Int, position: Int)

    }

    inner class AwaitTripViewHolder(var binding: ItemCurrentTripBinding)
        : RecyclerView.ViewHolder(binding.root) {

        init {
            binding.cancelBidBtn.setOnClickListener(MultiClickListener(this@AwaitTripAdapter, this@AwaitTripViewHolder))
        }
    }
}
