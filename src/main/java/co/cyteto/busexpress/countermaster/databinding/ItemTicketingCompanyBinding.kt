/*
 * Binds item_ticketing_company, a CardView row with a subscribe CheckBox, the company name and
 * route labels, and a RadioGroup holding UP, DOWN and BOTH buttons. Unlike the other bindings
 * here, its constructor is public. bind looks up all seven ids before checking any of them.
 */
package co.cyteto.busexpress.countermaster.databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.cardview.widget.CardView
import androidx.viewbinding.ViewBinding
import androidx.viewbinding.ViewBindings
import co.cyteto.busexpress.countermaster.R
import co.cyteto.resources.view.CustomBoldTv
import co.cyteto.resources.view.CustomTV

/** Binding of layout/item_ticketing_company: one company row (subscribe box, name, route, UP/DOWN/BOTH). */
class ItemTicketingCompanyBinding(
    private val rootView: CardView,
    @JvmField val bothRb: RadioButton,
    @JvmField val busCompanyCb: CheckBox,
    @JvmField val busCompanyNameTv: CustomBoldTv,
    @JvmField val companyConditionRg: RadioGroup,
    @JvmField val downRb: RadioButton,
    @JvmField val fromToLocationTv: CustomTV,
    @JvmField val upRb: RadioButton
) : ViewBinding {

    override fun getRoot(): CardView = rootView

    companion object {
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): ItemTicketingCompanyBinding {
            val root = inflater.inflate(R.layout.item_ticketing_company, parent, false)
            if (attachToParent) parent?.addView(root)
            return bind(root)
        }

        @JvmStatic
        fun bind(rootView: View): ItemTicketingCompanyBinding {
            // The order of ids is the contract with the casts below: views[i] is the view for
            // ids[i]. Reordering one without the other casts the wrong view.
            val ids = intArrayOf(R.id.bothRb, R.id.busCompanyCb, R.id.busCompanyNameTv, R.id.companyConditionRg, R.id.downRb, R.id.fromToLocationTv, R.id.upRb)
            val views = ids.map { ViewBindings.findChildViewById<View>(rootView, it) }
            // indexOf(null) gives the first absent id in array order. For example, if only
            // busCompanyNameTv is missing, views[2] is null, missing is 2, and the message names
            // that id.
            val missing = views.indexOf(null)
            if (missing >= 0) {
                throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(ids[missing]))
            }
            // Past the check every element is non-null, so these casts can fail only with
            // ClassCastException, when a view has another class.
            return ItemTicketingCompanyBinding(
                rootView as CardView, views[0] as RadioButton, views[1] as CheckBox, views[2] as CustomBoldTv,
                views[3] as RadioGroup, views[4] as RadioButton, views[5] as CustomTV, views[6] as RadioButton
            )
        }
    }
}
