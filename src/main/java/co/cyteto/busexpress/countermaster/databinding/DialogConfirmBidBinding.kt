/*
 * Binds layout/dialog_confirm_bid to typed fields. The choice fields are CustomTV and the fare is
 * a CustomET. inflate always inflates detached, attaches only when asked and a parent is present,
 * then calls bind, which looks up each of the seven children through a local find.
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
import co.cyteto.resources.view.CustomET
import co.cyteto.resources.view.CustomTV

/** Binding of layout/dialog_confirm_bid: the bid dialog's choices, fare and confirm button. */
class DialogConfirmBidBinding private constructor(
    private val rootView: LinearLayout,
    @JvmField val chooseBusCompanyEt: CustomTV,
    @JvmField val chooseBoardingPointEt: CustomTV,
    @JvmField val chooseSeatEt: CustomTV,
    @JvmField val selectedSeatsTv: TextView,
    @JvmField val chooseDepertureDateAndTimeEt: CustomTV,
    @JvmField val chooseTotalFareEt: CustomET,
    @JvmField val confirmBidBtn: Button
) : ViewBinding {

    override fun getRoot(): LinearLayout = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): DialogConfirmBidBinding {
            val root = inflater.inflate(R.layout.dialog_confirm_bid, parent, false)
            // A null parent skips the add even when attachToParent is true.
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): DialogConfirmBidBinding {
            // The local find closes over rootView, so each call needs only an ID. A lookup that
            // finds nothing is passed to missingTripView with the root and the ID.
            fun <T : View> find(id: Int): T = ViewBindings.findChildViewById(rootView, id) ?: missingTripView(rootView, id)
            // The root cast runs first, then the lookups run in parameter order from
            // chooseBusCompanyEt to confirmBidBtn. Each find takes its view type from the
            // parameter it fills, so chooseTotalFareEt is taken as a CustomET while the other
            // choices are CustomTV.
            return DialogConfirmBidBinding(rootView as LinearLayout, find(R.id.chooseBusCompanyEt), find(R.id.chooseBoardingPointEt),
                find(R.id.chooseSeatEt), find(R.id.selectedSeatsTv), find(R.id.chooseDepertureDateAndTimeEt),
                find(R.id.chooseTotalFareEt), find(R.id.confirmBidBtn))
        }
    }
}
