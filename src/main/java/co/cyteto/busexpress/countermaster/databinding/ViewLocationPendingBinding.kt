/*
 * Binds view_location_pending: the LinearLayout root is cast first, then required looks up fromTv,
 * toTv and boardingPointTv in turn and throws NullPointerException naming the resource of the
 * first id it cannot find.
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

/** Binding of layout/view_location_pending: a pending bid's route and boarding point (include viewLocation). */
class ViewLocationPendingBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val fromTv: TextView,
    @JvmField val toTv: TextView,
    @JvmField val boardingPointTv: TextView
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ViewLocationPendingBinding {
            val root = inflater.inflate(R.layout.view_location_pending, parent, false)
            if (attachToParent) parent?.addView(root)
            // A null parent with attachToParent set to true adds nothing, and the binding is still
            // returned.
            return bind(root)
        }

        /**
         * Because arguments run left to right, a missing fromTv is reported even if toTv or
         * boardingPointTv is missing too.
         */
        @JvmStatic
        fun bind(rootView: View): ViewLocationPendingBinding = ViewLocationPendingBinding(
            rootView as LinearLayout,
            required(rootView, R.id.fromTv),
            required(rootView, R.id.toTv),
            required(rootView, R.id.boardingPointTv)
        )

        /**
         * required is private to this companion and generic, with T taken from where its result
         * goes.
         */
        private fun <T : View> required(rootView: View, id: Int): T =
            ViewBindings.findChildViewById(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
