package notification

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import co.cyteto.domain.entity.local.NotificationEntity
import co.cyteto.busexpress.countermaster.databinding.NotificationItemBinding
import java.text.SimpleDateFormat
import java.util.Locale
import javax.inject.Inject
import app.trip.MultiClickListener

class NotificationListAdapter @Inject constructor() :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Replacing the list does not notify the adapter; callers must refresh it themselves.
     */
    var notifications: List<NotificationEntity> = emptyList()
    var listener: OnNotificationClickListener? = null

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        return NotificationViewHolder(
            NotificationItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as NotificationViewHolder

        // Throws if title is null; an empty title empties the text a recycled view may still show.
        notifications[position].title!!.let {
            holder.binding.notificationTitleTv.text = it
        }
        // Same rule as title: null throws, empty shows empty.
        notifications[position].description!!.let {
            holder.binding.notificationDesTv.text = it
        }
        // Example output: 05 Mar 2024 03:07 PM; Locale.US keeps month and AM/PM in English
        // whatever the device locale.
        holder.binding.notificationTimeTv.text = SimpleDateFormat(
            "dd MMM yyyy hh:mm aa",
            Locale.US
        ).format(notifications[position].created_at)

    }

    override fun getItemCount(): Int = notifications.size

    /**
     * Each view holder binds an item to the view that represents the item in the recyclerview.
     */
    inner class NotificationViewHolder(val binding: NotificationItemBinding) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            // Click handling is delegated with both the adapter and this holder, so the listener
            // can resolve the bound item.
            binding.root.setOnClickListener(MultiClickListener(this@NotificationListAdapter, this))
        }
    }

    companion object {
        const val viewType = 0
    }

    interface OnNotificationClickListener {
        fun onNotificationClick(title: String, des: String)
    }
}
