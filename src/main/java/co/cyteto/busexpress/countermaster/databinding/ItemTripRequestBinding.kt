/*
 * Binds item_trip_request, one trip request row: its route include wrapped as
 * ItemTripRequestLocationBinding, the rental date, air condition, seat number and publish labels,
 * and the bid button. Missing children are reported through missingTripView from
 * FragmentTripRequestBinding.kt.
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

/** Binding of layout/item_trip_request: one trip request row. */
class ItemTripRequestBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val viewLocation: ItemTripRequestLocationBinding,
    @JvmField val rentalDateTv: TextView,
    @JvmField val airConditonTv: TextView,
    @JvmField val seatNumberTv: TextView,
    @JvmField val tripPublishTv: TextView,
    @JvmField val bidBtn: Button
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ItemTripRequestBinding {
            val root = inflater.inflate(R.layout.item_trip_request, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ItemTripRequestBinding {
            // find captures rootView, so each call only needs an id.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(rootView, id) ?: missingTripView(rootView, id)
            // The include's root is found under viewLocation and re-bound by
            // ItemTripRequestLocationBinding.bind, which in turn needs from, to and distanceGround
            // beneath it.
            return ItemTripRequestBinding(rootView as LinearLayout, ItemTripRequestLocationBinding.bind(find(R.id.viewLocation)),
                find(R.id.rentalDateTv), find(R.id.airConditonTv), find(R.id.seatNumberTv), find(R.id.tripPublishTv),
                find(R.id.bidBtn))
        }
    }
}
