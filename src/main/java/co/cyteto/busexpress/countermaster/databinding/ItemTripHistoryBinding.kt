/*
 * Binds item_trip_history, one booking row: an included location block wrapped as
 * ViewLocationHistoryBinding, plus trip number, bid status, date, condition, seat count, fare,
 * processing fee and subtotal labels. It carries the same fee labels as history_details but has no
 * close button or passenger views. It also uses its own location binding type.
 */
package co.cyteto.busexpress.countermaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import co.cyteto.busexpress.countermaster.R

/** Binding of layout/item_trip_history: one booking of the day with its fares and status. */
class ItemTripHistoryBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val viewLocation: ViewLocationHistoryBinding,
    @JvmField val tripNumberTv: TextView,
    @JvmField val bidStatusTv: TextView,
    @JvmField val dateTv: TextView,
    @JvmField val conditionTv: TextView,
    @JvmField val numberOfSeatTv: TextView,
    @JvmField val fareTv: TextView,
    @JvmField val processingFeeTv: TextView,
    @JvmField val subTotalFeeTv: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ItemTripHistoryBinding {
            val root = inflater.inflate(R.layout.item_trip_history, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The viewLocation include is resolved first and handed to
         * ViewLocationHistoryBinding.bind. That call runs before the remaining lookups, so a
         * failure inside the nested binding shows up before any later missing id is checked.
         */
        @JvmStatic
        fun bind(rootView: View): ItemTripHistoryBinding = ItemTripHistoryBinding(
            rootView as LinearLayout,
            ViewLocationHistoryBinding.bind(required(rootView, R.id.viewLocation)),
            required(rootView, R.id.tripNumberTv),
            required(rootView, R.id.bidStatusTv),
            required(rootView, R.id.dateTv),
            required(rootView, R.id.conditionTv),
            required(rootView, R.id.numberOfSeatTv),
            required(rootView, R.id.fareTv),
            required(rootView, R.id.processingFeeTv),
            required(rootView, R.id.subTotalFeeTv)
        )

        /**
         * Throws NullPointerException naming the absent id; the result type T is left to the
         * caller's parameter.
         */
        private fun <T : View> required(rootView: View, id: Int): T =
            ViewBindings.findChildViewById(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
