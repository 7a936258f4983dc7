/*
 * Binds item_trip_request_location: the from and to labels and the distanceGround view of a trip
 * request route. ItemTripRequestBinding reaches it by passing its viewLocation child to bind, so
 * that child must be a LinearLayout holding these three ids. inflate is the path for using the
 * layout on its own.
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

/** Binding of layout/item_trip_request_location: the route of a trip request row (include viewLocation). */
class ItemTripRequestLocationBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val from: TextView,
    @JvmField val to: TextView,
    @JvmField val distanceGround: View
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ItemTripRequestLocationBinding {
            val root = inflater.inflate(R.layout.item_trip_request_location, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ItemTripRequestLocationBinding {
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(rootView, id) ?: missingTripView(rootView, id)
            // distanceGround stays a plain View. The three lookups fail through missingTripView on
            // the first absent id.
            return ItemTripRequestLocationBinding(rootView as LinearLayout, find(R.id.from), find(R.id.to), find(R.id.distanceGround))
        }
    }
}
