/*
 * Binds view_location_history: bind casts the root to LinearLayout, then fetches fromLocationTv,
 * toLocationTv and customPickupTv through required, which turns a missing id into a
 * NullPointerException carrying that id's resource name.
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

/** Binding of layout/view_location_history: a history row's route and pickup point (include viewLocation). */
class ViewLocationHistoryBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val fromLocationTv: TextView,
    @JvmField val toLocationTv: TextView,
    @JvmField val customPickupTv: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ViewLocationHistoryBinding {
            val root = inflater.inflate(R.layout.view_location_history, parent, false)
            if (attachToParent) parent?.addView(root)
            // bind receives the layout's own root, because inflate never attaches through the
            // inflater.
            return bind(root)
        }

        /**
         * The lookups follow argument order, so when more than one view is missing, fromLocationTv
         * is named ahead of toLocationTv and customPickupTv.
         */
        @JvmStatic
        fun bind(rootView: View): ViewLocationHistoryBinding = ViewLocationHistoryBinding(
            rootView as LinearLayout,
            required(rootView, R.id.fromLocationTv),
            required(rootView, R.id.toLocationTv),
            required(rootView, R.id.customPickupTv)
        )

        /**
         * The view class T is inferred from the constructor parameter that receives the result,
         * which is TextView for all three.
         */
        private fun <T : View> required(rootView: View, id: Int): T =
            ViewBindings.findChildViewById(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
