package app.ticketing.companies

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.RadioButton
import android.widget.RadioGroup
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.r_2
import androidx.recyclerview.widget.y_2
import app.company.ui.CompanyListAdapter
import app.company.ui.DirectionRadioListener
import app.company.ui.SubscribeCheckListener
import co.cyteto.busexpress.countermaster.R
import co.cyteto.domain.entity.CompanyListApiEntity
import co.cyteto.resources.view.CustomBoldTv
import co.cyteto.resources.view.CustomTV
import databinding.ItemTicketingCompanyBinding
import s6.q_2

abstract class TicketingCompanyAdapter<T, V : androidx.viewbinding.ViewBinding>(
    diffCallback: r_2.e_2<T>
) : y_2<T, RecyclerView.b0_2>(diffCallback) {

    /**
     * Binds one row; the casts assume only CompanyListAdapter subclasses this and every item is a
     * CompanyListApiEntity, else a ClassCastException is thrown.
     */
    override fun g(holder: RecyclerView.b0_2, position: Int) {

        holder as CompanyViewHolder<*>

        val binding = holder.binding
        val item = d.f[position]
        val adapter = this as CompanyListAdapter
        binding as ItemTicketingCompanyBinding
        item as CompanyListApiEntity
        // Listeners are attached before the checked state is set, so restoring isChecked here
        // fires SubscribeCheckListener for this position.
        binding.busCompanyCb.setOnCheckedChangeListener(SubscribeCheckListener(adapter, position))
        binding.busCompanyNameTv.text = item.companyName
        binding.fromToLocationTv.text = item.locationName
        binding.busCompanyCb.isChecked = item.isSubscribed
        // Any direction other than DOWN, BOTH or UP leaves the radio group as the recycled row had
        // it.
        when (item.direction) {
            "DOWN" -> binding.downRb.isChecked = true
            "BOTH" -> binding.bothRb.isChecked = true
            "UP" -> binding.upRb.isChecked = true
        }
        // Attached after the direction is restored, so that restore does not reach this listener
        // on a fresh row.
        binding.companyConditionRg.setOnCheckedChangeListener(DirectionRadioListener(binding, adapter, position))
    }

    /**
     * Inflates without attaching to the parent; RecyclerView adds the view itself.
     */
    override fun h(parent: ViewGroup, viewType: Int): RecyclerView.b0_2 {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ticketing_company, parent, false)
        // Looks up every item view; the first one that is missing is reported below.
        var missingId = R.id.bothRb
        val bothRb = q_2.d(view, R.id.bothRb) as RadioButton?
        if (bothRb != null) {
            missingId = R.id.busCompanyCb
            val busCompanyCb = q_2.d(view, R.id.busCompanyCb) as CheckBox?
            if (busCompanyCb != null) {
                missingId = R.id.busCompanyNameTv
                val busCompanyNameTv = q_2.d(view, R.id.busCompanyNameTv) as CustomBoldTv?
                if (busCompanyNameTv != null) {
                    missingId = R.id.companyConditionRg
                    val companyConditionRg = q_2.d(view, R.id.companyConditionRg) as RadioGroup?
                    if (companyConditionRg != null) {
                        missingId = R.id.downRb
                        val downRb = q_2.d(view, R.id.downRb) as RadioButton?
                        if (downRb != null) {
                            missingId = R.id.fromToLocationTv
                            val fromToLocationTv = q_2.d(view, R.id.fromToLocationTv) as CustomTV?
                            if (fromToLocationTv != null) {
                                missingId = R.id.upRb
                                val upRb = q_2.d(view, R.id.upRb) as RadioButton?
                                if (upRb != null) {
                                    val binding = ItemTicketingCompanyBinding(
                                        view as CardView, bothRb, busCompanyCb, busCompanyNameTv,
                                        companyConditionRg, downRb, fromToLocationTv, upRb
                                    )
                                    return CompanyViewHolder(binding)
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when some lookup returned null.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
