/*
 * Binds fragment_trip_history: the sort row with its date label, the trip list, a floating button
 * and two included layouts, the retry view and the progress bar. bind resolves the plain children
 * directly. It hands the roots of the two includes to RetryLayoutBinding.bind and
 * ProgressBarBinding.bind, which nests those bindings inside this one. Arguments are evaluated
 * left to right, so the first missing id in that order is the one reported.
 */
package co.cyteto.busexpress.countermaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import co.cyteto.busexpress.countermaster.R
import com.google.android.material.floatingactionbutton.FloatingActionButton

/** Binding of layout/fragment_trip_history: the date row, the trip list, its error view, the OTP button. */
class FragmentTripHistoryBinding private constructor(
    private val rootView: FrameLayout,
    @JvmField val sortLl: LinearLayout,
    @JvmField val dateTv: TextView,
    @JvmField val tripHistoryRv: RecyclerView,
    @JvmField val errorUiLL: RetryLayoutBinding,
    @JvmField val verifyOptCodeFb: FloatingActionButton,
    @JvmField val progressBarL: ProgressBarBinding
) : ViewBinding {

    override fun getRoot(): FrameLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentTripHistoryBinding {
            val root = inflater.inflate(R.layout.fragment_trip_history, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): FragmentTripHistoryBinding = FragmentTripHistoryBinding(
            rootView as FrameLayout,
            required(rootView, R.id.sortLl),
            required(rootView, R.id.dateTv),
            required(rootView, R.id.tripHistoryRv),
            RetryLayoutBinding.bind(required(rootView, R.id.errorUiLL)),
            required(rootView, R.id.verifyOptCodeFb),
            ProgressBarBinding.bind(required(rootView, R.id.progressBarL))
        )

        /**
         * Generic lookup used for every child. T is inferred from each constructor parameter, so a
         * view of a different class than declared fails with ClassCastException rather than
         * NullPointerException.
         */
        private fun <T : View> required(rootView: View, id: Int): T =
            ViewBindings.findChildViewById(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
