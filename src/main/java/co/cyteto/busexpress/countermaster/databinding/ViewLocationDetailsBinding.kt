/*
 * Binds view_location_details: bind reads the from, fromDetailsTv and to text views under the
 * LinearLayout root through required, which throws NullPointerException with the resource name of
 * any id it cannot find.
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

/** Binding of layout/view_location_details: the trip details' route and boarding point (include viewLocation). */
class ViewLocationDetailsBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val from: TextView,
    @JvmField val fromDetailsTv: TextView,
    @JvmField val to: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ViewLocationDetailsBinding {
            // Inflating unattached keeps root as this layout's LinearLayout, which bind then
            // casts.
            val root = inflater.inflate(R.layout.view_location_details, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Lookups run in argument order, so with several views missing the exception names from
         * before fromDetailsTv, and fromDetailsTv before to.
         */
        @JvmStatic
        fun bind(rootView: View): ViewLocationDetailsBinding = ViewLocationDetailsBinding(
            rootView as LinearLayout,
            required(rootView, R.id.from),
            required(rootView, R.id.fromDetailsTv),
            required(rootView, R.id.to)
        )

        /**
         * T is inferred from the constructor parameter that receives the result, here TextView
         * each time.
         */
        private fun <T : View> required(rootView: View, id: Int): T =
            ViewBindings.findChildViewById(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
