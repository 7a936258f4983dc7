/*
 * Binds fragment_trip_request: the trip request RecyclerView, a refresh image and two included
 * layouts, wrapped as RetryLayoutBinding and ProgressBarBinding. The file also declares
 * missingTripView, which returns Nothing and always throws, so it can stand on the right of an
 * elvis operator. The seat-select, seat, trip request and trip request location bindings use it
 * for their missing-view error.
 */
package co.cyteto.busexpress.countermaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import androidx.viewbinding.ViewBinding
import co.cyteto.busexpress.countermaster.R

/** Binding of layout/fragment_trip_request: the trip request list, refresh, error view and progress card. */
class FragmentTripRequestBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val errorUiL: RetryLayoutBinding,
    @JvmField val tripRequestRv: RecyclerView,
    @JvmField val refreshIv: ImageView,
    @JvmField val progressBarL: ProgressBarBinding
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentTripRequestBinding {
            val root = inflater.inflate(R.layout.fragment_trip_request, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentTripRequestBinding {
            // find is local to bind, so it captures rootView for every lookup.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(rootView, id) ?: missingTripView(rootView, id)
            // The included errorUiL and progressBarL roots are found like any other child, and
            // only then passed to the nested binding's bind.
            return FragmentTripRequestBinding(rootView as FrameLayout, RetryLayoutBinding.bind(find(R.id.errorUiL)),
                find(R.id.tripRequestRv), find(R.id.refreshIv), ProgressBarBinding.bind(find(R.id.progressBarL)))
        }
    }
}

/** The exception the trip request bindings throw when their layout lacks a view. */
internal fun missingTripView(rootView: View, id: Int): Nothing =
    throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
