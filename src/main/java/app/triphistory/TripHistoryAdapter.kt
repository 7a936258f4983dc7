/*
 * Shows a list of trip history entries as rows with fares, route, start time, seats and a status
 * badge colored by status. The caller assigns the whole list to trips and must then call
 * notifyDataSetChanged itself, because the setter does not refresh the view. Each row's click
 * handler is made once, when its holder is created, and gets both this adapter and the holder.
 */
package app.triphistory

import android.app.Application
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.core.content.ContextCompat
import app.trip.MultiClickListener
import co.cyteto.busexpress.countermaster.R
import co.cyteto.domain.entity.TripHistoryApiEntity
import co.cyteto.busexpress.countermaster.databinding.ItemTripHistoryBinding
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

class TripHistoryAdapter @Inject constructor(private val application: Application) :
    RecyclerView.Adapter<TripHistoryAdapter.ViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(item: TripHistoryApiEntity)
    }

    /**
     * Replacing this list does not notify the RecyclerView. The caller must trigger the refresh,
     * as TripsObserver does after a successful load.
     */
    var trips: List<TripHistoryApiEntity> = emptyList()
    var itemClickListener: OnItemClickListener? = null

    class ViewHolder(val binding: ItemTripHistoryBinding, adapter: TripHistoryAdapter) :
        RecyclerView.ViewHolder(binding.root) {
        companion object {
            const val ITEM_TYPE = 0
        }

        /**
         * The listener is attached once per holder rather than on every bind, so recycled rows
         * reuse it.
         */
        init {
            binding.root.setOnClickListener(MultiClickListener(adapter, this))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            ItemTripHistoryBinding.inflate(LayoutInflater.from(parent.context), parent, false), this
        )
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The subtotal, the fare and the processing fee all use the same rental_fare_format
        // string, so they share one money layout.
        holder.binding.subTotalFeeTv.text =
            holder.binding.root.context.getString(
                R.string.rental_fare_format,
                trips[position].sub_total
            )
        holder.binding.fareTv.text =
            holder.binding.root.context.getString(
                R.string.rental_fare_format, trips[position].biddingAmount
            )
        holder.binding.processingFeeTv.text =
            holder.binding.root.context.getString(
                R.string.rental_fare_format,
                trips[position].user_commission
            )
        holder.binding.viewLocation.fromLocationTv.text = trips[position].from
        holder.binding.viewLocation.toLocationTv.text = trips[position].to
        holder.binding.viewLocation.customPickupTv.text = trips[position].boardingPointName
        // The start time is parsed as "yyyy-MM-dd HH:mm:ss" and shown in 12-hour form, so
        // "14:30:00" becomes "02:30 PM". A null or unparsable value shows as empty text, which
        // also clears text left over from a recycled row.
        val dateTime = trips[position].tripStartDateTime
        val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
        var formateDate = ""
        if (dateTime != null) {
            try {
                val date = sdf.parse(dateTime)
                val dateFormat = SimpleDateFormat("dd MMM yyyy hh:mm aa", Locale.US)
                formateDate = dateFormat.format(date)
            } catch (e: ParseException) {
                e.printStackTrace()
            }
        }
        holder.binding.dateTv.text = formateDate
        holder.binding.conditionTv.text = trips[position].condition
        holder.binding.tripNumberTv.text = trips[position].bookingId
        holder.binding.numberOfSeatTv.text = trips[position].seat
        // The raw status string is shown as it is. The colors below match only these exact
        // uppercase values.
        holder.binding.bidStatusTv.text = trips[position].status
        // Unknown statuses keep the current tint
        when (trips[position].status) {
            "WAITING" -> holder.binding.bidStatusTv.backgroundTintList =
                ContextCompat.getColorStateList(application, R.color.yellow)
            "CONFIRMED" -> holder.binding.bidStatusTv.backgroundTintList =
                ContextCompat.getColorStateList(application, R.color.booking_confirmed)
            "COMPLETED" -> holder.binding.bidStatusTv.backgroundTintList =
                ContextCompat.getColorStateList(application, R.color.green_deep)
            "BIDDING" -> holder.binding.bidStatusTv.backgroundTintList =
                ContextCompat.getColorStateList(application, R.color.colorPrimary)
            "EXPIRED" -> holder.binding.bidStatusTv.backgroundTintList =
                ContextCompat.getColorStateList(application, R.color.red)
            "CANCELLED" -> holder.binding.bidStatusTv.backgroundTintList =
                ContextCompat.getColorStateList(application, R.color.red)
        }
    }

    /**
     * The count comes from the trips list as it stands now, so it changes only when the caller
     * assigns a new list.
     */
    override fun getItemCount(): Int {
        return trips.size
    }
}
