/*
 * Binds each trip in trips to a row showing the route, the formatted request date, the condition,
 * the seat count and the minutes left before the request lapses. Each row's bid button gets a
 * SeatDialogClickListener holding this adapter and the row position. trips is a plain mutable
 * list, so callers fill it and then call a notify method themselves, as TripRequestObserver does
 * after appending.
 */
package app.bidding

import android.app.Application
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.cyteto.busexpress.countermaster.databinding.ItemTripRequestBinding
import co.cyteto.domain.entity.AvailableTripRequestApiEntity
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject

class TripRequestAdapter @Inject constructor(
    applicationContext: Application
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Rows read this list by position, so every change must be followed by a notify call or the
     * view goes stale.
     */
    var trips = ArrayList<AvailableTripRequestApiEntity>()
    var listener: OnTripSelectedListener? = null
    var selectedPosition: Int = -1

    inner class TripViewHolder(val binding: ItemTripRequestBinding) :
        RecyclerView.ViewHolder(binding.root)


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = ItemTripRequestBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return TripViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only ever creates a TripViewHolder.
        val holder = holder as TripViewHolder
        val binding = holder.binding

        val entity = trips[position]
        binding.viewLocation.let { includeBinding ->
            includeBinding.from.text = entity.from
            includeBinding.to.text = entity.to
            includeBinding.distanceGround.visibility = View.GONE
        }

        // Turns the 24-hour yyyy-MM-dd HH:mm:ss text into day, short month, year and 12-hour time
        // with AM/PM. Locale.US keeps month names and AM/PM in English whatever the device locale
        // is, and a null or unparseable value shows an empty string.
        binding.rentalDateTv.text = entity.request_date_time.let {
            if (it != null) {
                try {
                    val sdfRequireParse = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
                    val parsedDate = sdfRequireParse.parse(it)
                    val parsedDateString =
                        SimpleDateFormat("dd MMM yyyy hh:mm aa", Locale.US).format(parsedDate!!)
                    parsedDateString
                } catch (e: ParseException) {
                    e.printStackTrace()
                    ""
                }
            } else ""
        }

        binding.airConditonTv.text = entity.condition
        binding.seatNumberTv.text = entity.seat_quantity.toString()
        // available_time is treated as seconds counted from created_at, so end = creation millis +
        // available_time * 1000. For example, 1800 seconds with a creation time 10 minutes ago
        // gives 20. Division truncates toward zero, so a request that has passed shows a negative
        // count.
        binding.tripPublishTv.text = run {
            val trip_publish_time = entity.available_time

            val sdfRequireParse = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US)
            val parsedDate = sdfRequireParse.parse(entity.created_at)

            val end = parsedDate.time + trip_publish_time * 1000L
            val currentTime = System.currentTimeMillis()
            val timeRemaining = end - currentTime

            val remainingMinutes = timeRemaining / 1000 / 60

            "$remainingMinutes মিনিট আছে"
        }



        // The position is captured at bind time and handed to the listener together with this
        // adapter.
        binding.bidBtn.setOnClickListener(SeatDialogClickListener(this, position))
    }

    override fun getItemCount(): Int {
        return trips.size
    }

    interface OnTripSelectedListener {
        fun onTripSelected(trip: AvailableTripRequestApiEntity)
    }
}
