/*
 * Shows seat rows of four labelled cells, green for selected and black otherwise, backed by a list
 * of BusExpressSeatEntity rows. Callers load rows through setSeatList, which also sets the
 * selection limit and the current count. Each cell gets a SeatBidClickListener holding this
 * adapter, the row position and the holder. That listener changes the entity flags and
 * selectedCount directly and recolours only the tapped cell, so these fields are shared mutable
 * state between the two classes.
 */
package app.bidding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import co.cyteto.busexpress.countermaster.R
import co.cyteto.domain.entity.BusExpressSeatEntity
import co.cyteto.resources.view.CustomTV
import co.cyteto.busexpress.countermaster.databinding.ItemSeatBinding
import utils.ViewBindingUtils
import javax.inject.Inject

class SeatAdapter @Inject constructor(

) : RecyclerView.Adapter<SeatAdapter.SeatViewHolder>() {

    /**
     * Click listeners flip the selected flags of these entities in place, so the list itself
     * carries the selection across rebinds and dialog reopenings.
     */
    var seats: List<BusExpressSeatEntity> = emptyList()
    /**
     * Count of selected seats across all rows; the click listener raises or lowers it by one on
     * each toggle to keep it equal to the number of set flags.
     */
    var selectedCount = 0
    /**
     * A seat can be turned on only while this limit is above selectedCount, so with the initial -1
     * nothing can be selected until setSeatList supplies a limit.
     */
    var maxSeats = -1

    override fun getItemCount() = seats.size

    // Replaces the rows and the selection limit, then redraws the whole list
    fun setSeatList(seatList: List<BusExpressSeatEntity>, maxSeats: Int, selectedCount: Int = 0) {
        seats = seatList
        this.maxSeats = maxSeats
        this.selectedCount = selectedCount
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): SeatViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_seat, parent, false)
        // missingId tracks which of the four seat views is being checked, so the thrown error
        // names the first one absent from item_seat; binding happens only once all four are found.
        var missingId = R.id.rowSeat1
        val rowSeat1: CustomTV? = ViewBindingUtils.findChildViewById(view, R.id.rowSeat1)
        if (rowSeat1 != null) {
            missingId = R.id.rowSeat2
            val rowSeat2: CustomTV? = ViewBindingUtils.findChildViewById(view, R.id.rowSeat2)
            if (rowSeat2 != null) {
                missingId = R.id.rowSeat3
                val rowSeat3: CustomTV? = ViewBindingUtils.findChildViewById(view, R.id.rowSeat3)
                if (rowSeat3 != null) {
                    missingId = R.id.rowSeat4
                    val rowSeat4: CustomTV? = ViewBindingUtils.findChildViewById(view, R.id.rowSeat4)
                    if (rowSeat4 != null) {
                        val binding = ItemSeatBinding.bind(view)

                        return SeatViewHolder(binding)
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onBindViewHolder(holder: SeatViewHolder, position: Int) {

        // Each cell's colour is set from its flag on every bind, so a recycled holder never keeps
        // the colour of the row it showed before.
        if (seats[position].seat1Selected) {
            holder.binding.rowSeat1.setBackgroundResource(R.drawable.bg_solid_green_rounded_3)
        } else {
            holder.binding.rowSeat1.setBackgroundResource(R.drawable.bg_solid_black_rounded_3)
        }

        if (seats[position].seat2Selected) {
            (holder.binding.rowSeat2 as CustomTV).setBackgroundResource(R.drawable.bg_solid_green_rounded_3)
        } else {
            (holder.binding.rowSeat2 as CustomTV).setBackgroundResource(R.drawable.bg_solid_black_rounded_3)
        }

        if (seats[position].seat3Selected) {
            (holder.binding.rowSeat3 as CustomTV).setBackgroundResource(R.drawable.bg_solid_green_rounded_3)
        } else {
            (holder.binding.rowSeat3 as CustomTV).setBackgroundResource(R.drawable.bg_solid_black_rounded_3)
        }

        if (seats[position].seat4Selected) {
            (holder.binding.rowSeat4 as CustomTV).setBackgroundResource(R.drawable.bg_solid_green_rounded_3)
        } else {
            (holder.binding.rowSeat4 as CustomTV).setBackgroundResource(R.drawable.bg_solid_black_rounded_3)
        }

        holder.binding.rowSeat1.text = seats[position].seat1

        (holder.binding.rowSeat2 as CustomTV).text = seats[position].seat2

        (holder.binding.rowSeat3 as CustomTV).text = seats[position].seat3

        (holder.binding.rowSeat4 as CustomTV).text = seats[position].seat4

        // Every bind attaches new listeners carrying this position and holder; the last argument
        // 0..3 picks which seat of the row the tap toggles.
        holder.binding.rowSeat1.setOnClickListener(SeatBidClickListener(this, position, holder, 0))
        (holder.binding.rowSeat2 as CustomTV).setOnClickListener(SeatBidClickListener(this, position, holder, 1))

        (holder.binding.rowSeat3 as CustomTV).setOnClickListener(SeatBidClickListener(this, position, holder, 2))

        (holder.binding.rowSeat4 as CustomTV).setOnClickListener(SeatBidClickListener(this, position, holder, 3))

    }

    inner class SeatViewHolder(val binding: ItemSeatBinding) : RecyclerView.ViewHolder(binding.root)
}
