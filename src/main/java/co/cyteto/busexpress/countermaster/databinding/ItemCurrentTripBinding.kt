/*
 * Binds item_current_trip, one row for a pending bid. It holds an included location block wrapped
 * as ViewLocationPendingBinding, the date, condition, seat, trip number, fare and bus company
 * labels, and the cancel button. The row is built from the layout by inflate or from an existing
 * view by bind. Nothing is cached between calls: each bind does fresh id lookups on the root it is
 * given.
 */
package co.cyteto.busexpress.countermaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import co.cyteto.busexpress.countermaster.R

/** Binding of layout/item_current_trip: one pending bid and its cancel button. */
class ItemCurrentTripBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val viewLocation: ViewLocationPendingBinding,
    @JvmField val dateTv: TextView,
    @JvmField val conditionTv: TextView,
    @JvmField val seatTv: TextView,
    @JvmField val tripNumberTv: TextView,
    @JvmField val fareTv: TextView,
    @JvmField val busCompanyTv: TextView,
    @JvmField val cancelBidBtn: Button
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ItemCurrentTripBinding {
            // With attachToParent false the row is not added to the parent but still gets layout
            // params from it. A RecyclerView must not have its rows attached by the inflater, so
            // this is the form to use for list rows.
            val root = inflater.inflate(R.layout.item_current_trip, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ItemCurrentTripBinding = ItemCurrentTripBinding(
            rootView as LinearLayout,
            ViewLocationPendingBinding.bind(required(rootView, R.id.viewLocation)),
            required(rootView, R.id.dateTv),
            required(rootView, R.id.conditionTv),
            required(rootView, R.id.seatTv),
            required(rootView, R.id.tripNumberTv),
            required(rootView, R.id.fareTv),
            required(rootView, R.id.busCompanyTv),
            required(rootView, R.id.cancelBidBtn)
        )

        /**
         * A missing id throws NullPointerException with the resource name instead of returning a
         * partial binding.
         */
        private fun <T : View> required(rootView: View, id: Int): T =
            ViewBindings.findChildViewById(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
