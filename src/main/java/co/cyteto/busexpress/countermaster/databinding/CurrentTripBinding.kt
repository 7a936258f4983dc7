/*
 * Binds layout/current_trip to the pending-bid list, its retry view and its progress card. bind
 * requires all three children and wraps the two included layouts in RetryLayoutBinding and
 * ProgressBarBinding. inflate inflates detached, attaches only on request when a parent is given,
 * then calls bind.
 */
package co.cyteto.busexpress.countermaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import co.cyteto.busexpress.countermaster.R

/** Binding of layout/current_trip: the pending-bid list with its error view and progress card. */
class CurrentTripBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val currentTripRv: RecyclerView,
    @JvmField val errorUiLL: RetryLayoutBinding,
    @JvmField val progressBarL: ProgressBarBinding
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): CurrentTripBinding {
            // Passing false keeps the inflater from attaching, so bind gets the layout root rather
            // than the parent.
            val root = inflater.inflate(R.layout.current_trip, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * The included layouts are found as plain views under their include IDs, errorUiLL and
         * progressBarL, then passed to the nested bind. The root cast runs before any lookup.
         */
        @JvmStatic
        fun bind(rootView: View): CurrentTripBinding = CurrentTripBinding(
            rootView as FrameLayout,
            required(rootView, R.id.currentTripRv),
            RetryLayoutBinding.bind(required(rootView, R.id.errorUiLL)),
            ProgressBarBinding.bind(required(rootView, R.id.progressBarL))
        )

        /**
         * Any absent ID throws NullPointerException naming that ID.
         */
        private fun <T : View> required(rootView: View, id: Int): T =
            ViewBindings.findChildViewById(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
