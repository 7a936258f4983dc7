/*
 * Binds history_details, the booking detail view. It holds the close button, the trip number and
 * status, an included location block wrapped as ViewLocationDetailsBinding, the date, condition,
 * seat count, fare, processing fee and subtotal labels, and the passenger's photo, name, phone and
 * call icon. userInfoGroup is a ConstraintLayout Group, which applies its visibility to the views
 * it references. bind resolves fifteen children through required.
 */
package co.cyteto.busexpress.countermaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import co.cyteto.busexpress.countermaster.R

/** Binding of layout/history_details: a booking's details and its passenger (the userInfoGroup views). */
class HistoryDetailsBinding private constructor(
    private val rootView: ConstraintLayout,
    @JvmField val closeBtn: View,
    @JvmField val tripNumberTv: TextView,
    @JvmField val tripStatusTV: TextView,
    @JvmField val viewLocation: ViewLocationDetailsBinding,
    @JvmField val dateTv: TextView,
    @JvmField val conditionTv: TextView,
    @JvmField val numberOfSeatTv: TextView,
    @JvmField val fareTv: TextView,
    @JvmField val processingFeeTv: TextView,
    @JvmField val subTotalFeeTv: TextView,
    @JvmField val userInfoGroup: Group,
    @JvmField val userProfileIv: ImageView,
    @JvmField val userNameTv: TextView,
    @JvmField val userPhoneTv: TextView,
    @JvmField val callIv: ImageView
) : ViewBinding {

    override fun getRoot(): ConstraintLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): HistoryDetailsBinding {
            val root = inflater.inflate(R.layout.history_details, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        /**
         * Every argument is positional and follows the constructor order. Swapping two TextView
         * lookups would still compile and bind the wrong labels, so keep each id aligned with its
         * parameter name. The first missing id in this order is the one named in the exception.
         */
        @JvmStatic
        fun bind(rootView: View): HistoryDetailsBinding = HistoryDetailsBinding(
            rootView as ConstraintLayout,
            required(rootView, R.id.closeBtn),
            required(rootView, R.id.tripNumberTv),
            required(rootView, R.id.tripStatusTV),
            ViewLocationDetailsBinding.bind(required(rootView, R.id.viewLocation)),
            required(rootView, R.id.dateTv),
            required(rootView, R.id.conditionTv),
            required(rootView, R.id.numberOfSeatTv),
            required(rootView, R.id.fareTv),
            required(rootView, R.id.processingFeeTv),
            required(rootView, R.id.subTotalFeeTv),
            required(rootView, R.id.userInfoGroup),
            required(rootView, R.id.userProfileIv),
            required(rootView, R.id.userNameTv),
            required(rootView, R.id.userPhoneTv),
            required(rootView, R.id.callIv)
        )

        /**
         * Lookup shared by all fifteen children; the generic T comes from the parameter that each
         * call fills.
         */
        private fun <T : View> required(rootView: View, id: Int): T =
            ViewBindings.findChildViewById(rootView, id)
                ?: throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(id))
    }
}
